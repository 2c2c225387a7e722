// Stand-in for the ByteDance ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative), a vendor
// library that can't be had here. Ads are not rebuilt: it loads none and tells the listener so.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** The error code of a request that no ad fills. */
    private static final int ERROR_NO_AD = -1;

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        listener.onError(ERROR_NO_AD, "没有广告");
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        listener.onError(ERROR_NO_AD, "没有广告");
    }

    public interface NativeAdListener {

        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {

        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
