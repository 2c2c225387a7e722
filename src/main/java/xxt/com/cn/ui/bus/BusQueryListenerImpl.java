package xxt.com.cn.ui.bus;

import xxt.com.cn.query.BusQueryListener;

/**
 * 换乘查询开始：显示等候
 */
class BusQueryListenerImpl implements BusQueryListener {
	private final RealtimeBusTransfer transfer;

	BusQueryListenerImpl(RealtimeBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onQueryStart() {
		transfer.showLoading("提示信息", "正在查询换乘方案，请稍等...", null);
	}
}
