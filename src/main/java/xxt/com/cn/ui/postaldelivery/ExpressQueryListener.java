package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 快递单号查完：列出跟踪记录
 */
class ExpressQueryListener implements QueryCallback {
	private final ExpressActivity activity;

	ExpressQueryListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		ExpressActivity.setResults(activity, result == 1 ? activity.expressQuery.getResults() : null);
		ExpressActivity.showResults(activity);
		if (result != 1)
			activity.showMessage("快递查询", message);
	}
}
