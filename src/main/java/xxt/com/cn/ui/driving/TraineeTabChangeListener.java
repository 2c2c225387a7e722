package xxt.com.cn.ui.driving;

import android.widget.TabHost;

/**
 * 换标签：1 学员信息，2 培训过程
 */
class TraineeTabChangeListener implements TabHost.OnTabChangeListener {
	private final Trainee trainee;

	TraineeTabChangeListener(Trainee trainee) {
		this.trainee = trainee;
	}

	@Override
	public void onTabChanged(String tag) {
		Trainee.switchTab(trainee, tag.equals("培训过程") ? 2 : 1);
	}
}
