// Stand-in for the AdsMogo ad SDK's splash listener (com.adsmogo.splash.AdsMogoSplashListener), a
// vendor library that can't be had here. The stand-in splash has no ad to show, so it only ever
// reports an error.
package com.adsmogo.splash;

public interface AdsMogoSplashListener {

	void onSplashError(String message);
}
