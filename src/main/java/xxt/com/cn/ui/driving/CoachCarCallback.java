package xxt.com.cn.ui.driving;

import android.view.View;

import xxt.com.cn.loader.model.CoachCarInfo;
import xxt.com.cn.query.QueryCallback;

/**
 * 教练车查到了：显示第一辆，可前后翻看或从姓名列表中选
 */
class CoachCarCallback implements QueryCallback {
	private final CoachCarActivity activity;

	CoachCarCallback(CoachCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showMessage("提示信息", message);
			return;
		}
		activity.carList = activity.coachCarLoader.getCars();
		activity.fillCarNames(activity.carList);
		activity.currentIndex = 0;
		activity.showCar((CoachCarInfo) activity.carList.get(0));
		activity.queryPanel.setVisibility(View.GONE);
		activity.resultScroll.setVisibility(View.VISIBLE);
		activity.titleView.setText("教练车信息");
		activity.backButton.setVisibility(View.VISIBLE);
		activity.markDetailShown();
	}
}
