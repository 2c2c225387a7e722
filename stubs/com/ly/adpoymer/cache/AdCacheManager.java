// Stand-in for the AdPoymer SDK's ad cache (com.ly.adpoymer.cache.AdCacheManager); the SDK is a
// vendor library that can't be had here. No ad ever loads, so it keeps nothing.
package com.ly.adpoymer.cache;

import android.content.Context;

import com.ly.adpoymer.model.ConfigResponseModel;

import java.util.List;

public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance(Context context) {
        return INSTANCE;
    }

    public void cache(Context context, ConfigResponseModel.Config config, List<?> ads) {
    }
}
