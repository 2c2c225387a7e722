// Stand-in for the AdsMogo ad SDK's splash ad (com.adsmogo.splash.AdsMogoSplash), a vendor library
// that can't be had here. Ads are not rebuilt: it shows none and tells its listener so, on the main
// thread once the activity's current work is done.
package com.adsmogo.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adsmogo.util.AdsMogoSplashMode;

public class AdsMogoSplash {
	private final Activity activity;
	private final String appId;
	private final AdsMogoSplashMode mode;

	public AdsMogoSplash(Activity activity, String appId, AdsMogoSplashMode mode) {
		this.activity = activity;
		this.appId = appId;
		this.mode = mode;
	}

	public void setAdsMogoSplashListener(final AdsMogoSplashListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSplashError("没有广告");
			}
		});
	}
}
