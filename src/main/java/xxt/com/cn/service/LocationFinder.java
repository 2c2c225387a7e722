package xxt.com.cn.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.map.NgeoPoint;

/**
 * 取一次当前位置：b(listener) 设接收位置的监听，a(callback) 开始，位置交给监听后通知 callback 结束。
 * 用界面定位得到的最近位置，没有时用系统记下的最近位置
 */
class LocationFinder {
	private final Context context;
	private LocationListener listener;

	LocationFinder(Context context) {
		this.context = context;
	}

	final void b(LocationListener listener) {
		this.listener = listener;
	}

	final void a(final LocationCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NgeoPoint point = LocationHelper.getLocation();
				if (point == null)
					point = lastKnown();
				if (point != null && listener != null)
					listener.onLocated(point);
				callback.onFinished(point != null);
			}
		});
	}

	private NgeoPoint lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null)
					return new NgeoPoint(location.getLatitude(), location.getLongitude());
			}
		} catch (SecurityException e) {
			// 没有定位权限
		}
		return null;
	}
}
