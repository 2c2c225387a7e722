package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 年份加载完：填入下拉框
 */
class StampLoadListener implements QueryCallback {
	private final Stamp stamp;

	StampLoadListener(Stamp stamp) {
		this.stamp = stamp;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			stamp.showMessage("邮票查询", message);
			return;
		}
		stamp.yearNames = stamp.stampLoader.getYearNames();
		Stamp.showYears(stamp);
	}
}
