// Stand-in for the Sina Weibo SDK's request listener (com.weibo.sdk.android.net.RequestListener), a
// vendor library that can't be had here. The stand-in runner posts nothing, so it only ever calls
// onError.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

public interface RequestListener {

	void onError(WeiboException e);
}
