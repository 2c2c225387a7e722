package xxt.com.cn.ui.driving;

import xxt.com.cn.query.QueryCallback;

/**
 * 预约情况查到了：打开结果页；没有时提示
 */
class SituationListener implements QueryCallback {
	private final TraineeOrderSituation activity;

	SituationListener(TraineeOrderSituation activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showMessage("提示信息", message);
			return;
		}
		activity.situation = activity.situationQuery.getSituation();
		TraineeOrderSituation.showSituationResult(activity);
	}
}
