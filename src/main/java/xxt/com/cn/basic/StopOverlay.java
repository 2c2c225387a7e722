package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上一条线路的各站点；在覆盖物之间移动时按站点顺序
 */
public class StopOverlay {
	private final OverlayManager overlays;
	public final List<StopPoint> stops = new ArrayList<StopPoint>();

	StopOverlay(OverlayManager overlays) {
		this.overlays = overlays;
	}

	public final void setStops(List<StopPoint> stops) {
		this.stops.clear();
		this.stops.addAll(stops);
		overlays.points.clear();
		for (StopPoint stop : stops)
			overlays.points.add(stop.point);
	}
}
