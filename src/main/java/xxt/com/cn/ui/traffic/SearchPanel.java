package xxt.com.cn.ui.traffic;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.basic.MapManager;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.query.RoadQuery;

/**
 * 地图上的路况查询：按路名找路段（路名为空时列出全部，最堵的在前），地图移到第一个结果
 */
class SearchPanel extends TrafficPanel {
	private final MapManager mapManager;
	private final RoadQuery query;
	private final EditText input;
	private final View menu;

	SearchPanel(TrafficMap activity, MapManager mapManager) {
		super(activity, R.id.traffic_search_panel, R.id.traffic_search_list);
		this.mapManager = mapManager;
		query = new RoadQuery(activity);
		input = (EditText) activity.findViewById(R.id.traffic_search_input);
		menu = activity.findViewById(R.id.traffic_map_menu);
	}

	final void search() {
		if (query.isRunning())
			return;
		query.setKeyword(input.getText().toString().trim());
		query.query(this);
	}

	final void showResult(String keyword) {
		input.setText(keyword);
		search();
	}

	final void closeSearch() {
		input.setText("");
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	final void mapMenuHideClick() {
		menu.setVisibility(View.GONE);
	}

	final void mapMenuShowClick() {
		menu.setVisibility(View.VISIBLE);
	}

	@Override
	void fill() {
		for (HashMap<String, Object> road : query.getRoads()) {
			road.put("detail", road.get("state") + "  " + road.get("speed"));
			rows.add(road);
		}
		if (rows.isEmpty())
			return;
		HashMap<String, Object> first = rows.get(0);
		mapManager.mapView.animateTo(new NgeoPoint(Double.parseDouble((String) first.get("y")),
				Double.parseDouble((String) first.get("x"))));
	}
}
