package xxt.com.cn.basic;

import com.mapabc.mapapi.core.GeoPoint;

/**
 * 地图上查询范围的圆：圆心和半径（米）
 */
public class RangeCircle {
	public GeoPoint center;
	public int radius;

	public final void setCenter(GeoPoint center) {
		this.center = center;
	}

	public final void setRadius(int radius) {
		this.radius = radius;
	}
}
