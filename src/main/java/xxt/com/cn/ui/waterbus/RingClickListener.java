package xxt.com.cn.ui.waterbus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选提醒方式（显示在 ringEdit）：响铃、震动或两者
 */
class RingClickListener implements View.OnClickListener {
	private final WaterBusAlarmClock clock;

	RingClickListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(clock).setTitle("提醒方式")
				.setItems(clock.alarmModes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clock.alarmMode = clock.alarmModes[which];
						clock.vibrateMode = clock.alarmMode;
						clock.ringEdit.setText(clock.alarmMode);
					}
				}).show();
	}
}
