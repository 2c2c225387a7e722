package xxt.com.cn.ui.passenger;

import xxt.com.cn.query.QueryCallback;

/**
 * 另一天或刷新的车票查完：以新的日期和车票重开结果页面
 */
class TicketQueryCallback implements QueryCallback {
	private final PassengerDetail detail;

	TicketQueryCallback(PassengerDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		detail.hideLoading();
		if (result != 1) {
			detail.dayOffset = 0;
			detail.showMessage("客运", message);
			return;
		}
		detail.ticketList = detail.queryTask.getTickets();
		detail.reopenWithDateOffset();
	}
}
