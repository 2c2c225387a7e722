package xxt.com.cn.basic;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 地图界面 showMessage 对话框的"确定"：关闭对话框
 */
public class DialogCancelListener implements DialogListener {

	public DialogCancelListener(BasicMapActivity activity) {
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
	}
}
