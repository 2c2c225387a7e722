package xxt.com.cn.ui.railway;

import xxt.com.cn.query.QueryCallback;

/**
 * 铁路刷新的回调：成功时换上新的结果并重新显示
 */
class RailwayQueryCallback implements QueryCallback {
	private final RailwayDetail detail;

	RailwayQueryCallback(RailwayDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1) {
			detail.dataList = detail.railwayQuery.getTrains();
			detail.refreshResults();
		} else {
			detail.showMessage("提示信息", message);
		}
	}
}
