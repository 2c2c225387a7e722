package xxt.com.cn.ui.bus;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * 选定提醒的时间（分钟不补零，与界面打开时的写法相同）
 */
class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private final BusAlarmClock clock;

	AlarmTimeSetListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		clock.startTime = hourOfDay + ":" + minute;
		clock.timeEdit.setText(clock.startTime);
	}
}
