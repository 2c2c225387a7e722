// Stand-in for the Sina Weibo SDK's error (com.weibo.sdk.android.WeiboException), a vendor library
// that can't be had here.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
