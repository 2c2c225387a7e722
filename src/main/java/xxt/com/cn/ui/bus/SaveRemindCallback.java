package xxt.com.cn.ui.bus;

import xxt.com.cn.query.QueryCallback;

/**
 * 提醒站点的编号查到后保存提醒
 */
class SaveRemindCallback implements QueryCallback {
	private final BusAlarmClock clock;

	SaveRemindCallback(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			clock.showLoadingMessage(message);
			return;
		}
		clock.stationCode = clock.stationQuery.getStationCode();
		BusAlarmClock.saveRemind(clock);
	}
}
