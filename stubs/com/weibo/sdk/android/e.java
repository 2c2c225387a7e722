// Stand-in for the Sina Weibo SDK's sign-in entry point under the shrunk name the older app gives
// it (com.weibo.sdk.android.e), a vendor library that can't be had here. Sign-in services are not
// rebuilt: it signs the user in at once and hands the listener a token for a day.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class e {
	private final String appKey;
	private final String redirectUrl;

	private e(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static e getInstance(String appKey, String redirectUrl) {
		return new e(appKey, redirectUrl);
	}

	public void authorize(Context context, g listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}
}
