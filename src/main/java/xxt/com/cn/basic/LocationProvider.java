package xxt.com.cn.basic;

import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.map.NgeoPoint;

/**
 * 地图界面的定位：接上监听器或开始定位时，把已知的本机位置交给监听器
 */
public class LocationProvider {
	/** 得到了本机位置 */
	public interface Listener {
		void onLocated(NgeoPoint point);
	}

	private Listener listener;

	public final void setListener(Listener listener) {
		this.listener = listener;
		located(LocationHelper.getLocation());
	}

	final void located(NgeoPoint point) {
		if (listener != null && point != null)
			listener.onLocated(point);
	}
}
