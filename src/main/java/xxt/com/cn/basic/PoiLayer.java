package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xxt.com.cn.map.NgeoPoint;

/**
 * 地图上查到的地点（每项有 x 经度、y 纬度），点一个标记时通知 TapListener
 */
public class PoiLayer {
	/** 点了第几个标记 */
	public interface TapListener {
		void onTap(Map<String, ?> item);
	}

	private final OverlayManager overlays;
	public final List<Map<String, ?>> items = new ArrayList<Map<String, ?>>();
	private TapListener listener;

	PoiLayer(OverlayManager overlays) {
		this.overlays = overlays;
	}

	public final void clear() {
		items.clear();
		overlays.points.clear();
	}

	/** kind 为标记的样式 */
	public final void addItems(List<? extends Map<String, ?>> list, TapListener listener, int kind) {
		this.listener = listener;
		for (Map<String, ?> item : list) {
			items.add(item);
			overlays.points.add(new NgeoPoint(Double.parseDouble(String.valueOf(item.get("y"))),
					Double.parseDouble(String.valueOf(item.get("x")))));
		}
	}

	public final void tap(int index) {
		if (listener != null)
			listener.onTap(items.get(index));
	}
}
