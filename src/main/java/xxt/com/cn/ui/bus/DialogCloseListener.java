package xxt.com.cn.ui.bus;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 没有换乘方案：关闭提示，回到查询
 */
class DialogCloseListener implements DialogListener {
	private final RealtimeBusTransfer transfer;

	DialogCloseListener(RealtimeBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
		transfer.finish();
	}
}
