package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.BusQueryListener;

/**
 * 接驳查询开始：显示等候
 */
class BusTransferCallbackImpl implements BusQueryListener {
	private final RealtimeWaterBusTransfer transfer;

	BusTransferCallbackImpl(RealtimeWaterBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onQueryStart() {
		transfer.showLoading("提示信息", "正在查询接驳方案，请稍等...", null);
	}
}
