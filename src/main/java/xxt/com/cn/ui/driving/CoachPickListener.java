package xxt.com.cn.ui.driving;

import xxt.com.cn.loader.model.CoachInfo;
import xxt.com.cn.ui.ColorSelectListener;

/**
 * 从姓名列表中选了一位教练员：显示他
 */
class CoachPickListener implements ColorSelectListener {
	private final CoachActivity activity;

	CoachPickListener(CoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String name) {
		for (int i = 0; i < activity.coachList.size(); i++) {
			CoachInfo coach = (CoachInfo) activity.coachList.get(i);
			if (coach.getName().equals(name)) {
				activity.currentIndex = i;
				activity.showCoach(coach);
				return;
			}
		}
	}
}
