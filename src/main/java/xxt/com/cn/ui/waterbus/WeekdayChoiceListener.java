package xxt.com.cn.ui.waterbus;

import android.content.DialogInterface;

/**
 * 勾选或取消一天
 */
class WeekdayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	private final WaterBusAlarmClock clock;

	WeekdayChoiceListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		clock.weekdayChecked[which] = isChecked;
	}
}
