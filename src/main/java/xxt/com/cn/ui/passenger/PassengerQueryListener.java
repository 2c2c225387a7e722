package xxt.com.cn.ui.passenger;

import xxt.com.cn.query.QueryCallback;

/**
 * 车票查完：打开查询结果页面
 */
class PassengerQueryListener implements QueryCallback {
	private final Passenger passenger;

	PassengerQueryListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		passenger.hideLoading();
		if (result != 1) {
			passenger.showMessage("客运", message);
			return;
		}
		passenger.ticketList = passenger.queryTask.getTickets();
		passenger.showTicketDetail();
	}
}
