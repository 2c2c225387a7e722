package xxt.com.cn.ui.subway;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import xxt.com.cn.model.StationInfo;

/**
 * 线路站点列表中点一个站：示意图移到该站，站名填入查站框
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final Subway subway;

	ItemClickListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) ((HashMap) subway.routeItems.get(position)).get("station");
		StationInfo station = subway.subwayData.getStation(name);
		subway.metroView.centerOn(station.getX(), station.getY());
		subway.fillInput(0, name);
	}
}
