package xxt.com.cn.ui.travel;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点了路线的一步：在地图上看这条路线
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {
	private final TravelRoute route;

	RouteItemClickListener(TravelRoute route) {
		this.route = route;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		route.showMap(view);
	}
}
