package xxt.com.cn.ui.bus;

import android.content.DialogInterface;

/**
 * 勾选或取消一天
 */
class WeekdayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	private final BusAlarmClock clock;

	WeekdayChoiceListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		clock.weekdaySelected[which] = isChecked;
	}
}
