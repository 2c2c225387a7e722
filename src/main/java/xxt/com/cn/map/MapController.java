package xxt.com.cn.map;

import com.mapabc.mapapi.map.MapView;

/**
 * 地图的控制：中心点和缩放
 */
public class MapController {
	private final MapView mapView;

	public MapController(MapView mapView) {
		this.mapView = mapView;
	}
}
