/*
 * Loads iFlytek native ads for one ad position and turns them into open or banner views. The
 * constructor starts loadAd at once with the config's rc. The SDK callback either records an "ar"
 * statistic, caches the list and builds the view for the type, or records an "fl" statistic and
 * calls notifyFailure. notifyFailure tries a fallback config before failing the type's listener.
 * Every view built here gets a touch listener that copies press and release coordinates onto the
 * same IFLYNativeAd through setParameter, while pause and resume do nothing.
 */
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.ly.adpoymer.cache.AdCacheManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.ClientParam;
import com.ly.adpoymer.model.ConfigResponseModel;
import com.ly.adpoymer.view.BannerAdView;
import com.ly.adpoymer.view.BannerDrawView;
import com.ly.adpoymer.view.DrawFeedView;
import com.ly.adpoymer.view.FeedVideoView;

import java.util.List;

public class IflytekNativeLoader extends AdAdapter {

    /**
     * Assigned in loadAd and read again by each touch listener when a touch arrives, so
     * coordinates are written to the ad object of the latest load.
     */
    private IFLYNativeAd iflyNativeAd;
    private DrawFeedView openDrawView;
    private BannerAdView bannerView;
    private BannerDrawView bannerDrawView;

    public IflytekNativeLoader(
        Context context,
        String positionId,
        Object extraObj,
        String type,
        final ConfigResponseModel.Config config,
        ViewGroup container,
        List<ConfigResponseModel.Config> configList,
        InsertManager insertManager,
        VideoManager videoManager,
        ViewGroup feedContainer,
        int nativeAdCount) {
        super(
            context,
            positionId,
            type,
            config,
            "xfzxr",
            extraObj,
            configList,
            container,
            insertManager,
            videoManager,
            feedContainer
        );

        // Called during construction, so the request starts as soon as the loader is built.
        loadAd(type, config, config.getRc());
    }

    /**
     * The request itself is made through loadAd(1) below; sc is used only on the error path, and
     * the success branch stores the actual count in the config.
     */
    public void loadAd(final String type, final ConfigResponseModel.Config config, int sc) {
        iflyNativeAd = new IFLYNativeAd(context, config.getAdSpaceId(), new IFLYNativeListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list != null && list.size() > 0) {
                    // The returned count replaces sc in the config before caching and the "ar"
                    // statistic.
                    config.setSc(list.size());
                    AdCacheManager.getInstance(context).cache(context, config, list);
                    recordStatistics(ClientParam.StatisticsType.ar, config, "0");

                    // Only "_open" and "_banner" build views; other types stop after caching and
                    // the statistic.
                    if (type.equals("_open")) {
                        // Open ads use only the first item; draw type 1 gives a draw view, 4 a
                        // video view, and any other value creates no view.
                        NativeADDataRef adDataRef = list.get(0);
                        if (config.getDrawType() == 1) {
                            openDrawView = new DrawFeedView(context, config, container, "xfzxr", adDataRef, openListener);
                            // Coordinates are written as strings under separate keys, e.g. a press
                            // at (120.5, 300.0) sets ACTION_DOWN_X to "120.5" and ACTION_DOWN_Y to
                            // "300.0".
                            openDrawView.setTouchListener(new DrawFeedView.DrawTouchListener() {
                                @Override
                                public void onActionDown(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_DOWN_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_DOWN_Y", "" + y);
                                }

                                @Override
                                public void onActionUp(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_UP_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_UP_Y", "" + y);
                                }
                            });
                        } else if (config.getDrawType() == 4) {
                            // The video view is built and wired in one expression and is kept in
                            // no field of this class.
                            new FeedVideoView(context, config, container, "xfzxr", adDataRef, openListener)
                                .setTouchListener(new FeedVideoView.VideoTouchListener() {
                                    @Override
                                    public void onActionDown(float x, float y) {
                                        iflyNativeAd.setParameter("ACTION_DOWN_X", "" + x);
                                        iflyNativeAd.setParameter("ACTION_DOWN_Y", "" + y);
                                    }

                                    @Override
                                    public void onActionUp(float x, float y) {
                                        iflyNativeAd.setParameter("ACTION_UP_X", "" + x);
                                        iflyNativeAd.setParameter("ACTION_UP_Y", "" + y);
                                    }
                                });
                        }
                    } else if (type.equals("_banner")) {
                        // Draw type 1 selects the draw-style banner, any other value the plain
                        // banner; both forward touches under the same parameter keys.
                        if (config.getDrawType() == 1) {
                            bannerDrawView = new BannerDrawView(
                                context,
                                config,
                                "xfzxr",
                                list,
                                bannerListener,
                                refresh,
                                bannerParam
                            );
                            bannerDrawView.setRefresh(refresh);
                            bannerDrawView.setTouchListener(new BannerDrawView.BannerDrawTouchListener() {
                                @Override
                                public void onActionDown(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_DOWN_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_DOWN_Y", "" + y);
                                }

                                @Override
                                public void onActionUp(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_UP_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_UP_Y", "" + y);
                                }
                            });
                        } else {
                            bannerView = new BannerAdView(context, config, "xfzxr", list, bannerListener, refresh, bannerParam);
                            bannerView.setRefresh(refresh);
                            bannerView.setTouchListener(new BannerAdView.BannerTouchListener() {
                                @Override
                                public void onActionDown(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_DOWN_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_DOWN_Y", "" + y);
                                }

                                @Override
                                public void onActionUp(float x, float y) {
                                    iflyNativeAd.setParameter("ACTION_UP_X", "" + x);
                                    iflyNativeAd.setParameter("ACTION_UP_Y", "" + y);
                                }
                            });
                        }
                    }
                } else {
                    recordStatistics(ClientParam.StatisticsType.fl, config, "信息为空");
                    // Passes config.getRc() rather than sc; when loadAd is called from the
                    // constructor the two hold the same value.
                    notifyFailure(type, config.getRc(), "信息为空");
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                // The numeric error code goes into the statistic and the description goes to the
                // failure path.
                recordStatistics(ClientParam.StatisticsType.fl, config, "" + adError.getErrorCode());
                notifyFailure(type, sc, adError.getErrorDescription());
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Set after the listener is attached and before loadAd, so they are in place for this
        // request.
        iflyNativeAd.setParameter("download_alert", "true");
        iflyNativeAd.setParameter("debug_mode", "true");
        iflyNativeAd.loadAd(1);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * The local config shadows nothing here but holds the fallback candidate; when present, it is
     * loaded with the same count and no listener is told. Otherwise msg goes unchanged to the
     * listener for the type, so a null description arrives as null.
     */
    private void notifyFailure(String type, int sc, String msg) {
        ConfigResponseModel.Config config = getFallbackConfig();
        if (config != null) {
            loadFallback(context, config, null, null, sc);
        } else {
            if (type.equals("_natives")) {
                nativeListener.onAdFailed(msg);
            } else if (type.equals("_open")) {
                openListener.onAdFailed(msg);
            } else if (type.equals("_banner")) {
                bannerListener.onAdFailed(msg);
            } else if (type.equals("_insert")) {
                insertListener.onAdFailed(msg);
            }
        }
    }
}
