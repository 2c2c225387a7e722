package xxt.com.cn.ui.waterbus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选提前几站提醒（显示在 vibrateEdit）：最多 5 站，且不超过选定的码头之前的站数
 */
class VibrateClickListener implements View.OnClickListener {
	private final WaterBusAlarmClock clock;

	VibrateClickListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		if (clock.stationTotal == 100) {
			clock.showLoadingMessage("请先选择码头");
			return;
		}
		final String[] choices = new String[Math.min(5, clock.stationTotal + 1)];
		for (int i = 0; i < choices.length; i++)
			choices[i] = String.valueOf(i + 1);
		new AlertDialog.Builder(clock).setTitle("提前几站提醒")
				.setItems(choices, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clock.aheadStations = choices[which];
						clock.vibrateEdit.setText(choices[which]);
					}
				}).show();
	}
}
