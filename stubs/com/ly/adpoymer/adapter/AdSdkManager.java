// Stand-in for the AdPoymer SDK's holder of the ByteDance ad SDK
// (com.ly.adpoymer.adapter.AdSdkManager); both are vendor libraries that can't be had here. It
// hands out the stand-in TTAdNative, which loads no ad.
package com.ly.adpoymer.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

public final class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private AdSdkManager() {
    }

    /**
     * Sets the ByteDance SDK up for an app id; there is no ad server to register with.
     */
    public static void init(Context context, String appId) {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
