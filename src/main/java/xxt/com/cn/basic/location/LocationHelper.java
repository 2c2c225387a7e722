package xxt.com.cn.basic.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import xxt.com.cn.map.NgeoPoint;

/**
 * 定位：界面显示时接收网络和 GPS 的位置，记下最近的一个
 */
public class LocationHelper {
	private static LocationManager manager;
	private static Location lastLocation;

	private static final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lastLocation = location;
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public static void start(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(
				Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (manager.isProviderEnabled(provider)) {
					manager.requestLocationUpdates(provider, 10000L, 10f, listener);
					Location known = manager.getLastKnownLocation(provider);
					if (known != null && lastLocation == null)
						lastLocation = known;
				}
			} catch (SecurityException e) {
				// 没有定位权限：不定位
			}
		}
	}

	public static void stop() {
		if (manager != null)
			manager.removeUpdates(listener);
	}

	/** 当前位置；还没有定位时为 null */
	public static NgeoPoint getLocation() {
		return lastLocation == null ? null : new NgeoPoint(lastLocation.getLatitude(),
				lastLocation.getLongitude());
	}
}
