/*
 * Wraps the map library's GeoPoint so a point can be built from degrees, from integer
 * microdegrees, from another GeoPoint or from a LocationRequest. Every constructor hands integer
 * microdegrees to the superclass, and the two format methods divide by 1E6 again and format the
 * result with one shared DecimalFormat.
 */
package xxt.com.cn.map;

import com.mapabc.mapapi.core.GeoPoint;

import java.text.DecimalFormat;

/**
 * 自定义GeoPoint，格式化经纬度时保留8位小数
 *
 */
public class NgeoPoint extends GeoPoint {
	private static final DecimalFormat decimalFormat = new DecimalFormat("#.########");

	/**
	 *
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public NgeoPoint(double latitude, double longitude) {
		// Multiplying by 1E6 and casting truncates toward zero, so digits past the sixth decimal
		// are dropped: 30.1234567 becomes 30123456.
		super((int) (latitude * 1E6), (int) (longitude * 1E6));
	}

	/**
	 *
	 * @param i
	 *            纬度
	 * @param j
	 *            经度
	 */
	public NgeoPoint(int i, int j) {
		super(i, j);
	}

	/**
	 *
	 * @param geopoint
	 *            创建geopoint
	 */
	public NgeoPoint(GeoPoint geopoint) {
		super(geopoint.getLatitudeE6(),geopoint.getLongitudeE6());
	}
	
	/**
	 * 创建NgeoPoint 实例
	 */
	public NgeoPoint(LocationRequest rt) {
		super(rt.a(), rt.b());
	}

	

	public final String formatLongitude() {
		// The stored value has at most six decimals, and the pattern drops trailing zeros, so
		// 30123456 prints as "30.123456".
		return decimalFormat.format(getLongitudeE6() / 1E6);
	}

	public final String formatLatitude() {
		return decimalFormat.format(getLatitudeE6() / 1E6);
	}
	
	@Override
	public String toString() {
		return  " Latitude："+getLatitudeE6()+" Longitude："+getLongitudeE6();
	}

}
