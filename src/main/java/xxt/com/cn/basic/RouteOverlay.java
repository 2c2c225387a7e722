package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.map.MapController;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图上的一条路线：途经的各点，以及各段的起点和终点
 */
public class RouteOverlay {
	private final OverlayManager overlays;
	private final MapController controller;
	public final List<NgeoPoint> routePoints = new ArrayList<NgeoPoint>();
	public final List<NgeoPoint> startPoints = new ArrayList<NgeoPoint>();
	public final List<NgeoPoint> endPoints = new ArrayList<NgeoPoint>();

	RouteOverlay(OverlayManager overlays, MapController controller) {
		this.overlays = overlays;
		this.controller = controller;
	}

	public final void drawRoute(List<NgeoPoint> route, List<NgeoPoint> starts, List<NgeoPoint> ends) {
		routePoints.clear();
		routePoints.addAll(route);
		startPoints.clear();
		startPoints.addAll(starts);
		endPoints.clear();
		endPoints.addAll(ends);
		overlays.points.clear();
		for (int i = 0; i < Math.max(starts.size(), ends.size()); i++) {
			if (i < starts.size())
				overlays.points.add(starts.get(i));
			if (i < ends.size())
				overlays.points.add(ends.get(i));
		}
	}

	/** 地图移到路线的起点 */
	public final void refresh() {
		if (!routePoints.isEmpty())
			controller.animateTo(routePoints.get(0));
	}
}
