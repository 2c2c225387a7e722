package xxt.com.cn.ui.bus;

import android.content.DialogInterface;

/**
 * 选定提醒的站点，再查该站的线路以定出它在线路上的位置
 */
class StationChoiceClickListener implements DialogInterface.OnClickListener {
	private final BusAlarmClock clock;

	StationChoiceClickListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clock.stationName = clock.candidateStations[which];
		clock.stationEdit.setText(clock.stationName);
		dialog.dismiss();
		clock.queryStations(clock.stationName);
	}
}
