package xxt.com.cn.ui.passenger;

import xxt.com.cn.query.BusQueryListener;

/**
 * 开始查询客运车票时显示等候提示
 */
class PassengerBusListener implements BusQueryListener {
	private final Passenger passenger;

	PassengerBusListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public void onQueryStart() {
		passenger.showLoadingMessage("正在查询中，请稍等...");
	}
}
