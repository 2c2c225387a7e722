package xxt.com.cn.basic;

import android.view.Display;
import android.view.View;

import com.mapabc.mapapi.map.MapView;

import xxt.com.cn.R;
import xxt.com.cn.basic.location.LocationHelper;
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
	/** 地图控制，与 mapView 为同一个 */
	public final MapController controller;
	public final StopOverlay stopOverlay = new StopOverlay(overlayManager);
	public final RouteOverlay routeOverlay;
	public final PoiLayer poiLayer = new PoiLayer(overlayManager);
	public final ParkOverlay overlays = new ParkOverlay(overlayManager);
	public final RangeCircle rangeCircle = new RangeCircle();
	public final LocationProvider locationProvider = new LocationProvider();
	private final View view;
	private boolean active = false;

	public MapManager(BasicMapActivity activity, LoadingDialog loadingDialog) {
		mapView = activity.getMapController();
		controller = mapView;
		overlayManager.mapView = mapView;
		navigator = new MapNavigator(mapView, overlayManager);
		screenInfo = activity.getWindowManager().getDefaultDisplay();
		routeOverlay = new RouteOverlay(overlayManager, mapView);
		view = activity.findViewById(R.id.map);
	}

	public final void show() {
		view.setVisibility(View.VISIBLE);
	}

	public final void hide() {
		view.setVisibility(View.GONE);
	}

	public final void showMap() {
		show();
	}

	public final void hideMap() {
		hide();
	}

	/** 清除标出的停车场 */
	public final void clearOverlays() {
		overlays.clear();
	}

	public final void clearSelection() {
		overlays.select(-1);
	}

	/** 打开定位，已知本机位置时交给 locationProvider 的监听器 */
	public final void startLocation() {
		LocationHelper.start(view.getContext());
		locationProvider.located(LocationHelper.getLocation());
	}

	public final boolean isShowing() {
		return view.getVisibility() == View.VISIBLE;
	}

	/** 清除地图上的站点和路线 */
	public final void reset() {
		stopOverlay.setStops(new java.util.ArrayList<StopPoint>());
		overlayManager.points.clear();
	}

	/** 重画地图 */
	public final void refresh() {
		view.invalidate();
	}

	/** 地图能否拖动和缩放 */
	public final void setControlsEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	/** 界面显示时为 true：路况图层随之更新 */
	public final void setActive(boolean active) {
		this.active = active;
		mapView.setTraffic(active && trafficShown);
	}

	public final void release() {
		reset();
		navigator.release();
		worker.stop();
		worker.release();
	}

	/** 切换实时路况图层；参数为 true 时只关闭 */
	public final void switchTraffic(boolean off) {
		trafficShown = !off && !trafficShown;
		mapView.setTraffic(trafficShown);
	}
}
