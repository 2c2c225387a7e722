// Stand-in for the AdHub ad SDK's banner view (com.hubcloud.adhubsdk.AdView). Ads are not rebuilt:
// a plain empty view that keeps its settings, loads no ad and tells its listener so.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The error code reported for every request: no ad to fill the banner. */
    private static final int ERROR_NO_FILL = -1;

    private String adUnitId;
    private boolean autoRefresh;
    private boolean resizeAdToFitContainer;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setResizeAdToFitContainer(boolean resizeAdToFitContainer) {
        this.resizeAdToFitContainer = resizeAdToFitContainer;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad server answers here, so every request fails at once with ERROR_NO_FILL.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_NO_FILL);
        }
    }

    /**
     * Drops the listener, so a cancelled banner reports nothing more.
     */
    public void cancel() {
        adListener = null;
    }
}
