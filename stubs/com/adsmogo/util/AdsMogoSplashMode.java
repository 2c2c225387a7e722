// Stand-in for the AdsMogo ad SDK's splash modes (com.adsmogo.util.AdsMogoSplashMode), a vendor
// library that can't be had here.
package com.adsmogo.util;

public enum AdsMogoSplashMode {
	FULLSCREEN
}
