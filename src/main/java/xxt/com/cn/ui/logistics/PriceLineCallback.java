package xxt.com.cn.ui.logistics;

import xxt.com.cn.query.QueryCallback;

/**
 * 线路价格到了：列出各线路
 */
class PriceLineCallback implements QueryCallback {
	private final PriceLineInfoResult result;

	PriceLineCallback(PriceLineInfoResult result) {
		this.result = result;
	}

	@Override
	public void onQueryComplete(int code, String message) {
		if (code != 1) {
			result.showMessage("提示信息", message);
			return;
		}
		result.adapterItems = result.lineService.getLines();
		result.detailItems = result.lineService.getDetails();
		result.bindResultList();
	}
}
