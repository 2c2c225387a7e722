package xxt.com.cn.ui.video;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 返回视频列表
 */
class BackToListListener implements DialogListener {
	private final PlayVideo video;

	BackToListListener(PlayVideo video) {
		this.video = video;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		video.finish();
	}
}
