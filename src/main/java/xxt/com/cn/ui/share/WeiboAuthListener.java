package xxt.com.cn.ui.share;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.g;

import java.io.IOException;

/**
 * 新浪微博登录的结果：登录成功后以口令上传
 */
class WeiboAuthListener implements g {
	private final ShareByWeibo share;

	WeiboAuthListener(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void onComplete(Bundle values) {
		try {
			share.shareToSina(values.getString("access_token"), values.getString("expires_in"));
		} catch (IOException e) {
			share.handler8.obtainMessage(0, "图片保存失败").sendToTarget();
		}
	}

	@Override
	public void onError(WeiboException e) {
		share.handler8.obtainMessage(0, "微博账号认证失败：" + e.getMessage()).sendToTarget();
	}
}
