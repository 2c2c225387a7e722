package xxt.com.cn.map;

/**
 * 一次定位的结果，经纬度为百万分之一度
 */
public class LocationRequest {
	private final int latitudeE6;
	private final int longitudeE6;

	public LocationRequest(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	/** 纬度 */
	public final int a() {
		return latitudeE6;
	}

	/** 经度 */
	public final int b() {
		return longitudeE6;
	}
}
