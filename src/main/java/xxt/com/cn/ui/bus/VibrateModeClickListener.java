package xxt.com.cn.ui.bus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选提醒方式：响铃、震动或两者
 */
class VibrateModeClickListener implements View.OnClickListener {
	private final BusAlarmClock clock;

	VibrateModeClickListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(clock).setTitle("提醒方式")
				.setItems(clock.vibrateOptions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clock.vibrateMode = clock.vibrateOptions[which];
						clock.vibrateEdit.setText(clock.vibrateMode);
					}
				}).show();
	}
}
