package xxt.com.cn.ui.waterbus;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 选定提醒的时间（分钟不补零，与界面打开时的写法相同）
 */
class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
	private final WaterBusAlarmClock clock;

	TimeSetHandler(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		clock.timeText = hourOfDay + ":" + minute;
		clock.timeEdit.setText(clock.timeText);
	}
}
