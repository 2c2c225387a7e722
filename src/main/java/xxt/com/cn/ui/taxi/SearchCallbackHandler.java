package xxt.com.cn.ui.taxi;

import xxt.com.cn.query.QueryCallback;

/**
 * 周边空车查询结束：显示查到的空车，失败时显示原因
 */
class SearchCallbackHandler implements QueryCallback {
	private final Taxi taxi;

	SearchCallbackHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1) {
			taxi.poiResults.clear();
			taxi.poiResults.addAll(taxi.nearbyQuery.getResults());
			taxi.showSearchResults();
		} else {
			taxi.showToastWithTitle("提示信息", message);
		}
	}
}
