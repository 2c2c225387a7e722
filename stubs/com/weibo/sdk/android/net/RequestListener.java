// Stand-in for the Sina Weibo SDK's request listener (com.weibo.sdk.android.net.RequestListener), a
// vendor library that can't be had here: onComplete gets the server's answer, onError the failure.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onError(WeiboException e);
}
