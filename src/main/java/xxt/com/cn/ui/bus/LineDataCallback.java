package xxt.com.cn.ui.bus;

import java.util.HashMap;

import xxt.com.cn.query.LineQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.data.LineData;

/**
 * 提醒界面查一条线路：查到后由子类用其上行（"0"）或下行（"1"）的站点
 */
abstract class LineDataCallback implements QueryCallback {
	final BusAlarmClock clock;
	private final LineQuery query;

	LineDataCallback(BusAlarmClock clock) {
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

	/** 选定一个方向：线路、方向和该方向的各站 */
	static void useRoute(BusAlarmClock clock, HashMap route) {
		clock.lineName = clock.lineEdit.getText().toString().trim();
		clock.lineDirection = (String) route.get("direction");
		clock.routeName = (String) route.get("detail");
		clock.stationNames = (String[]) route.get("names");
		clock.stationIds = (String[]) route.get("ids");
		clock.stationCountValue = 100;
		clock.stationEdit.setText("");
		clock.stationEdit.setOnTouchListener(new StationTouchListener(clock));
	}
}
