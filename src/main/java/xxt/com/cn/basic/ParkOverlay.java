package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上标出的停车场（ParkResult），可选中其中一个；点标记时通知 TapListener
 */
public class ParkOverlay {
	/** 点了第几个标记 */
	public interface TapListener {
		void onTap(int index);
	}

	private final OverlayManager overlays;
	private final List<ParkResult> items = new ArrayList<ParkResult>();
	private TapListener listener;
	private int selected = -1;

	ParkOverlay(OverlayManager overlays) {
		this.overlays = overlays;
	}

	/** kind 为标记的样式 */
	public final void showItems(List<?> list, TapListener listener, int kind) {
		clear();
		this.listener = listener;
		for (Object item : list) {
			ParkResult result = (ParkResult) item;
			items.add(result);
			overlays.points.add(result.point);
		}
	}

	/** 选中第 index 个，-1 为不选 */
	public final void select(int index) {
		selected = index;
	}


	public final void clear() {
		items.clear();
		overlays.points.clear();
		selected = -1;
	}

	public final void tap(int index) {
		select(index);
		if (listener != null)
			listener.onTap(index);
	}
}
