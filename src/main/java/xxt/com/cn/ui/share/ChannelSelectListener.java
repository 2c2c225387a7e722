package xxt.com.cn.ui.share;

import com.tencent.weibo.oauthv2.OAuthV2;
import com.weibo.sdk.android.e;

import xxt.com.cn.ui.ColorSelectListener;

/**
 * 选了分享的渠道：新浪微博先登录取口令，腾讯微博打开授权页
 */
class ChannelSelectListener implements ColorSelectListener {
	private final ShareByWeibo share;

	ChannelSelectListener(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void onSelected(String item) {
		if (share.busy)
			return;
		share.busy = true;
		if ("新浪微博".equals(item)) {
			share.weiboAuth = e.getInstance(share.shareHelper.getSource(), "http://127.0.0.1/");
			share.weiboAuth.authorize(share, share.weiboListener1);
		} else {
			share.oauth = new OAuthV2();
			share.authorizing = true;
			share.authorizeTencent();
		}
	}
}
