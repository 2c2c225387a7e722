package xxt.com.cn.ui.bus;

import xxt.com.cn.query.data.LineData;

/**
 * 输入的线路查到后列出上下行供选择
 */
class RouteQueryCallback extends LineDataCallback {
	private final BusAlarmClock clock;

	RouteQueryCallback(BusAlarmClock clock) {
		super(clock);
		this.clock = clock;
	}

	@Override
	protected void onLine(LineData up, LineData down) {
		clock.routeList.clear();
		if (up != null)
			clock.routeList.add(route(up, "0"));
		if (down != null)
			clock.routeList.add(route(down, "1"));
		BusAlarmClock.openRouteChooser(clock, clock.routeList);
	}
}
