package xxt.com.cn.ui.yearpass;

import xxt.com.cn.query.QueryCallback;

/**
 * 年票查询的结果：逐条显示缴费记录
 */
class QueryResultCallback implements QueryCallback {
	private final YearPass pass;

	QueryResultCallback(YearPass pass) {
		this.pass = pass;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			pass.showMessage("年票查询", message);
			return;
		}
		YearPass.showQueryResult(pass, pass.carQuery.getInfo());
	}
}
