package xxt.com.cn.ui.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 线路一个方向的信息和各站；每站一行：index（站序，从 1 起）、station、id、bus（车辆情况）
 */
class RouteInfo {
	String title;
	String startStation;
	String endStation;
	String firstBusTime;
	String lastBusTime;
	String code;
	String remark;
	final List stations = new ArrayList();

	RouteInfo(RealtimeBusLine line) {
	}

	final void addStation(int index, String name, String id) {
		HashMap station = new HashMap();
		station.put("index", Integer.valueOf(index));
		station.put("station", name);
		station.put("id", id);
		station.put("bus", "");
		stations.add(station);
	}

	/** 第 index 站的车辆：2 车辆在站，1 车辆驶向该站 */
	final void setBusInfo(int index, int value) {
		if (index < 1 || index > stations.size())
			return;
		((HashMap) stations.get(index - 1)).put("bus", value == 2 ? "车辆到站" : "即将到站");
	}

	final void clearBusInfo() {
		for (Object station : stations)
			((HashMap) station).put("bus", "");
	}
}
