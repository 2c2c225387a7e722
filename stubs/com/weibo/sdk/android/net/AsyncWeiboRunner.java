// Stand-in for the Sina Weibo SDK's request runner (com.weibo.sdk.android.net.AsyncWeiboRunner), a
// vendor library that can't be had here. Weibo's servers are not reached: the post (status and pic)
// goes to the replacement weiboserver.WeiboServer, and its answer to the listener, on a thread of
// its own as the SDK does.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import java.io.IOException;

import weiboserver.WeiboServer;

public final class AsyncWeiboRunner {

	private AsyncWeiboRunner() {
	}

	public static void request(String url, final WeiboParameters params, String httpMethod, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(WeiboServer.post("新浪微博", params.getValue("status"), params.getValue("pic")));
				} catch (IOException e) {
					listener.onError(new WeiboException("图片读取失败"));
				}
			}
		}.start();
	}
}
