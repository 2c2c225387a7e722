package xxt.com.cn.ui.driving;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 驾校详细信息的"微博分享"
 */
class DriveEduShareListener implements DialogListener {
	private final DriveEdu edu;

	DriveEduShareListener(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
		edu.shareOnWeibo();
	}
}
