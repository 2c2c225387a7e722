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
	private TapListener tapListener;

	/** 地图上点了一点（地图替身自己不发出点击） */
	public interface TapListener {
		void onTap(GeoPoint point);
	}

	public MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public final void setMapListener(TapListener listener) {
		tapListener = listener;
	}

	/** 把地图中心移到 point */
	public final void animateTo(GeoPoint point) {
		center = point;
	}

	/** 地图中心直接设为 point */
	public final void setCenter(GeoPoint point) {
		center = point;
	}

	/** 移动都是即时完成的，没有进行中的动画可停 */
	public final void stopAnimation() {
	}

	public final GeoPoint getCenter() {
		return center;
	}

	public final void zoomIn() {
		zoom = Math.min(zoom + 1, 18);
	}

	public final void zoomOut() {
		zoom = Math.max(zoom - 1, 3);
	}

	/** 缩放到能看到中心周围 metres 米的级别 */
	public final void zoomToRadius(int metres) {
		int level = 18;
		for (int span = 100; span < metres && level > 3; span *= 2)
			level--;
		zoom = level;
	}

	/** 回到初始的中心和缩放级别 */
	public final void reset() {
		center = null;
		zoom = 12;
	}

	public final void setTraffic(boolean shown) {
		traffic = shown;
	}

	public final void release() {
		mapView = null;
	}
}
