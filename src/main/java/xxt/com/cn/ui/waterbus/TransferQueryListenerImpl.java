package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.QueryCallback;

/**
 * 接驳查询的结果：列出各方案，线路一栏写出共几个；没有方案时提示
 */
class TransferQueryListenerImpl implements QueryCallback {
	private final RealtimeWaterBusTransfer transfer;

	TransferQueryListenerImpl(RealtimeWaterBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		transfer.hideLoading();
		transfer.results.clear();
		if (result == 1) {
			transfer.results.addAll(transfer.busQuery.getPlans());
			transfer.lineLabel.setText("共找到" + transfer.results.size() + "个接驳方案");
		} else if (result == 0) {
			transfer.infoDialog.show();
		} else {
			transfer.showMessage("提示信息", message);
		}
		transfer.refreshResults();
	}
}
