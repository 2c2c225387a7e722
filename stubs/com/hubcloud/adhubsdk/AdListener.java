// Stand-in for the AdHub ad SDK's banner listener (com.hubcloud.adhubsdk.AdListener). The stand-in
// AdView only ever calls onAdFailedToLoad.
package com.hubcloud.adhubsdk;

public interface AdListener {

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdOpened();
}
