package xxt.com.cn.ui.bus;

import java.util.HashMap;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.LineQuery;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.data.LineData;

/**
 * 提醒界面查一条线路（或航线）：查到后由子类用其上行（"0"）或下行（"1"）的站点
 */
public abstract class LineDataCallback implements QueryCallback {
	private final BasicActivity activity;
	private final LineQuery query;

	protected LineDataCallback(BasicActivity activity) {
		this.activity = activity;
		query = new LineQuery(activity);
	}

	public final void start(String lineName) {
		if (query.isRunning()) {
			activity.showLoadingMessage("正在查询线路中，请稍等...");
			return;
		}
		query.setLineName(lineName);
		query.query(this);
	}

	@Override
	public final void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showLoadingMessage(message);
			return;
		}
		onLine(query.getLineData().getUpLine(), query.getLineData().getDownLine());
	}

	protected abstract void onLine(LineData up, LineData down);

	/** 一个方向：name（上行或下行）、detail（起点--终点）、direction、names、ids */
	protected static HashMap route(LineData line, String direction) {
		HashMap route = new HashMap();
		route.put("name", direction.equals("0") ? "上行" : "下行");
		route.put("detail", line.getStartStation() + "--" + line.getEndStation());
		route.put("direction", direction);
		route.put("names", line.getStationNames().split(","));
		route.put("ids", line.getStationIds().split(","));
		return route;
	}
}
