package xxt.com.cn.basic;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * showMessage 对话框的"确定"：关闭对话框
 */
public class MessageConfirmListener implements DialogListener {

	public MessageConfirmListener(BasicActivity activity) {
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
	}
}
