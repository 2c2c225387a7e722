package xxt.com.cn.basic;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 地图界面 showAlert 对话框的"确定"：关闭对话框
 */
public class DialogClickListener implements DialogListener {

	public DialogClickListener(BasicMapActivity activity) {
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
	}
}
