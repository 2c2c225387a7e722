package xxt.com.cn.ui.passenger;

import xxt.com.cn.query.BusQueryListener;

/**
 * 开始查询客运车票时显示等候提示
 */
class TicketBusListener implements BusQueryListener {
	private final PassengerDetail detail;

	TicketBusListener(PassengerDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryStart() {
		detail.showLoadingMessage("正在查询中，请稍等...");
	}
}
