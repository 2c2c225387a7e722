package xxt.com.cn.ui.traffic;

import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.query.RoadQuery;

/**
 * 路段列表：各路段的路况和车速，最堵的在前
 */
class LcRoadPanel extends TrafficPanel {
	private final RoadQuery query;

	LcRoadPanel(TrafficMap activity) {
		super(activity, R.id.traffic_lcroad_panel, R.id.traffic_lcroad_list);
		query = new RoadQuery(activity);
	}

	final void updateLcRoadData() {
		query.setKeyword("");
		query.query(this);
	}

	@Override
	void fill() {
		for (HashMap<String, Object> road : query.getRoads()) {
			road.put("detail", "拥堵指数 " + road.get("index") + "  " + road.get("state") + "  " + road.get("speed"));
			rows.add(road);
		}
	}
}
