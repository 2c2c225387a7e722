package xxt.com.cn.ui.bus;

import xxt.com.cn.query.data.LineData;

/**
 * 还没有站点列表时查线路，取已定的方向（没有时取上行）的各站供选择
 */
class StationListCallback extends LineDataCallback {
	private final BusAlarmClock clock;

	StationListCallback(BusAlarmClock clock) {
		super(clock);
		this.clock = clock;
	}

	@Override
	protected void onLine(LineData up, LineData down) {
		LineData line = "1".equals(clock.lineDirection) && down != null ? down : up;
		RouteItemClickListener.useRoute(clock, route(line, line == down ? "1" : "0"));
		BusAlarmClock.showStationChoices(clock, clock.stationNames);
	}
}
