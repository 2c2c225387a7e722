package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.data.LineData;
import xxt.com.cn.ui.bus.LineDataCallback;

/**
 * 还没有码头列表时查航线，取已定的方向（没有时取上行）的各码头供选择
 */
class StationListListener extends LineDataCallback {
	private final WaterBusAlarmClock clock;

	StationListListener(WaterBusAlarmClock clock) {
		super(clock);
		this.clock = clock;
	}

	@Override
	protected void onLine(LineData up, LineData down) {
		LineData line = "1".equals(clock.direction) && down != null ? down : up;
		LineChooserItemListener.useRoute(clock, route(line, line == down ? "1" : "0"));
		clock.showStationChoices(clock.stationNames);
	}
}
