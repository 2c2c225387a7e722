package xxt.com.cn.ui.waterbus;

import java.util.HashMap;

import xxt.com.cn.query.LineQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.data.LineData;

/**
 * 提醒界面查一条航线：查到后由子类用其上行（"0"）或下行（"1"）的码头
 */
abstract class RouteCallback implements QueryCallback {
	final WaterBusAlarmClock clock;
	private final LineQuery query;

	RouteCallback(WaterBusAlarmClock clock) {
		this.clock = clock;
		query = new LineQuery(clock);
	}

	final void start(String lineName) {
		if (query.isRunning()) {
			clock.showLoadingMessage("正在查询线路中，请稍等...");
			return;
		}
		query.setLineName(lineName);
		query.query(this);
	}

	@Override
	public final void onQueryComplete(int result, String message) {
		if (result != 1) {
			clock.showLoadingMessage(message);
			return;
		}
		onLine(query.getLineData().getUpLine(), query.getLineData().getDownLine());
	}

	abstract void onLine(LineData up, LineData down);

	/** 一个方向：name（上行或下行）、detail（起点--终点）、direction、names、ids */
	static HashMap route(LineData line, String direction) {
		HashMap route = new HashMap();
		route.put("name", direction.equals("0") ? "上行" : "下行");
		route.put("detail", line.getStartStation() + "--" + line.getEndStation());
		route.put("direction", direction);
		route.put("names", line.getStationNames().split(","));
		route.put("ids", line.getStationIds().split(","));
		return route;
	}

	/** 选定一个方向：航线、方向和该方向的各码头 */
	static void useRoute(WaterBusAlarmClock clock, HashMap route) {
		clock.lineName = clock.lineEdit.getText().toString().trim();
		clock.direction = (String) route.get("direction");
		clock.routeLabel = (String) route.get("detail");
		clock.stationNames = (String[]) route.get("names");
		clock.stationCodes = (String[]) route.get("ids");
		clock.stationTotal = 100;
		clock.stationEdit.setText("");
		clock.stationEdit.setOnTouchListener(new LineDataListener(clock));
	}
}
