package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.data.LineData;

/**
 * 输入的航线查到后列出上下行供选择
 */
class ReminderSaveListener extends RouteCallback {

	ReminderSaveListener(WaterBusAlarmClock clock) {
		super(clock);
	}

	@Override
	void onLine(LineData up, LineData down) {
		clock.lines.clear();
		if (up != null)
			clock.lines.add(route(up, "0"));
		if (down != null)
			clock.lines.add(route(down, "1"));
		clock.showLineChooser(clock.lines);
	}
}
