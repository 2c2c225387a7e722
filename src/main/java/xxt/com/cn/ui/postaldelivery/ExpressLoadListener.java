package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 快递公司加载完：填入下拉框
 */
class ExpressLoadListener implements QueryCallback {
	private final ExpressActivity activity;

	ExpressLoadListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			activity.showMessage("快递查询", message);
			return;
		}
		ExpressActivity.fillCompanies(activity, activity.expressLoader.getCompanies());
		ExpressActivity.showCompanies(activity);
	}
}
