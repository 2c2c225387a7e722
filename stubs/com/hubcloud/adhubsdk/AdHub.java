// Stand-in for the AdHub ad SDK (com.hubcloud.adhubsdk), a vendor library that can't be had here.
// Ads are not rebuilt: this SDK serves none.
package com.hubcloud.adhubsdk;

import android.content.Context;

public final class AdHub {

    private AdHub() {
    }

    /**
     * Sets the SDK up for the app's AdHub id. There is no ad server to register with.
     */
    public static void initialize(Context context, String appId) {
    }
}
