// Stand-in for the base class of the AdPoymer ad-aggregation SDK's platform adapters
// (com.ly.adpoymer.adapter.AdAdapter); the SDK is a vendor library that can't be had here, and
// ads are not rebuilt. The two adapters in the project (ByteDanceNativeLoader,
// IflytekNativeLoader) extend it. The listener of the ad type comes in as the extra object; no
// other platform is there to fall back on, so a failed load goes straight to that listener.
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.ClientParam;
import com.ly.adpoymer.model.ConfigResponseModel;
import com.ly.adpoymer.model.NativeInfo;

import java.util.List;

public abstract class AdAdapter {
    protected Context context;
    protected ViewGroup container;
    protected InsertManager insertManager;
    /** Seconds between banner refreshes; 0 shows a banner once. */
    protected int refresh;
    /** Layout settings of the banner and insert views; the stand-in lays out no ad. */
    protected Object bannerParam;
    protected Object insertParam;
    protected NativeListener nativeListener;
    protected AdListener openListener;
    protected AdListener bannerListener;
    protected AdListener insertListener;

    public AdAdapter(Context context, String positionId, String type, ConfigResponseModel.Config config,
                     String ration, Object extraObj, List<ConfigResponseModel.Config> configList,
                     ViewGroup container, InsertManager insertManager, VideoManager videoManager,
                     ViewGroup feedContainer) {
        this.context = context;
        this.container = container;
        this.insertManager = insertManager;
        if (type.equals("_natives")) {
            nativeListener = (NativeListener) extraObj;
        } else if (type.equals("_open")) {
            openListener = (AdListener) extraObj;
        } else if (type.equals("_banner")) {
            bannerListener = (AdListener) extraObj;
        } else if (type.equals("_insert")) {
            insertListener = (AdListener) extraObj;
        }
    }

    /**
     * The SDK's statistics go to its server; the stand-in records nothing.
     */
    protected void recordStatistics(ClientParam.StatisticsType type, ConfigResponseModel.Config config, String message) {
    }

    /**
     * The next platform to try after a failed load. The stand-in has none.
     */
    protected ConfigResponseModel.Config getFallbackConfig() {
        return null;
    }

    /**
     * Loads the ad from a fallback platform; never called, as getFallbackConfig gives none.
     */
    protected void loadFallback(Context context, ConfigResponseModel.Config config, ViewGroup container, Object extraObj, int count) {
    }

    public abstract void pause();

    public abstract void resume();

    /** Listener of open-screen, banner and insert ads. */
    public interface AdListener {

        void onAdFailed(String message);
    }

    /** Listener of native ads, which are handed over as data. */
    public interface NativeListener extends AdListener {

        void onAdReceived(List<NativeInfo> infos);
    }
}
