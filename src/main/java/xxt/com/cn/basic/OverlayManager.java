package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.map.MapController;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图上的覆盖物：标出的各点，按加入的顺序
 */
public class OverlayManager {
	final List<NgeoPoint> points = new ArrayList<NgeoPoint>();
	public MapController mapView;
	private boolean popupShowing = false;

	public final void hidePopup() {
		popupShowing = false;
	}

	public final boolean isPopupShowing() {
		return popupShowing;
	}

	public final void release() {
		points.clear();
	}
}
