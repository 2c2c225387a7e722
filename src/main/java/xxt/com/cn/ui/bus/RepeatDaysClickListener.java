package xxt.com.cn.ui.bus;

import android.view.View;

/**
 * 选重复的日子
 */
class RepeatDaysClickListener implements View.OnClickListener {
	private final BusAlarmClock clock;

	RepeatDaysClickListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		BusAlarmClock.showRepeatDaysDialog(clock);
	}
}
