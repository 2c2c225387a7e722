package xxt.com.cn.ui.share;

import xxt.com.cn.query.QueryCallback;

/**
 * 分享请求的结果
 */
class ShareQueryCallback implements QueryCallback {
	private final ShareByWeibo share;

	ShareQueryCallback(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		share.handler8.obtainMessage(result == 1 ? 1 : 0, result == 1 ? "分享成功" : message).sendToTarget();
	}
}
