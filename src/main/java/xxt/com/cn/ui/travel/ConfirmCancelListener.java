package xxt.com.cn.ui.travel;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 不看公交方案：留在行车方案
 */
class ConfirmCancelListener implements DialogListener {
	ConfirmCancelListener(TravelScheme scheme) {
	}

	@Override
	public void onClick(MessageDialog dialog) {
	}
}
