package xxt.com.cn.ui.airport;

import xxt.com.cn.query.QueryCallback;

/**
 * 航班刷新的回调：成功时换上新的航班列表并重新显示
 */
class TicketHost implements QueryCallback {
	private final AirportDetail detail;

	TicketHost(AirportDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1) {
			detail.dataList = detail.queryService.getFlights();
			detail.refresh();
		} else {
			detail.showMessage("提示信息", message);
		}
	}
}
