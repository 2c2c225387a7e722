package xxt.com.cn.ui.driving;

import android.view.View;

import xxt.com.cn.query.QueryCallback;

/**
 * 学员查到了：两个标签换上新内容，显示当前的标签
 */
class TraineeQueryCallback implements QueryCallback {
	private final Trainee trainee;

	TraineeQueryCallback(Trainee trainee) {
		this.trainee = trainee;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			trainee.showMessage("提示信息", message);
			return;
		}
		trainee.infoTab.setItems(trainee.studentQuery.getInfo());
		trainee.processTab.setItems(trainee.studentQuery.getProcess());
		trainee.orderPanel.setVisibility(View.VISIBLE);
		Trainee.switchTab(trainee, trainee.infoContent.getVisibility() == View.VISIBLE ? 1 : 2);
	}
}
