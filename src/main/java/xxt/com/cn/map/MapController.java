package xxt.com.cn.map;

import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapView;

import xxt.com.cn.R;

/**
 * 地图的控制：中心点、缩放级别和实时路况图层
 */
public class MapController {
	private MapView mapView;
	private boolean traffic = false;

	/** 地图上点了一点 */
	public interface TapListener extends MapView.OnTapListener {
	}

	public MapController(MapView mapView) {
		this.mapView = mapView;
		reset();
	}

	public final void setMapListener(TapListener listener) {
		mapView.setOnTapListener(listener);
	}

	/** 把地图中心移到 point */
	public final void animateTo(GeoPoint point) {
		mapView.setCenter(point);
	}

	/** 地图中心直接设为 point */
	public final void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	/** 移动都是即时完成的，没有进行中的动画可停 */
	public final void stopAnimation() {
	}

	public final GeoPoint getCenter() {
		return mapView.getCenter();
	}

	public final void zoomIn() {
		mapView.setZoom(Math.min(mapView.getZoom() + 1, 18));
	}

	public final void zoomOut() {
		mapView.setZoom(Math.max(mapView.getZoom() - 1, 3));
	}

	/** 缩放到能看到中心周围 metres 米的级别 */
	public final void zoomToRadius(int metres) {
		int level = 18;
		for (int span = 100; span < metres && level > 3; span *= 2)
			level--;
		mapView.setZoom(level);
	}

	/** 回到初始的中心（地图的默认中心）和缩放级别 */
	public final void reset() {
		mapView.setCenter(new NgeoPoint(Integer.parseInt(mapView.getContext().getString(R.string.default_lat)),
				Integer.parseInt(mapView.getContext().getString(R.string.default_lng))));
		mapView.setZoom(12);
	}

	public final void setTraffic(boolean shown) {
		traffic = shown;
	}

	public final void release() {
		mapView = null;
	}
}
