package xxt.com.cn.ui.bus;

import xxt.com.cn.query.QueryCallback;

/**
 * 换乘查询的结果：列出各方案；没有方案时提示
 */
class BusQueryCallbackImpl implements QueryCallback {
	private final RealtimeBusTransfer transfer;

	BusQueryCallbackImpl(RealtimeBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		transfer.hideLoading();
		transfer.results.clear();
		if (result == 1) {
			transfer.results.addAll(transfer.busQuery.getPlans());
			transfer.depictView.setText("共找到" + transfer.results.size() + "个换乘方案");
		} else if (result == 0) {
			transfer.routeDialog.show();
		} else {
			transfer.showMessage("提示信息", message);
		}
		transfer.initList();
	}
}
