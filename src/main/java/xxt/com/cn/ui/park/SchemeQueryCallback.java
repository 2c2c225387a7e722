package xxt.com.cn.ui.park;

import xxt.com.cn.query.QueryCallback;

/**
 * 行车方案查到了：显示两个方案的用时和距离
 */
class SchemeQueryCallback implements QueryCallback {
	private final ParkingScheme scheme;

	SchemeQueryCallback(ParkingScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			scheme.showLoadingWithTitle("提示信息", message);
			return;
		}
		scheme.timeResult = scheme.routeQuery.getTimeResult();
		scheme.distanceResult = scheme.routeQuery.getDistanceResult();
		scheme.handler.post(scheme.queryRunnable);
	}
}
