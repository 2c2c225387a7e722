/*
 * Hosts the real-time bus screen: a toolbar, a rotating ad banner and a three-page pager of
 * RealTimeBusFragment tabs (nearby stations, collected routes, recently visited). The starting tab
 * comes from the "key_position" intent extra. The tab row and the pager share the currentTab field
 * and keep each other in step. Tab clicks move the pager, and swipes update the tab highlight
 * through onPageSelected. On creation the screen also asks for location permission if it is
 * missing, and it requests ads whose result fills the banner.
 */
package com.alnevex.xxtuincom.ui.realtimebus;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.widget.adrollpage.adapter.AdLoadAdapter;
import com.alnevex.nutil.widget.adrollpage.adapter.ColorPointHintView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.databinding.ActivityRealTimeBusBinding;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.search.SearchActivity;
import com.alnevex.xxtuincom.ui.speech.SpeechSearchActivity;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RealTimeBusActivity extends AppActivity {
    private ActivityRealTimeBusBinding binding;

    public static final int SEARCH_REQUEST_CODE = 100;


    /**
     * Marker annotation for the tab index accepted by the startActivity overloads; the pager pages
     * are 0 to 2.
     */
    public @interface Position {
    }

    /**
     * Opens the screen on tab 0, the nearby-station page.
     */
    public static void startActivity(AppActivity activity) {
        startActivity(activity, 0);
    }

    public static void startActivity(Context context) {
        startActivity(context, 0);
    }

    /**
     * Stores the tab index under "key_position", which readPositionFromIntent reads back in
     * onCreate.
     */
    public static void startActivity(AppActivity activity, @Position int position) {
        Intent intent = new Intent(activity, RealTimeBusActivity.class);
        intent.putExtra("key_position", position);
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, @Position int position) {
        Intent intent = new Intent(context, RealTimeBusActivity.class);
        intent.putExtra("key_position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set first because every later step in onCreate reads views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_time_bus);
        // Must run before initToolbar4, whose selectCurrentTab and setupPager calls use
        // currentTab.
        readPositionFromIntent();
        initToolbar4();
        bindListeners();
        checkLocationPermission();
        getPreferentialAd();
    }

    /**
     * Index of the shown tab (0 nearby, 1 collected, 2 recent), shared by the tab clicks, the
     * pager listener and setup.
     */
    private int currentTab = 0;

    private void readPositionFromIntent() {
        currentTab = getIntent().getIntExtra("key_position", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initToolbar4() {
        setTitle("实时公交", 2);
        setToolbarBackIcon(2, R.drawable.back_black_24);
        // On API levels above 19 the window gets a translucent status bar, so content can draw
        // under it.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT > 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // ImmersionBar ties the status bar to the toolbar view and switches to dark status bar
        // icons for the light background.
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        // Tab highlighting and pager setup both depend on currentTab, so they run after the intent
        // is read.
        selectCurrentTab();
        setupPager();
    }

    private void bindListeners() {
        binding.lnySearch.setOnClickListener((v) -> {
            SearchActivity.startActivityForResult(this, 1, 1);
        });
        // Each tab click sets currentTab, updates the highlight and jumps the pager without
        // animation. The later onPageSelected callback then repeats the same highlight update.
        binding.layoutTab.tabNearbyStation.setOnClickListener(v -> {
            currentTab = 0;
            updateTabSelection(currentTab);
            binding.vpContent.setCurrentItem(currentTab, false);
        });
        binding.layoutTab.tabCollectedRoute.setOnClickListener(v -> {
            currentTab = 1;
            updateTabSelection(currentTab);
            binding.vpContent.setCurrentItem(currentTab, false);
        });
        binding.layoutTab.tabRecentlyVisited.setOnClickListener(v -> {
            currentTab = 2;
            updateTabSelection(currentTab);
            binding.vpContent.setCurrentItem(currentTab, false);
        });
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab and the highlight in step when the user swipes instead of
                // tapping a tab.
                currentTab = position;
                updateTabSelection(currentTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tvLabel2.setOnClickListener(v -> {
            SpeechSearchActivity.startSpeechSearchActivityForResult(this, SEARCH_REQUEST_CODE);
        });

    }

    private void selectCurrentTab() {
        updateTabSelection(currentTab);
    }

    /**
     * Exactly one tab is selected and shows its indicator. Any value outside 0 to 2 clears all
     * three. Indicators use INVISIBLE rather than GONE, so the tab layout keeps its size.
     */
    private void updateTabSelection(int pos) {
        binding.layoutTab.tabNearbyStation.setSelected(pos == 0);
        binding.layoutTab.tabCollectedRoute.setSelected(pos == 1);
        binding.layoutTab.tabRecentlyVisited.setSelected(pos == 2);

        binding.layoutTab.indicatorNearbyStation.setVisibility(pos == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.layoutTab.indicatorCollectedRoute.setVisibility(pos == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.layoutTab.indicatorRecentlyVisited.setVisibility(pos == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupPager() {
        RealTimeBusPagerAdapter adapter = new RealTimeBusPagerAdapter(getSupportFragmentManager());
        // With a limit of 1, only the neighbours of the current page stay alive. From tab 0, tab 2
        // may be torn down and its fragment view recreated later.
        binding.vpContent.setOffscreenPageLimit(1);
        binding.vpContent.setAdapter(adapter);
        binding.vpContent.setCurrentItem(currentTab);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. A
     * created tab fragment is reused after that.
     */
    class RealTimeBusPagerAdapter extends FragmentPagerAdapter {
        public RealTimeBusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return RealTimeBusFragment.newInstance(RealTimeBusFragment.Type.NEARBY_STATION);
                case 1:
                    return RealTimeBusFragment.newInstance(RealTimeBusFragment.Type.COLLECTED_ROUTE);
                case 2:
                    return RealTimeBusFragment.newInstance(RealTimeBusFragment.Type.RECENTLY_VISITED);
            }
            // Any position outside the switch falls back to a nearby-station fragment.
            return RealTimeBusFragment.newInstance(RealTimeBusFragment.Type.NEARBY_STATION);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Holds the ads shown in the banner. It is replaced wholesale by handleAdvertisements before
     * each setupAdBanner call.
     */
    private List<AdvertisementResult> adList = new ArrayList<>();


    private void setupAdBanner() {
        // Banner pages advance every 2000 ms.
        binding.adRollPager.setPlayDelay(2000);
        //设置广告栏的适配器
        AdLoadAdapter<AdvertisementResult> adLoadAdapter = new AdLoadAdapter<AdvertisementResult>(binding.adRollPager, adList, new AdLoadAdapter.AdLoadViewBuildLinstener<AdvertisementResult>() {
            @Override
            public View buildView(AdvertisementResult adModel) {
                ImageView imageView = new ImageView(RealTimeBusActivity.this);
                // Each ad becomes a full-width ImageView, 200 dp tall and centre-cropped. A click
                // on it passes that ad to AdUtil.handleAdClick.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppTool.dp2px(RealTimeBusActivity.this, 200.0F));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener((v) -> {
                    AdUtil.handleAdClick(RealTimeBusActivity.this, adModel);
                });

                // Glide loads the ad's pic as a bitmap and shows bg_real_time_bus until the image
                // arrives.
                Glide.with(RealTimeBusActivity.this)
                        .load(adModel.pic)
                        .asBitmap()
                        .placeholder(R.drawable.bg_real_time_bus)
                        .into(imageView);

                return imageView;
            }
        });

        binding.adRollPager.setAdapter(adLoadAdapter);
        // Page dots appear only with two or more ads. A single ad has no paging to indicate.
        if (adList.size() >= 2) {
            binding.adRollPager.setHintView(new ColorPointHintView(getContext(), Color.WHITE, getResources().getColor(R.color.background_gray)));
        }
    }

    //权限检查，定位
    private void checkLocationPermission() {
        // Permissions are requested only when missing, with request code 33 and an explanatory
        // message. If they are already granted, nothing happens here.
        if (!PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions, MyOnceLocationManager.appOpsPermissions)) {
            PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
        }
    }

    public void getPreferentialAd() {
        SortAdvertisementQuery params = new SortAdvertisementQuery();
        // Ad slot id sent to the server, passed as is.
        params.positoinid = "10029";

        HttpDataController.getInstance()
                .request("system/advertise/getAd", params, new TypeToken<List<AdvertisementResult>>() {
                }, new HttpBaseCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        List<AdvertisementResult> list = (List<AdvertisementResult>) o;
                        handleAdvertisements(list);
                    }

                    public void handleAdvertisements(List<AdvertisementResult> data) {
                        // A null or empty result leaves adList and the banner as they were.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Clearing before adding replaces the old ads, so a repeated call does not
                        // duplicate entries.
                        adList.clear();
                        adList.addAll(data);
                        setupAdBanner();
                    }

                    @Override
                    public boolean onNetworkError() {
                        // Returns false from the network-error hook and does nothing else; the
                        // banner stays as it was.
                        return false;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures only print the stack trace, and no ads are shown.
                        e.printStackTrace();
                    }
                });
    }
}
