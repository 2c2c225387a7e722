/*
 * Loads ByteDance ads for one ad position and hands them to the views or listeners that match the
 * requested type. The constructor initialises the SDK with the config's app id and creates a
 * TTAdNative. It then picks the native-ad path or the feed-ad path by config.isAdFormatMatch().
 * Either path builds an AdSlot from the config. On success it stores the returned count in the
 * config, records an "ar" statistic and builds a banner, insert, open or native result. On error
 * or an empty list it records an "fl" statistic and goes through notifyFailure, which tries a
 * fallback config before failing the listener. pause and resume forward to whichever insert views
 * were built.
 */
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ly.adpoymer.cache.AdCacheManager;
import com.ly.adpoymer.logging.ErrorLogger;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.ClientParam;
import com.ly.adpoymer.model.ConfigResponseModel;
import com.ly.adpoymer.model.NativeInfo;
import com.ly.adpoymer.view.BannerAdView;
import com.ly.adpoymer.view.BannerDrawView;
import com.ly.adpoymer.view.DrawFeedView;
import com.ly.adpoymer.view.FeedVideoView;
import com.ly.adpoymer.view.InsertAdView;
import com.ly.adpoymer.view.InsertDrawView;
import com.ly.adpoymer.view.InsertFeedView;

import java.util.ArrayList;
import java.util.List;

public class ByteDanceNativeLoader extends AdAdapter {

    /**
     * Created once in the constructor and used by both load paths; it stays null if createAdNative
     * throws, and then no load is started.
     */
    TTAdNative adNative;
    /**
     * Only the view fields matching the type and draw type of a successful load are set, so pause
     * and resume check each insert view for null.
     */
    BannerAdView bannerView;
    BannerDrawView bannerDrawView;
    InsertAdView insertView;
    InsertDrawView insertDrawView;
    InsertFeedView insertFeedView;

    /**
     * Same object as the constructor's config parameter; success callbacks update its sc count in
     * place.
     */
    ConfigResponseModel.Config config;

    public ByteDanceNativeLoader(
        Context context,
        String positionId,
        Object extraObj,
        String type,
        final ConfigResponseModel.Config config,
        ViewGroup container,
        List<ConfigResponseModel.Config> allConfig,
        InsertManager insertManager,
        VideoManager videoManager,
        ViewGroup bannerContainer,
        int nativeAdCount
    ) {
        super(
            context,
            positionId,
            type,
            config,
            "ttzxr",
            extraObj,
            allConfig,
            container,
            insertManager,
            videoManager,
            bannerContainer
        );

        this.config = config;

        // Runs before the try block, so an exception from SDK initialisation is not caught or
        // logged here and reaches the caller of the constructor.
        AdSdkManager.init(context, config.getAppId());
        try {
            adNative = AdSdkManager.getInstance().createAdNative(context);
            // When true, the native API is used, which builds only banner and insert views;
            // otherwise the feed API is used, which also serves "_natives" and "_open".
            if (this.config.isAdFormatMatch()) {
                loadNativeAds(type, config.getRc());
            } else {
                loadFeedAds(type, config, config.getWidth(), config.getHeight(), config.getRc());
            }
        } catch (final Exception e1) {
            // An exception while creating the ad object or starting a load is only logged; no
            // failure listener is called and no fallback is tried.
            ErrorLogger.getInstance(context).log(e1);
        }
    }

    /**
     * sc is the number of ads to request, taken from config.getRc() by the constructor, and is
     * passed on to notifyFailure so a fallback load asks for the same count.
     */
    private void loadNativeAds(final String type, final int sc) {
        int nativeAdType;

        // 原生广告类型：横幅 1，插屏 2，其余 -999
        if (type.equals("_banner")) {
            nativeAdType = 1;
        } else if (type.equals("_insert")) {
            nativeAdType = 2;
        } else {
            nativeAdType = -999;
        }

        // For example, type "_insert" gives native ad type 2, and an rc of 3 asks the SDK for up
        // to three ads with images in the configured width and height.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(config.getAdSpaceId())
            .setSupportDeepLink(true)
            .setImageAcceptedSize(config.getWidth(), config.getHeight())
            .setNativeAdType(nativeAdType)
            .setAdCount(sc)
            .build();

        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(final int i, final String s) {
                // The SDK error code, not the message, goes into the statistic; the message goes
                // to the failure path.
                recordStatistics(ClientParam.StatisticsType.fl, config, "" + i);
                notifyFailure(type, sc, s);
            }

            @Override
            public void onNativeAdLoad(final List<TTNativeAd> list) {
                if (list != null && list.size() > 0) {
                    // The count actually returned overwrites sc, so a request for 3 that yields 2
                    // leaves sc at 2 before the "ar" statistic is recorded.
                    config.setSc(list.size());
                    recordStatistics(ClientParam.StatisticsType.ar, config, "0");

                    // Types other than "_banner" and "_insert" match no branch here, so for them
                    // only the count and statistic are updated.
                    if (type.equals("_banner")) {
                        // Draw type 1 selects the draw-style banner; any other value uses the
                        // plain banner view.
                        if (config.getDrawType() == 1) {
                            bannerDrawView = new BannerDrawView(
                                context,
                                config,
                                "ttzxrnative",
                                list,
                                bannerListener,
                                refresh,
                                bannerParam);
                            bannerDrawView.setRefresh(refresh);
                        } else {
                            bannerView = new BannerAdView(
                                context,
                                config,
                                "ttzxrnative",
                                list,
                                bannerListener,
                                refresh,
                                bannerParam);
                            bannerView.setRefresh(refresh);
                        }
                    } else if (type.equals("_insert")) {
                        // The insert manager is pointed at this adapter before the view is shown;
                        // resume clears it again.
                        insertManager.adapter = ByteDanceNativeLoader.this;
                        if (config.getDrawType() == 1) {
                            insertDrawView = new InsertDrawView(
                                context,
                                config,
                                "ttzxrnative",
                                list,
                                insertListener,
                                insertParam);
                            insertDrawView.show();
                        } else {
                            insertView = new InsertAdView(
                                context,
                                config,
                                "ttzxrnative",
                                list,
                                insertListener,
                                insertParam);
                            insertView.show();
                        }
                    }
                } else {
                    // A null or empty list is treated like an error and follows the same failure
                    // path with a fixed message.
                    recordStatistics(ClientParam.StatisticsType.fl, config, "信息为空");
                    notifyFailure(type, sc, "信息为空");
                }
            }
        });
    }

    /**
     * Unlike the native path, results are cached before any view is built, and draw type 4 selects
     * video-style views for the open and insert types.
     */
    private void loadFeedAds(final String type, final ConfigResponseModel.Config config, int wh, int ht, final int sc) {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(config.getAdSpaceId()) // 广告代码位ID
            .setSupportDeepLink(true)
            .setImageAcceptedSize(wh, ht) // 设置图片大小
            .setAdCount(sc)// 请求广告数量
            .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(final int i, final String s) {
                recordStatistics(ClientParam.StatisticsType.fl, config, "" + i);
                notifyFailure(type, sc, s);
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    config.setSc(list.size());
                    // Caching runs for every non-empty result before the type dispatch, so it
                    // happens even when no view is created.
                    AdCacheManager.getInstance(context).cache(context, config, list);
                    recordStatistics(ClientParam.StatisticsType.ar, config, "0");

                    if (type.equals("_natives")) {
                        // "_natives" builds no view; the caller's native listener receives the
                        // converted list.
                        ArrayList<NativeInfo> infos = convertToNativeInfos(list, config);
                        nativeListener.onAdReceived(infos);
                    } else if (type.equals("_open")) {
                        // Open ads use only the first item; with a draw type other than 1 or 4 no
                        // view is created.
                        TTFeedAd ad = list.get(0);
                        if (config.getDrawType() == 1) {
                            new DrawFeedView(context, config, container, "ttzxr", ad, openListener);
                        } else if (config.getDrawType() == 4) {
                            new FeedVideoView(context, config, container, "ttzxr", ad, openListener);
                        }
                    } else if (type.equals("_banner")) {
                        if (config.getDrawType() == 1) {
                            bannerDrawView = new BannerDrawView(context, config, "ttzxr", list, bannerListener, refresh, bannerParam);
                            bannerDrawView.setRefresh(refresh);
                        } else {
                            bannerView = new BannerAdView(context, config, "ttzxr", list, bannerListener, refresh, bannerParam);
                            bannerView.setRefresh(refresh);
                        }
                    } else if (type.equals("_insert")) {
                        insertManager.adapter = ByteDanceNativeLoader.this;
                        if (config.getDrawType() == 1) {
                            insertDrawView = new InsertDrawView(context, config, "ttzxr", list, insertListener, insertParam);
                            insertDrawView.show();
                        } else if (ByteDanceNativeLoader.this.config.getDrawType() == 4) {
                            // The insert feed view takes only the first ad of the list, while the
                            // other insert views take the whole list.
                            insertFeedView = new InsertFeedView(context, ByteDanceNativeLoader.this.config, "ttzxr", list.get(0), insertListener);
                            insertFeedView.show();
                        } else {
                            // Any draw type other than 1 or 4 falls through to the plain insert
                            // view.
                            insertView = new InsertAdView(context, config, "ttzxr", list, insertListener, insertParam);
                            insertView.show();
                        }
                    }
                } else {
                    recordStatistics(ClientParam.StatisticsType.fl, config, "信息为空");
                    notifyFailure(type, sc, "信息为空");
                }
            }
        });
    }

    /**
     * The local config shadows the field and holds the fallback candidate; when one exists, it is
     * loaded with the same count and no listener hears of this failure. Only when there is none
     * does the listener for the type receive msg, and a type outside the four handled here
     * notifies nobody.
     */
    private void notifyFailure(String type, int sc, String msg) {
        ConfigResponseModel.Config config = getFallbackConfig();
        if (config != null) {
            loadFallback(context, config, null, null, sc);
        } else {
            if (type.equals("_natives")) {
                // The "" + msg concatenation turns a null message into the text "null" instead of
                // passing null.
                nativeListener.onAdFailed("" + msg);
            } else if (type.equals("_open")) {
                openListener.onAdFailed("" + msg);
            } else if (type.equals("_banner")) {
                bannerListener.onAdFailed("" + msg);
            } else if (type.equals("_insert")) {
                insertListener.onAdFailed("" + msg);
            }
        }
    }

    /**
     * Builds one NativeInfo per feed ad in list order, with a 1-based position: the first ad (i =
     * 0) gets position 1 and the third gets 3. Null or empty input gives an empty list.
     */
    private ArrayList<NativeInfo> convertToNativeInfos(List<TTFeedAd> infos, ConfigResponseModel.Config bean) {
        ArrayList<NativeInfo> data = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                TTFeedAd feedAd = infos.get(i);
                NativeInfo nativeInfo = new NativeInfo();
                nativeInfo.setDescription(feedAd.getDescription());
                nativeInfo.setIconUrl(feedAd.getIcon().getImageUrl());

                List<TTImage> imageList = feedAd.getImageList();
                if (imageList != null && imageList.size() > 0) {
                    // Only the first image URL is kept; an ad with no images leaves imgUrl unset.
                    nativeInfo.setImgUrl(imageList.get(0).getImageUrl());
                }

                nativeInfo.setTitle(feedAd.getTitle());
                nativeInfo.setRation("ttzxr");
                // The SDK ad object is kept as the origin next to the copied text and URLs.
                nativeInfo.setOrigin(feedAd);
                nativeInfo.setmPosition(i + 1);
                nativeInfo.setmBean(bean);
                data.add(nativeInfo);
            }
        }
        return data;
    }

    @Override
    public void pause() {
        // Each insert view that was created is paused; a loader that made no insert view does
        // nothing.
        if (insertView != null) {
            insertView.pause();
        }
        if (insertDrawView != null) {
            insertDrawView.pause();
        }
        if (insertFeedView != null) {
            insertFeedView.pause();
        }
    }

    @Override
    public void resume() {
        if (insertView != null) {
            insertView.resume();
            // Clears the insert manager's link to this adapter, which the load callback set when
            // the insert view was built.
            insertManager.adapter = null;
        }
        if (insertDrawView != null) {
            insertDrawView.resume();
            insertManager.adapter = null;
        }
        if (insertFeedView != null) {
            insertFeedView.resume();
            insertManager.adapter = null;
        }
    }
}
