package xxt.com.cn.ui.park;

import com.mapabc.mapapi.core.GeoPoint;

import xxt.com.cn.map.MapController;
import xxt.com.cn.map.NgeoPoint;

/**
 * 在地图上点了一个位置：以它为中心，问是否查询周边停车场
 */
class MapReadyListener implements MapController.TapListener {
	private final Parking parking;

	MapReadyListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onTap(GeoPoint point) {
		NgeoPoint center = new NgeoPoint(point);
		parking.centerPoint = center;
		parking.lngText = center.formatLongitude();
		parking.latText = center.formatLatitude();
		Parking.showConfirmDialog(parking);
	}
}
