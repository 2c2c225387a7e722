package xxt.com.cn.ui.share;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

/**
 * 新浪微博上传的结果
 */
class WeiboRequestListener implements RequestListener {
	private final ShareByWeibo share;

	WeiboRequestListener(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void onComplete(String response) {
		share.handler8.obtainMessage(1, "分享成功").sendToTarget();
	}

	@Override
	public void onError(WeiboException e) {
		share.handler8.obtainMessage(0, "分享失败：" + e.getMessage()).sendToTarget();
	}
}
