package xxt.com.cn.ui.park;

import xxt.com.cn.query.QueryCallback;

/**
 * 收费标准查询的回调：成功时填充收费表，否则给出说明
 */
class TicketHost implements QueryCallback {
	private final ParkFavorDetial detail;

	TicketHost(ParkFavorDetial detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1) {
			detail.showFeeStandard();
		} else {
			detail.showLoadingMessage(message);
		}
	}
}
