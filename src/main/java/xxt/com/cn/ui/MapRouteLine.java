/*
 * Draws a route on a map from the static fields of MapRouteData. onCreate first checks the fields
 * required by the mode and finishes early when they are missing. It then builds a list of route
 * points: with type "tp" each entry goes through RouteCodec.decode, otherwise coordinate text is
 * parsed. In mode 0 it also collects start and end points. All three lists go to the route
 * overlay, which onResume refreshes.
 */
package xxt.com.cn.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.RouteCodec;
import xxt.com.cn.map.NgeoPoint;

public class MapRouteLine extends BasicMapActivity {

	/**
	 * 前一个 Activity 传递的路线
	 */
	private List routePoints = new ArrayList();

	/** 前一个 Activity 传递的起点 */
	private List startPoints = new ArrayList();

	/** 前一个 Activity 传递的终点 */
	private List endPoints = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 1、布局
		super.onCreate(savedInstanceState);

		// Mode 1 needs routeEncryptData, and mode 0 needs both startAll and endAll. Returning
		// right after finish() stops before the layout and map are created.
		if (MapRouteData.mode == 1 && (MapRouteData.routeEncryptData == null
				|| MapRouteData.routeEncryptData.length <= 0)) {
			Logger.print("illegal routeEncryptData param!!");
			Logger.print("routeEncryptData is Null? "
					+ (MapRouteData.routeEncryptData == null));
			Logger.print("routeEncryptData length?"
					+ (MapRouteData.routeEncryptData == null ? "null"
							: String.valueOf(MapRouteData.routeEncryptData.length)));
			finish();
			return;
		} else if (MapRouteData.mode == 0) {
			if (MapRouteData.startAll == null
					|| MapRouteData.startAll.length <= 0) {
				Logger.print("illegal startAll param!!");
				finish();
				return;
			} else if (MapRouteData.endAll == null
					|| MapRouteData.endAll.length <= 0) {
				Logger.print("illegal endAll param!!");
				finish();
				return;
			}
		}

		setContentView(R.layout.map_clone);
		initMapView();

		// 2、地理信息
		String type = getIntentExtra("type");
		// In this branch each entry is decoded by RouteCodec. An entry that decodes to null adds
		// nothing.
		if (type.equals("tp")) {

			for (int i = 0; i < MapRouteData.routeEncryptData.length; i++) {
				List list = RouteCodec.decode(MapRouteData.routeEncryptData[i]);
				if (list != null) {
					routePoints.addAll(list);
				}
			}
		} else {
			String[] temp;

			// Each entry holds "&"-separated segments of the form "lng,lat;lng,lat". The first
			// pair of every segment is taken, then the second pair of the last segment.
			// "1.5,2.5;3.5,4.5" therefore yields two points.
			for (int i = 0; i < MapRouteData.routeEncryptData.length; i++) {
				// The outer try drops the rest of a bad entry after logging it. Points already
				// added from that entry stay in the list.
				try {
					String[] str = MapRouteData.routeEncryptData[i]
							.split("&");

					for (int j = 0; j < str.length; j++) {
						// The inner try means a malformed segment costs only its own point, and
						// the loop goes on with the next segment.
						try {
							temp = str[j].split(";")[0].split(",");
							// Degrees are scaled by a million and truncated, so 31.25 becomes
							// 31250000. temp[0] is the longitude, so the names are swapped and
							// NgeoPoint gets (latitude, longitude).
							int lngE6 = (int) (Double.valueOf(temp[1]) * 1E6);
							int latE6 = (int) (Double.valueOf(temp[0]) * 1E6);
							NgeoPoint point = new NgeoPoint(lngE6, latE6);
							routePoints.add(point);
						} catch (Exception e) {
							logger.error("数据解析异常", e);
						}
					}
					// The route's last point is the second pair of the final segment. For
					// "1,2;3,4&5,6;7,8" the points come from 1,2 then 5,6 then 7,8.
					temp = str[str.length - 1].split(";")[1].split(",");
					int lngE6 = (int) (Double.valueOf(temp[1]) * 1E6);
					int latE6 = (int) (Double.valueOf(temp[0]) * 1E6);
					NgeoPoint point = new NgeoPoint(lngE6, latE6);
					routePoints.add(point);
				} catch (Exception e) {
					logger.error("数据解析异常", e);
				}
			}
		}

		// Start and end points are only collected in mode 0. In other modes both lists stay empty
		// when drawn.
		if (MapRouteData.mode == 0) {
			// 3、起点和终点
			if (type == null) {
				for (int i = 0; i < MapRouteData.startAll.length; i++) {
					List list = RouteCodec.decode(MapRouteData.startAll[i]);
					startPoints.addAll(list);
				}
				for (int i = 0; i < MapRouteData.endAll.length; i++) {
					List list = RouteCodec.decode(MapRouteData.endAll[i]);
					startPoints.addAll(list);
				}
			} else {
				String[] temp;
				for (int i = 0; i < MapRouteData.startAll.length; i++) {
					try {
						String startAll = MapRouteData.startAll[i];
						try {
							// A start point is the first pair of each startAll entry, with the
							// same scaling and swap as the route points.
							temp = startAll.split(";")[0].split(",");
							int lngE6 = (int) (Double.valueOf(temp[1]) * 1E6);
							int latE6 = (int) (Double.valueOf(temp[0]) * 1E6);
							NgeoPoint point = new NgeoPoint(lngE6, latE6);
							startPoints.add(point);
						} catch (Exception e) {
							logger.error("数据解析异常", e);
						}

					} catch (Exception e) {
						logger.error("数据解析异常", e);
					}
				}
				for (int i = 0; i < MapRouteData.endAll.length; i++) {
					try {
						String endAll = MapRouteData.endAll[i];
						try {
							// An end point is the second pair of each endAll entry, so an entry
							// without ";" fails here and is only logged.
							temp = endAll.split(";")[1].split(",");
							int lngE6 = (int) (Double.valueOf(temp[1]) * 1E6);
							int latE6 = (int) (Double.valueOf(temp[0]) * 1E6);
							NgeoPoint point = new NgeoPoint(lngE6, latE6);
							endPoints.add(point);
						} catch (Exception e) {
							logger.error("数据解析异常", e);
						}
					} catch (Exception e) {
						logger.error("数据解析异常", e);
					}
				}
			}

		}

		// All three lists are passed together, so the overlay receives route, start and end points
		// in one call.
		mapManager.routeOverlay.drawRoute(routePoints, startPoints, endPoints);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The overlay is redrawn each time the activity comes back to the foreground.
		mapManager.routeOverlay.refresh();
	}

	/**
	 * 关闭按钮
	 */
	public void showDetail(View view) {
		// Bound as the close button's handler; it only finishes the activity.
		finish();
	}
}
