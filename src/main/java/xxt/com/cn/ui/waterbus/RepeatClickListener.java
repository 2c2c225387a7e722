package xxt.com.cn.ui.waterbus;

import android.view.View;

/**
 * 选重复的日子
 */
class RepeatClickListener implements View.OnClickListener {
	private final WaterBusAlarmClock clock;

	RepeatClickListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		clock.showWeekdayDialog();
	}
}
