package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 地区加载完：填入下拉框
 */
class OutletLoadListener implements QueryCallback {
	private final PostalOutlets outlets;

	OutletLoadListener(PostalOutlets outlets) {
		this.outlets = outlets;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			outlets.showMessage("网点查询", message);
			return;
		}
		outlets.areaNames = outlets.outletLoader.getAreaNames();
		PostalOutlets.showAreas(outlets);
	}
}
