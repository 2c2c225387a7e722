package xxt.com.cn.ui.waterbus;

import android.content.DialogInterface;

/**
 * 选定提醒的码头，再查该码头的航线以定出它在航线上的位置
 */
class StationChoiceListener implements DialogInterface.OnClickListener {
	private final WaterBusAlarmClock clock;

	StationChoiceListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clock.stationName = clock.stationList[which];
		clock.stationEdit.setText(clock.stationName);
		dialog.dismiss();
		clock.queryLine(clock.stationName);
	}
}
