package xxt.com.cn.ui.waterbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 航线一个方向的信息和各码头；每个码头一行：index（从 1 起）、station、id、bus（船的情况）
 */
class RouteInfo {
	String title;
	String startStation;
	String endStation;
	String firstTime;
	String lastTime;
	String detail;
	String remark;
	final List stations = new ArrayList();

	RouteInfo(RealtimeWaterBusLine line) {
	}

	final void addStation(int index, String name, String id) {
		HashMap station = new HashMap();
		station.put("index", Integer.valueOf(index));
		station.put("station", name);
		station.put("id", id);
		station.put("bus", "");
		stations.add(station);
	}

	/** 第 index 个码头的船：2 船在码头，1 船驶向该码头，0 没有 */
	final void updateStation(int index, int state) {
		if (index < 1 || index > stations.size())
			return;
		((HashMap) stations.get(index - 1)).put("bus", state == 2 ? "船已到达" : state == 1 ? "即将到达" : "");
	}

	final void clearStates() {
		for (int i = 1; i <= stations.size(); i++)
			updateStation(i, 0);
	}
}
