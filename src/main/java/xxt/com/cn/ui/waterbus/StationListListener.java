package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.data.LineData;

/**
 * 还没有码头列表时查航线，取已定的方向（没有时取上行）的各码头供选择
 */
class StationListListener extends RouteCallback {

	StationListListener(WaterBusAlarmClock clock) {
		super(clock);
	}

	@Override
	void onLine(LineData up, LineData down) {
		LineData line = "1".equals(clock.direction) && down != null ? down : up;
		useRoute(clock, route(line, line == down ? "1" : "0"));
		clock.showStationChoices(clock.stationNames);
	}
}
