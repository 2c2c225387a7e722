package xxt.com.cn.map;

import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapView;

/**
 * 地图的控制：中心点、缩放级别和实时路况图层
 */
public class MapController {
	private MapView mapView;
	private GeoPoint center;
	private int zoom = 12;
	private boolean traffic = false;

	public MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** 把地图中心移到 point */
	public final void animateTo(GeoPoint point) {
		center = point;
	}

	public final void zoomIn() {
		zoom = Math.min(zoom + 1, 18);
	}

	public final void zoomOut() {
		zoom = Math.max(zoom - 1, 3);
	}

	public final void setTraffic(boolean shown) {
		traffic = shown;
	}

	public final void release() {
		mapView = null;
	}
}
