package xxt.com.cn.service;

import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.map.NgeoPoint;

/**
 * 停车时间到时的位置：记为最近的位置（xxt.com.cn.basic.LastGps，"纬度;经度"，百万分之一度）
 */
class LocationListener {
	LocationListener(AlarmReceiver receiver, LocationFinder finder) {
	}

	final void onLocated(NgeoPoint point) {
		PrefStore.put("xxt.com.cn.basic.LastGps", point.getLatitudeE6() + ";" + point.getLongitudeE6());
	}
}
