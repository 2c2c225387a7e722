package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.data.LineData;
import xxt.com.cn.ui.bus.LineDataCallback;

/**
 * 输入的航线查到后列出上下行供选择
 */
class ReminderSaveListener extends LineDataCallback {
	private final WaterBusAlarmClock clock;

	ReminderSaveListener(WaterBusAlarmClock clock) {
		super(clock);
		this.clock = clock;
	}

	@Override
	protected void onLine(LineData up, LineData down) {
		clock.lines.clear();
		if (up != null)
			clock.lines.add(route(up, "0"));
		if (down != null)
			clock.lines.add(route(down, "1"));
		clock.showLineChooser(clock.lines);
	}
}
