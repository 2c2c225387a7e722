// Stand-in for the Sina Weibo SDK's sign-in listener under the shrunk name the older app gives it
// (com.weibo.sdk.android.g), a vendor library that can't be had here. onComplete gets the
// signed-in values (access_token, expires_in), onError a failed sign-in.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface g {

	void onComplete(Bundle values);

	void onError(WeiboException e);
}
