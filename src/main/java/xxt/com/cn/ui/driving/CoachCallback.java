package xxt.com.cn.ui.driving;

import android.view.View;

import xxt.com.cn.loader.model.CoachInfo;
import xxt.com.cn.query.QueryCallback;

/**
 * 教练员查到了：显示第一位，可前后翻看或从姓名列表中选
 */
class CoachCallback implements QueryCallback {
	private final CoachActivity activity;

	CoachCallback(CoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showMessage("提示信息", message);
			return;
		}
		activity.coachList = activity.coachLoader.getCoaches();
		activity.fillCoachNames(activity.coachList);
		activity.currentIndex = 0;
		activity.showCoach((CoachInfo) activity.coachList.get(0));
		activity.queryPanel.setVisibility(View.GONE);
		activity.resultScroll.setVisibility(View.VISIBLE);
		activity.titleView.setText("教练员信息");
		activity.backButton.setVisibility(View.VISIBLE);
		activity.markDetailShown();
	}
}
