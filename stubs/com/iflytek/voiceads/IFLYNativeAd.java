// Stand-in for iFlytek's native ad request (com.iflytek.voiceads.IFLYNativeAd), a vendor library
// that can't be had here. Ads are not rebuilt: it loads none and tells the listener so.
package com.iflytek.voiceads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IFLYNativeAd {
    /** The error code of a request that no ad fills. */
    private static final int ERROR_NO_AD = -1;

    private final String adSpaceId;
    private final IFLYNativeListener listener;
    private final Map<String, String> parameters = new HashMap<>();

    public IFLYNativeAd(Context context, String adSpaceId, IFLYNativeListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void loadAd(int count) {
        listener.onAdFailed(new AdError(ERROR_NO_AD, "没有广告"));
    }
}
