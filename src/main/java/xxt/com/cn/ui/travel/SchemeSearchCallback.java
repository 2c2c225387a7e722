package xxt.com.cn.ui.travel;

import xxt.com.cn.query.QueryCallback;

/**
 * 行车方案查到了：显示两个方案的用时和距离
 */
class SchemeSearchCallback implements QueryCallback {
	private final TravelScheme scheme;

	SchemeSearchCallback(TravelScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			scheme.showLoadingWithTitle("提示信息", message);
			return;
		}
		scheme.timeResult = scheme.routeSearcher.getTimeResult();
		scheme.distanceResult = scheme.routeSearcher.getDistanceResult();
		scheme.timeText.setText(scheme.timeResult.getTotalTime() + "分钟 / " + scheme.timeResult.getDistance());
		scheme.distanceText.setText(scheme.distanceResult.getTotalTime() + "分钟 / "
				+ scheme.distanceResult.getDistance());
	}
}
