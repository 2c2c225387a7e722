package xxt.com.cn.ui.bus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选提前几站提醒：最多 5 站，且不超过选定的站点之前的站数
 */
class StationsAheadClickListener implements View.OnClickListener {
	private final BusAlarmClock clock;

	StationsAheadClickListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(View v) {
		if (clock.stationCountValue == 100) {
			clock.showLoadingMessage("请先选择站点");
			return;
		}
		final String[] choices = new String[Math.min(5, clock.stationCountValue + 1)];
		for (int i = 0; i < choices.length; i++)
			choices[i] = String.valueOf(i + 1);
		new AlertDialog.Builder(clock).setTitle("提前几站提醒")
				.setItems(choices, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clock.stationsAhead = choices[which];
						clock.stationsAheadEdit.setText(choices[which]);
					}
				}).show();
	}
}
