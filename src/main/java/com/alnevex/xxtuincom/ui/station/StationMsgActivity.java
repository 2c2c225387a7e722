/*
 * Shows one bus station's details: the lines that stop there, a favourite marker, a button that
 * hands the station's coordinates to the main map for navigation, an image ad and a banner ad.
 * onCreate hands the intent's station id and name to StationMsgViewModel, then observes three
 * LiveData streams (line list, coordinates, favourite flag) before it starts loading. The line
 * list and the coordinates come back separately, and both feed saveBusHistory, which records a
 * visit only once coordinates exist. Both ads keep per-ad show counts and last-show times in
 * AppPreference; each ad path reads them, decides from them and writes them back, and onDestroy
 * stops the auto-hide timers and the SDK banner view.
 */
package com.alnevex.xxtuincom.ui.station;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.widget.adrollpage.adapter.AdLoadAdapter;
import com.alnevex.nutil.widget.adrollpage.adapter.ColorPointHintView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.SearchStationAdapter;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.databinding.ActivityStationMsgBinding;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.tool.RxJavaUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.station.model.StationMsgModel;
import com.gcssloop.widget.RCImageView;
import com.google.gson.reflect.TypeToken;
import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.AdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;

/**
 * The intent extras named by ARG_STATION_ID and ARG_STATION_NAME are read again later, when a
 * history entry is saved and when the navigation event is posted, so both must be in the launching
 * intent.
 */
public class StationMsgActivity extends AppActivity {
    public static final String ARG_STATION_ID = "station_id";
    public static final String ARG_STATION_NAME = "station_name";
    private ActivityStationMsgBinding binding;
    private SearchStationAdapter stationAdapter;
    private StationMsgViewModel viewModel;

    /**
     * An empty or null stationId means the activity is not started at all. The id is put under the
     * literal "station_id", which has the same value as ARG_STATION_ID, so readers can use either.
     */
    public static void startActivity(Context context, String stationId, String stationName) {
        if (TextUtils.isEmpty(stationId)) {
            return;
        }
        Intent intent = new Intent(context, StationMsgActivity.class);
        intent.putExtra(ARG_STATION_NAME, stationName);
        intent.putExtra("station_id", stationId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setToolbarContentView inflates the layout inside the toolbar frame and returns its data
        // binding; every later view access goes through this binding.
        ActivityStationMsgBinding activityStationMsgBinding = (ActivityStationMsgBinding) setToolbarContentView(this, R.layout.activity_station_msg);
        this.binding = activityStationMsgBinding;
        setToolbarBackground(R.color.color_ffffff);
        setTitle(getIntent().getStringExtra(ARG_STATION_NAME), 2);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        this.binding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        SearchStationAdapter searchStationAdapter = new SearchStationAdapter(this, this.adapterClickListener);
        this.stationAdapter = searchStationAdapter;
        this.binding.searchResultList.setAdapter(searchStationAdapter);
        // The adapter gets an empty list up front, so it can be drawn and asked for its item count
        // before the first result arrives.
        this.stationAdapter.setList(new ArrayList());
        StationMsgViewModel stationMsgViewModel = (StationMsgViewModel) ViewModelProviders.of(this).get(StationMsgViewModel.class);
        this.viewModel = stationMsgViewModel;
        // The station must be set before loading. Observing before loadStationData lets the
        // loading state reach the list view.
        stationMsgViewModel.setQueryIds(getIntent().getStringExtra("station_id"), getIntent().getStringExtra(ARG_STATION_NAME));
        observeViewModel();
        this.viewModel.loadStationData();
        // Both ad requests start after the station load and run on their own; neither waits for
        // the station data or depends on it.
        getPreferentialAd_Img();
        getPreferentialAd_Banner();
    }

    private void observeViewModel() {
        // Each successful result replaces the whole list rather than adding to it, and then
        // records the visit with the number of lines found.
        this.viewModel.getStationMsgData().observe(this, new ViewModelObserver() {
            public void updateStationList(List<StationMsgModel> list) {
                StationMsgActivity.this.stationAdapter.setList(list);
                StationMsgActivity.this.stationAdapter.notifyDataSetChanged();
                // If the coordinates have not arrived yet, this call saves nothing; the coordinate
                // observer saves the entry again once they do, using the adapter's item count.
                StationMsgActivity.this.saveBusHistory(list.size());
            }

            @Override
            public void onSuccess(Object result) {
                updateStationList((List) result);
            }

            @Override
            public void onLoading() {
                StationMsgActivity.this.binding.searchResultList.showProgress(true);
            }

            @Override
            public void onError(Throwable throwable) {
                StationMsgActivity.this.showToast(throwable);
                StationMsgActivity.this.binding.searchResultList.showOffNetworkView();
            }
        });
        // Each coordinate result re-binds the navigation click listener, so the button always acts
        // on the latest pair, latitude at index 0 and longitude at index 1.
        this.viewModel.getCoordinateData().observe(this, new ViewModelObserver<double[]>() {
            public void handleCoordinates(final double[] coordinates) {
                // An item count of zero means either no lines were found or the list has not
                // arrived; in both cases the list observer saves the entry instead.
                if (stationAdapter.getItemCount() > 0) {
                    saveBusHistory(stationAdapter.getItemCount());
                }
                StationMsgActivity.this.binding.navigaLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A zero in either coordinate is taken as "no position": the user gets a
                        // toast and nothing is posted. Next, a disabled GPS opens the location
                        // settings dialog rather than navigating.
                        if (coordinates[0] == 0.0d || coordinates[1] == 0.0d) {
                            StationMsgActivity.this.showToast("暂无法导航");
                        } else if (!MyOnceLocationManager.isGpsEnabled()) {
                            MyOnceLocationManager.showLocationSettingsDialog();
                        } else {
                            // postSticky keeps the event in EventBus after posting, so
                            // MainActivity, started on the next line, still receives the station
                            // name, the code and the position even though it subscribes later.
                            EventBus.getDefault().postSticky(new MyMessageEvent(StationMsgActivity.this.getIntent().getStringExtra(StationMsgActivity.ARG_STATION_NAME), 100024, new LatLng(coordinates[0], coordinates[1])));
                            MainActivity.startMainActivity(StationMsgActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(double[] coordinates) {
                handleCoordinates(coordinates);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onError(Throwable throwable) {
                StationMsgActivity.this.showToast(throwable);
            }
        });
        // The Boolean result drives the favourite action view: true sets the shoucan2 text with
        // the orange colour, false sets the shoucan text with the dark grey colour.
        this.viewModel.getBooleanResult().observe(this, new ViewModelObserver() {
            public void updateFavoriteView(Boolean collected) {
                if (collected.booleanValue()) {
                    // When favoriteMenuItem is still null, the update is dropped and the action
                    // view keeps its current look.
                    if (StationMsgActivity.this.favoriteMenuItem == null) {
                        return;
                    }
                    TextView textView = (TextView) StationMsgActivity.this.favoriteMenuItem.getActionView().findViewById(R.id.action_view);
                    textView.setText(StationMsgActivity.this.getResources().getString(R.string.shoucan2));
                    textView.setTextColor(StationMsgActivity.this.getResources().getColor(R.color.color_fb7b3a));
                    return;
                }
                MenuItem menuItem = StationMsgActivity.this.favoriteMenuItem;
                if (menuItem != null) {
                    TextView textView = (TextView) menuItem.getActionView().findViewById(R.id.action_view);
                    textView.setText(StationMsgActivity.this.getResources().getString(R.string.shoucan));
                    textView.setTextColor(StationMsgActivity.this.getResources().getColor(R.color.color_333333));
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }

            @Override
            public void onSuccess(Object result) {
                updateFavoriteView((Boolean) result);
            }
        });
    }

    /**
     * Copies the tapped line's direction, end stations, route name and route id into a
     * RealBusModel and opens the real-time bus screen; the view and the position argument are not
     * used.
     */
    public ViewHolderAdapterDelegate.OnClickListener<StationMsgModel> adapterClickListener = (view, stationMsgModel, i) -> {
        RealBusActivity.RealBusModel realBusModel = new RealBusActivity.RealBusModel();
        realBusModel.direction = stationMsgModel.direction;
        realBusModel.start_name = stationMsgModel.start_station;
        realBusModel.end_name = stationMsgModel.end_station;
        realBusModel.route_name = stationMsgModel.route_name;
        realBusModel.route_id = stationMsgModel.route_id;
        RealBusActivity.startActivity(getContext(), realBusModel);
    };

    /**
     * Stays null until set; the favourite observer checks for null before touching its action
     * view.
     */
    private MenuItem favoriteMenuItem;

    /**
     * count is the number of lines at this station, stored with the station id, name and
     * coordinates in one history entry.
     */
    private void saveBusHistory(int count) {
        String stationId = getIntent().getStringExtra("station_id");
        String stationName = getIntent().getStringExtra(ARG_STATION_NAME);
        // The coordinates come from their own request: until they are there, the entry waits for
        // them (handleCoordinates saves it then), latitude first.
        ViewModelResponse<double[]> location = this.viewModel.getCoordinateData().getValue();
        if (location == null || location.data == null) {
            return;
        }
        double[] coordinates = location.data;
        BusHistoryUtil.getInstance().addBusHistory(stationId, stationName, count, coordinates[0], coordinates[1]);
    }

    private Subscription imageTimerSubscription;
    /**
     * Starts at 3 seconds, but handleAdList replaces it with the server's countDown before any
     * timer starts.
     */
    private int imageCountDown = 3;
    /**
     * Fetches the image ad for its position id, merges in the stored show counters, and shows the
     * first ad only if its daily and total-day limits allow, then hides it again after countDown
     * seconds.
     */
    public void getPreferentialAd_Img() {
        SortAdvertisementQuery sortAdvertisementQuery = new SortAdvertisementQuery();
        sortAdvertisementQuery.positoinid = "10050";
        // The TypeToken tells the HTTP layer to parse the response as a list of
        // AdvertisementResult, which onSuccess then casts back.
        HttpDataController.getInstance().request("system/advertise/getAd", sortAdvertisementQuery,
                new TypeToken<List<AdvertisementResult>>() {
                }, new HttpBaseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        handleAdList((List<AdvertisementResult>) result);
                    }

                    @Override
                    public boolean onNetworkError() {
                        // Returning false leaves network failures to the HTTP layer's default
                        // handling; the ad just does not appear.
                        return false;
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    // A null or empty list means no ad: nothing is stored and the container stays
                    // hidden.
                    public void handleAdList(final List<AdvertisementResult> adList) {
                        if (adList == null || adList.isEmpty()) {
                            return;
                        }
                        List<AdvertisementResult> stationsImgAdInfos = AppPreference.getInstance().getStationsImgAdInfos();
                        // Each fetched ad takes showConut and showTime from a stored entry with
                        // the same id; when more than one stored entry matches, the last one wins.
                        // Ads with no stored entry keep the values sent by the server.
                        for (int i = 0; i < adList.size(); i++) {
                            AdvertisementResult advertisementResult = adList.get(i);
                            for (int j = 0; j < stationsImgAdInfos.size(); j++) {
                                if (advertisementResult.id == stationsImgAdInfos.get(j).id) {
                                    advertisementResult.showConut = stationsImgAdInfos.get(j).showConut;
                                    advertisementResult.showTime = stationsImgAdInfos.get(j).showTime;
                                }
                            }
                        }
                        // Only the first ad is checked, counted and shown; the rest of the list is
                        // only stored.
                        AdvertisementResult firstAd = adList.get(0);
                        imageCountDown = firstAd.countDown;
                        // Show only while under the daily limit and within the allowed number of days
                        if (firstAd.oneDayCount > firstAd.showConut || firstAd.oneDayCount < 0 || (firstAd.oneDayCount > 0 && (System.currentTimeMillis() - firstAd.showTime) / 86400000 > 0)) {
                            // Day counts are whole days by integer division: 86400000 ms is one
                            // day, so a last show 30 hours ago gives 108000000 / 86400000 = 1, and
                            // one 20 hours ago gives 0. For example, oneDayCount 3, showConut 3
                            // and a show 5 hours ago fail the first test; 26 hours later the
                            // elapsed-day term makes it pass.
                            if (firstAd.showTime == 0 || firstAd.dayCount < 0 || firstAd.dayCount > (System.currentTimeMillis() - firstAd.showTime) / 86400000) {
                                // dayCount is compared with the days since the last show, not the
                                // first: with dayCount 2, a last show 49 hours ago gives 2, and 2
                                // > 2 fails. A showTime of 0 means never shown and always passes
                                // this test.
                                if (firstAd.oneDayCount > 0) {
                                    // Within the same day the count goes up by one; after at least
                                    // one whole day it starts again at 1. With oneDayCount 0 or
                                    // less the count is left unchanged.
                                    if ((System.currentTimeMillis() - firstAd.showTime) / 86400000 <= 0) {
                                        firstAd.showConut++;
                                    } else {
                                        firstAd.showConut = 1;
                                    }
                                }
                                // showTime is set to now after the counter update, because that
                                // update measures its elapsed days from the previous showTime.
                                firstAd.showTime = System.currentTimeMillis();
                                // The whole fetched list is saved, so stored counters for ads no
                                // longer returned by the server are dropped.
                                AppPreference.getInstance().setStationsImgAdInfos(adList);
                                // The container is made visible only once Glide delivers the
                                // drawable, so a failed image load leaves the ad hidden even
                                // though its show has already been counted.
                                Glide.with(StationMsgActivity.this).load(adList.get(0).pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        binding.adImage.setImageDrawable(bitmap);
                                        binding.adContainer.setVisibility(View.VISIBLE);
                                        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                binding.adContainer.setVisibility(View.GONE);
                                            }
                                        });
                                        binding.adImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                AdUtil.handleAdClick(StationMsgActivity.this, adList.get(0));
                                            }
                                        });
                                    }
                                });
                                // The timer starts here, as soon as the ad passes the limits, not
                                // when the image is ready, so a slow load shortens how long the ad
                                // is visible. A countDown of 0 or less starts no timer, and the ad
                                // stays until its close button is tapped.
                                if (imageCountDown > 0) {
                                    imageTimerSubscription = Observable.timer(imageCountDown, TimeUnit.SECONDS)
                                            .compose(RxJavaUtil.ioMainTransformer())
                                            .doOnTerminate(new Action0() {
                                                @Override
                                                public void call() {
                                                    // Once the timer finishes or fails, doOnTerminate
                                                    // drops its own subscription; onDestroy also drops
                                                    // it if the activity goes first.
                                                    RxJavaUtil.unsubscribeQuietly(imageTimerSubscription);
                                                }
                                            })
                                            .subscribe(new Observer() {
                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onCompleted() {
                                                    binding.adContainer.setVisibility(View.GONE);
                                                }

                                                public void onTick(Long tick) {
                                                }

                                                @Override
                                                public void onNext(Object obj) {
                                                    // Observable.timer emits a single 0L and then
                                                    // completes; that tick is passed to an empty
                                                    // handler, and the hiding is left to onCompleted.
                                                    onTick((Long) obj);
                                                }
                                            });
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Holds the banner auto-hide timer so that doOnTerminate and onDestroy can unsubscribe it.
     */
    private Subscription bannerTimerSubscription;
    /**
     * Picks the banner source from the cached ad provider list: no list, or no entry with the
     * banner position id, means no banner. An empty providerId or any provider other than the SDK
     * one loads the server banner through showAdBanner.
     */
    public void getPreferentialAd_Banner() {
        List<AdProviderResult> adProviders = AppPreference.getInstance().getAdProviders();
        if (adProviders == null || adProviders.size() == 0) {
            return;
        }
        // Only the first provider entry whose id matches is used; later matches are ignored.
        Iterator<AdProviderResult> it = adProviders.iterator();
        AdProviderResult adProviderResult = null;
        while (it.hasNext()) {
            AdProviderResult next = it.next();
            if (next.id.equals("10049")) {
                adProviderResult = next;
                break;
            }
        }
        if (adProviderResult == null) {
            return;
        }
        if (TextUtils.isEmpty(adProviderResult.providerId)) {
            showAdBanner();
            return;
        }
        String providerId = adProviderResult.providerId;
        // Provider "1001" is served by the AdHub SDK banner
        boolean notSdkProvider = true;
        // notSdkProvider turns false only when providerId equals "1001" and its hash matches; any
        // other id keeps the server banner path.
        if ((providerId.hashCode() == 1507424 && providerId.equals("1001")) == true) {
            notSdkProvider = false;
        }
        if (notSdkProvider) {
            showAdBanner();
            return;
        }
        // The SDK path applies the same limits as the server ads, but to the first stored SDK ad
        // entry and its own preference key.
        final List<AdvertisementResult> stationsBannerSdkAdInfos = AppPreference.getInstance().getStationsBannerSdkAdInfos();
        AdvertisementResult advertisementResult = stationsBannerSdkAdInfos.get(0);
        // When the daily limit is reached on the SDK path, nothing is shown for 24 hours after the
        // last show, and there is no fallback to the server banner.
        if (advertisementResult.oneDayCount <= advertisementResult.showConut && advertisementResult.oneDayCount >= 0
                && !(advertisementResult.oneDayCount > 0 && (System.currentTimeMillis() - advertisementResult.showTime) / 86400000 > 0)) {
            return;
        }
        // Same total-day test as the server ads: a show count of 0 passes when showTime is 0, and
        // a negative dayCount removes the limit.
        if (advertisementResult.showTime == 0 || advertisementResult.dayCount < 0 || advertisementResult.dayCount > (System.currentTimeMillis() - advertisementResult.showTime) / 86400000) {
            if (advertisementResult.oneDayCount > 0) {
                if ((System.currentTimeMillis() - advertisementResult.showTime) / 86400000 <= 0) {
                    advertisementResult.showConut++;
                } else {
                    advertisementResult.showConut = 1;
                }
            }
            advertisementResult.showTime = System.currentTimeMillis();
            // The updated counters are saved before the SDK is asked for an ad, so a later load
            // failure still counts as a show.
            AppPreference.getInstance().setStationsBannerSdkAdInfos(stationsBannerSdkAdInfos);
            this.bannerAdView = (com.hubcloud.adhubsdk.AdView) findViewById(R.id.adView);
            this.bannerAdView.setAdUnitId("YOUR_AD_UNIT_ID");
            // Auto refresh is off, so at most one SDK ad is loaded per visit to the screen.
            this.bannerAdView.setAutoRefresh(false);
            this.bannerAdView.setVisibility(View.VISIBLE);
            this.bannerAdView.setResizeAdToFitContainer(true);
            this.binding.deleteBannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.GONE);
                }
            });
            // The carousel frame is hidden so the SDK view is the only banner shown.
            this.binding.rollPagerFrame.setVisibility(View.GONE);
            this.bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                }

                // The close button appears only once the SDK reports the ad as shown, so it is
                // never offered over an empty slot.
                @Override
                public void onAdShown() {
                    StationMsgActivity.this.binding.deleteBannerImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                }
            });
            final AdRequest adRequest = new AdRequest.Builder().build();
            // Posting the load onto the view's message queue runs it after the current onCreate
            // pass, once the view setup above is done.
            this.bannerAdView.post(new Runnable() {
                @Override
                public void run() {
                    StationMsgActivity.this.bannerAdView.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * Fills the roll pager with one rounded image view per ad, adds a close button and hides the
     * banner frame after bannerCountDown seconds.
     */
    private void showAdCarousel(List<AdvertisementResult> list) {
        // Each slide stays for 2000 ms before the pager moves on.
        this.binding.adRollPager.setPlayDelay(2000);
        AdLoadAdapter adLoadAdapter = new AdLoadAdapter(this.binding.adRollPager, list, new AdLoadAdapter.AdLoadViewBuildLinstener() {
            @Override
            public View buildView(Object adModel) {
                return createAdView((AdvertisementResult) adModel);
            }

            private View createAdView(final AdvertisementResult ad) {
                RCImageView rcImageView = new RCImageView(StationMsgActivity.this);
                // Each slide fills the width (-1 is MATCH_PARENT) and is 200 dp high; FIT_XY
                // stretches the picture to that box whatever its aspect ratio.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, AppTool.dp2px(StationMsgActivity.this, 200.0f));
                rcImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                rcImageView.setLayoutParams(layoutParams);
                rcImageView.setOnClickListener(view -> AdUtil.handleAdClick(StationMsgActivity.this, ad));
                Glide.with(StationMsgActivity.this).load(ad.pic).asBitmap().into(rcImageView);
                return rcImageView;
            }
        });
        this.binding.adRollPager.setAdapter(adLoadAdapter);
        // With a single ad no page dots are added, since there is nothing to page through.
        if (list.size() >= 2) {
            this.binding.adRollPager.setHintView(new ColorPointHintView(getContext(), -1, getResources().getColor(R.color.background_gray)));
        }
        this.binding.deleteBannerImage.setVisibility(View.VISIBLE);
        this.binding.deleteBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.GONE);
            }
        });
        this.binding.bannerRollPagerFrame.setVisibility(View.VISIBLE);
        // bannerCountDown was set from the first ad by handleAdList just before this call; 0 or
        // less means the banner stays until closed.
        if (this.bannerCountDown > 0) {
            this.bannerTimerSubscription = Observable.timer(this.bannerCountDown, TimeUnit.SECONDS).compose(RxJavaUtil.ioMainTransformer()).doOnTerminate(new Action0() {
                @Override
                public void call() {
                    RxJavaUtil.unsubscribeQuietly(StationMsgActivity.this.bannerTimerSubscription);
                }
            }).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    onTick((Long) obj);
                }

                public void onTick(Long aLong) {
                }

                @Override
                public void onCompleted() {
                    StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Cancels both auto-hide timers and the SDK banner, so no callback touches the views after
     * they are gone. The null check covers the server path, which never assigns bannerAdView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxJavaUtil.unsubscribeQuietly(this.bannerTimerSubscription);
        RxJavaUtil.unsubscribeQuietly(this.imageTimerSubscription);
        com.hubcloud.adhubsdk.AdView adView = this.bannerAdView;
        if (adView != null) {
            adView.cancel();
        }
    }

    private com.hubcloud.adhubsdk.AdView bannerAdView;
    /**
     * Defaults to 3 seconds, and is replaced by the first server banner ad's countDown before
     * showAdCarousel uses it.
     */
    private int bannerCountDown = 3;
    /**
     * Requests the server banner for position id "10049" and, if the first ad passes the daily and
     * total-day limits, shows the whole list as a carousel.
     */
    public void showAdBanner() {
        // The ad frame is hidden up front, before the response arrives; only the banner frame is
        // shown again below.
        this.binding.adFrame.setVisibility(View.GONE);
        SortAdvertisementQuery sortAdvertisementQuery = new SortAdvertisementQuery();
        sortAdvertisementQuery.positoinid = "10049";
        HttpDataController.getInstance().request("system/advertise/getAd", sortAdvertisementQuery, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleAdList((List) result);
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            // Same merge-and-limit steps as the image ad, but using the banner preference list, so
            // image and banner counters are kept apart.
            public void handleAdList(final List<AdvertisementResult> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                List<AdvertisementResult> stationsBannerAdInfos = AppPreference.getInstance().getStationsBannerAdInfos();
                for (int i = 0; i < list.size(); i++) {
                    AdvertisementResult advertisementResult = list.get(i);
                    for (int j = 0; j < stationsBannerAdInfos.size(); j++) {
                        if (advertisementResult.id == stationsBannerAdInfos.get(j).id) {
                            advertisementResult.showConut = stationsBannerAdInfos.get(j).showConut;
                            advertisementResult.showTime = stationsBannerAdInfos.get(j).showTime;
                        }
                    }
                }
                // Only the first ad's limits decide whether the carousel is shown, yet every ad in
                // the list goes into it.
                AdvertisementResult firstAd = list.get(0);
                StationMsgActivity.this.bannerCountDown = firstAd.countDown;
                if (firstAd.oneDayCount > firstAd.showConut || firstAd.oneDayCount < 0 || (firstAd.oneDayCount > 0 && (System.currentTimeMillis() - firstAd.showTime) / 86400000 > 0)) {
                    if (firstAd.showTime == 0 || firstAd.dayCount < 0 || firstAd.dayCount > (System.currentTimeMillis() - firstAd.showTime) / 86400000) {
                        if (firstAd.oneDayCount > 0) {
                            if ((System.currentTimeMillis() - firstAd.showTime) / 86400000 <= 0) {
                                firstAd.showConut++;
                            } else {
                                firstAd.showConut = 1;
                            }
                        }
                        firstAd.showTime = System.currentTimeMillis();
                        AppPreference.getInstance().setStationsBannerAdInfos(list);
                        StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.VISIBLE);
                        // showAdCarousel sets up the same close listener; setting it again here
                        // makes no difference to what the button does.
                        StationMsgActivity.this.showAdCarousel(list);
                        StationMsgActivity.this.binding.deleteBannerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StationMsgActivity.this.binding.bannerRollPagerFrame.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }
}
