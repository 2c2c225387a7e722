package xxt.com.cn.basic;

import xxt.com.cn.map.MapController;

/**
 * 在地图的覆盖物之间前后移动，地图中心随之移到该点
 */
public class MapNavigator {
	private MapController controller;
	private OverlayManager overlays;
	private int current = -1;

	public MapNavigator(MapController controller, OverlayManager overlays) {
		this.controller = controller;
		this.overlays = overlays;
	}

	/** 移到下一个（forward 为 true）或上一个点；没有了返回 false */
	public final boolean move(boolean forward) {
		int next = current + (forward ? 1 : -1);
		if (next < 0 || next >= overlays.points.size())
			return false;
		current = next;
		controller.animateTo(overlays.points.get(current));
		return true;
	}

	public final void release() {
		controller = null;
		overlays = null;
	}
}
