package xxt.com.cn.ui.driving;

import xxt.com.cn.query.QueryCallback;

/**
 * 可预约的课到了：填教学分点下拉框，日历标出有课的日子
 */
class OrderOnlineQueryCallback implements QueryCallback {
	private final TraineeOrderOnline online;

	OrderOnlineQueryCallback(TraineeOrderOnline online) {
		this.online = online;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			online.showMessage("提示信息", message);
			return;
		}
		online.allGroups = online.orderQuery.getGroups();
		online.courseNameList = online.orderQuery.getBranches();
		TraineeOrderOnline.fillBranchSpinner(online);
		TraineeOrderOnline.refreshCalendar(online, online.allGroups);
	}
}
