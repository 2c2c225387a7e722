package xxt.com.cn.ui.share;

import com.tencent.weibo.oauthv2.OAuthV2;

import xxt.com.cn.common.NetworkChecker;

/**
 * 以腾讯微博的授权发出带图片的微博
 */
class ShareThread extends Thread {
	private final ShareByWeibo share;
	private final OAuthV2 oauth;
	private final String content;

	ShareThread(ShareByWeibo share, OAuthV2 oauth, String content) {
		this.share = share;
		this.oauth = oauth;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			share.tapi.addPic(oauth, "json", content, share.getLocalIp(), NetworkChecker.getImagePath());
			share.handler8.obtainMessage(1, "分享成功").sendToTarget();
		} catch (Exception e) {
			share.handler8.obtainMessage(0, "分享失败：" + e.getMessage()).sendToTarget();
		}
	}
}
