package xxt.com.cn.map;

import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.core.OverlayItem;

/**
 * 自定义OverlayItem 关联自定义的NgeoPoint
 *
 */
public class NmapOverlayItem extends OverlayItem {
	/**
	 *
	 * @param geoPoint
	 *            自定义geopoint对象
	 * @param title
	 *            标题
	 * @param snippet
	 *            内容
	 */
	public NmapOverlayItem(GeoPoint geoPoint, String title, String snippet) {
		// The point is passed through unchanged, so any GeoPoint is accepted, not only NgeoPoint.
		super(geoPoint, title, snippet);
	}
}
