package xxt.com.cn.ui.waterbus;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 没有接驳方案：关闭提示，回到查询
 */
class CloseDialogListener implements DialogListener {
	private final RealtimeWaterBusTransfer transfer;

	CloseDialogListener(RealtimeWaterBusTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
		transfer.finish();
	}
}
