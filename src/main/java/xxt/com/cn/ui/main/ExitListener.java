package xxt.com.cn.ui.main;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 退出对话框的"退出"
 */
public class ExitListener implements DialogListener {
	private final HomeActivity home;

	public ExitListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		home.exitApp();
	}
}
