package xxt.com.cn.ui.travel;

import com.mapabc.mapapi.core.GeoPoint;

import xxt.com.cn.map.MapController;
import xxt.com.cn.map.NgeoPoint;

/**
 * 选点时点了地图：那一点作为正在选的起点或终点
 */
class MapListener implements MapController.TapListener {
	private final Travel travel;

	MapListener(Travel travel) {
		this.travel = travel;
	}

	@Override
	public void onTap(GeoPoint point) {
		if (travel.pickingStart || travel.pickingEnd) {
			NgeoPoint picked = new NgeoPoint(point);
			travel.onPoiSelected(Travel.mapPointText, "", picked.formatLongitude(), picked.formatLatitude());
		}
	}
}
