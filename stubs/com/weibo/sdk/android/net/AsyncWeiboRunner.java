// Stand-in for the Sina Weibo SDK's request runner (com.weibo.sdk.android.net.AsyncWeiboRunner), a
// vendor library that can't be had here. Weibo's servers are not reached: it posts nothing and
// tells the listener so, on a thread of its own as the SDK does.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

public final class AsyncWeiboRunner {

	private AsyncWeiboRunner() {
	}

	public static void request(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.onError(new WeiboException("新浪微博无法连接"));
			}
		}.start();
	}
}
