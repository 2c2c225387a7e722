package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.QueryCallback;

/**
 * 提醒码头的编号查到后保存提醒
 */
class StationQueryListener implements QueryCallback {
	private final WaterBusAlarmClock clock;

	StationQueryListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			clock.showLoadingMessage(message);
			return;
		}
		clock.stationCode = clock.stationQuery.getStationCode();
		clock.saveReminder();
	}
}
