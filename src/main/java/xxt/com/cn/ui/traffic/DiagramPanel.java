package xxt.com.cn.ui.traffic;

import android.widget.TextView;

import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.loader.AllAreaLoader;
import xxt.com.cn.query.RoadQuery;

/**
 * 路况简图：全市各区的拥堵概况，或主要路段的路况
 */
class DiagramPanel extends TrafficPanel {
	private final TextView title;
	private final AllAreaLoader areas;
	private final RoadQuery roads;
	private boolean roadList = false;

	DiagramPanel(TrafficMap activity) {
		super(activity, R.id.traffic_diagram_panel, R.id.traffic_diagram_list);
		title = (TextView) activity.findViewById(R.id.traffic_diagram_title);
		areas = new AllAreaLoader(activity);
		roads = new RoadQuery(activity);
	}

	final String getTitle() {
		return title.getText().toString();
	}

	final void showCityConspectus() {
		roadList = false;
		diagramUpdateBitmap();
	}

	final void showRoadList() {
		roadList = true;
		diagramUpdateBitmap();
	}

	/** 重新查询显示中的内容 */
	final void diagramUpdateBitmap() {
		title.setText(roadList ? "主要路段" : "全市概况");
		if (roadList) {
			roads.setKeyword("");
			roads.query(this);
		} else {
			areas.queryAllAreas();
			areas.request(this);
		}
	}

	final void release() {
		rows.clear();
	}

	@Override
	void fill() {
		for (HashMap<String, Object> row : roadList ? roads.getRoads() : areas.getRows()) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("name", roadList ? row.get("name") : row.get("areaName"));
			item.put("detail", roadList ? row.get("state") + "  " + row.get("speed")
					: "指数 " + row.get("index") + "  " + row.get("level") + "  " + row.get("avgSpeed"));
			rows.add(item);
		}
	}
}
