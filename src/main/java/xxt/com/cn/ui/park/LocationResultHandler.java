package xxt.com.cn.ui.park;

import xxt.com.cn.basic.LocationProvider;
import xxt.com.cn.map.NgeoPoint;

/**
 * 定位到了本机：正在选的起点或终点为“我的位置”
 */
class LocationResultHandler implements LocationProvider.Listener {
	private final ParkingRoute route;

	LocationResultHandler(ParkingRoute route) {
		this.route = route;
	}

	@Override
	public void onLocated(NgeoPoint point) {
		route.onPoiSelected(ParkingRoute.myLocationLabel, "", point.formatLongitude(), point.formatLatitude());
	}
}
