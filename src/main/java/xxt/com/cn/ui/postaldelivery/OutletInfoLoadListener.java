package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 一页网点查完：第一页替换列表，之后的页接在后面
 */
class OutletInfoLoadListener implements QueryCallback {
	private final PostalOutletsInfo info;

	OutletInfoLoadListener(PostalOutletsInfo info) {
		this.info = info;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			info.showMessage("网点查询", message);
			return;
		}
		PostalOutletsInfo.setOutlets(info, info.outletLoader.getResults());
		PostalOutletsInfo.showOutlets(info);
	}
}
