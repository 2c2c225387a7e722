package xxt.com.cn.ui.driving;

import xxt.com.cn.loader.model.CoachCarInfo;
import xxt.com.cn.ui.ColorSelectListener;

/**
 * 从姓名列表中选了一辆教练车：显示它
 */
class CoachCarPickListener implements ColorSelectListener {
	private final CoachCarActivity activity;

	CoachCarPickListener(CoachCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String name) {
		for (int i = 0; i < activity.carList.size(); i++) {
			CoachCarInfo coach = (CoachCarInfo) activity.carList.get(i);
			if (coach.getName().equals(name)) {
				activity.currentIndex = i;
				activity.showCar(coach);
				return;
			}
		}
	}
}
