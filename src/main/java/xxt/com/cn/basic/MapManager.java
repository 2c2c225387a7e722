package xxt.com.cn.basic;

import android.view.Display;

import com.mapabc.mapapi.map.MapView;

import xxt.com.cn.R;
import xxt.com.cn.map.MapController;

/**
 * 地图界面的各部分：地图控制、覆盖物、在覆盖物之间移动的导航和后台的地图任务
 */
public class MapManager {
	public MapController mapView;
	public OverlayManager overlayManager = new OverlayManager();
	public MapNavigator navigator;
	public MapWorker worker = new MapWorker();
	public final Display screenInfo;
	private boolean trafficShown = false;

	public MapManager(BasicMapActivity activity, LoadingDialog loadingDialog) {
		mapView = activity.getMapController();
		navigator = new MapNavigator(mapView, overlayManager);
		screenInfo = activity.getWindowManager().getDefaultDisplay();
	}

	/** 切换实时路况图层；参数为 true 时只关闭 */
	public final void switchTraffic(boolean off) {
		trafficShown = !off && !trafficShown;
		mapView.setTraffic(trafficShown);
	}
}
