package com.alnevex.xxtuincom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.widget.adInfo.AdManager;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.service.DaqService;
import com.alnevex.xxtuincom.service.SwitchAdDownloadService;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.GetNewsAppUtil;
import com.alnevex.xxtuincom.tool.down.AppDownLoadTool;
import com.alnevex.xxtuincom.tool.down.DownloadInfo;
import com.alnevex.xxtuincom.ui.main.ChanelFragment;
import com.alnevex.xxtuincom.ui.main.MainFragment;
import com.alnevex.xxtuincom.ui.person.MySelfFragment;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanFragment;
import com.alnevex.xxtuincom.widget.BottomBar.BottomBar;
import com.alnevex.xxtuincom.widget.BottomBar.TabEntity;
import com.alnevex.xxtuincom.widget.DialogAdManager;
import com.alnevex.xxtuincom.widget.popupwindow.EasyPopup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with five tabs. The fragments, tabTitles, selectedTabIcons and normalTabIcons arrays
 * are all matched by index, so any change must keep them in step.
 */
public class MainActivity extends AppActivity {
    private BottomBar bottomBar;
    /**
     * Slot 1 must stay an H5tmlFragment, because onKeyDown casts it without a check.
     */
    private Fragment[] fragments = new Fragment[5];
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = new String[]{"首页", "发现", "路线", "全部频道", "我的"};
    private int[] selectedTabIcons = new int[]{R.drawable.ic_home_selected, R.drawable.ic_disconver_selectred,
            R.drawable.ic_routee_selected, R.drawable.ic_channel_selected, R.drawable.ic_person_selected};
    private int[] normalTabIcons = new int[]{R.drawable.ic_home, R.drawable.ic_disconver, R.drawable.ic_route_default,
            R.drawable.ic_channel, R.drawable.ic_person};
    private boolean preferentialAdChecked;
    private EasyPopup preferentialPopup;
    /**
     * Event code that switches this screen to the route tab; see goTransferPlan.
     */
    public static final int MAIN_TRANSFERPLAN = 100024;
    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Slot 4 must be filled before initTabs, which adds all five slots and dereferences each
        // one.
        fragments[4] = MySelfFragment.newInstance();
        initTabs();
        // Registered after initTabs, as a sticky event is delivered at once and switches the tab.
        EventBus.getDefault().register(this);
        startService(new Intent(this, SwitchAdDownloadService.class));
        showDialogAds();
        // Only an available update is acted on. Errors and the "no update" case are ignored.
        checkVersion();
        startService(new Intent(this, DaqService.class));
    }

    private void checkVersion() {
        GetNewsAppUtil.create(new GetNewsAppUtil.OnCheckAppListener() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpdateAvailable(DownloadInfo info) {
                AppDownLoadTool.getInstance().checkUpdate(getContext(), info, false);

            }

            @Override
            public void onNoUpdate() {

            }
        }).checkForUpdate(MainActivity.this);
    }

    private void setCurrentTab(int position) {
        bottomBar.setCurrentItem(position);
    }

    private void initTabs() {
        fragments[0] = MainFragment.newInstance();
        // Defaults to an empty URL. A "h5.discovery" app config replaces it, and if the key
        // appears twice, the last entry wins.
        fragments[1] = H5tmlFragment.newInstance("");
        fragments[2] = TransferPlanFragment.newInstance();
        fragments[3] = ChanelFragment.newInstance();
        List<AppConfigResult> configResults = AppPreference.getInstance().getAppConfigs();
        if (configResults == null || configResults.size() == 0) {

        } else {
            for (AppConfigResult configResult : configResults) {
                if ("h5.discovery".equals(configResult.key)) {
                    fragments[1] = H5tmlFragment.newInstance(configResult.value);
                }
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {

            // Every fragment is added hidden and tagged with its simple class name. Tab switches
            // only toggle visibility, so fragment state is kept.
            fragmentManager.beginTransaction().add(R.id.frame_layout, fragments[i], fragments[i].getClass().getSimpleName()).hide(fragments[i]).commit();

        }
        bottomBar = findViewById(R.id.BottomBar);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedTabIcons[i], normalTabIcons[i]));
        }
        bottomBar.setTabEntities(tabEntities);

        // Tab 0 is the only fragment visible at start.
        fragmentManager.beginTransaction().show(fragments[0]).commit();
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabSelected(int index, int lastShouldPosition) {
                // commitAllowingStateLoss lets a tab switch go through even after state has been
                // saved.
                fragmentManager.beginTransaction().show(fragments[index]).hide(fragments[lastShouldPosition]).commitAllowingStateLoss();
                // Opening tab 4 counts as acting on the preferential popup: it is dismissed and
                // the ad is marked clicked.
                if (index == 4) {
                    if (preferentialPopup != null && preferentialPopup.isShowing()) {
                        AppPreference.getInstance().setAdClick(true);
                        preferentialPopup.dismiss();
                    }
                }
            }

            @Override
            public void onTabReselected(int index) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per activity instance, on first focus, so the bottom bar the popup anchors to
        // is already laid out and attached.
        if (!preferentialAdChecked) {
            preferentialAdChecked = true;
            getPreferentialAd();
        }
    }

    private void showDialogAds() {

        // A null list means no ads are stored, so there is nothing to show or save.
        List<AdvertisementResult> ads = AppPreference.getInstance().getAdInfos();
        if (ads == null) {
            return;
        }

        List<AdvertisementResult> showAds = new ArrayList<>();
        // An ad is shown if it is under its daily cap (a negative cap means unlimited), or if a
        // positive cap was reached more than 24 hours before. It must
        // also be never shown before (showTime 0), have no day limit (dayCount < 0), or have fewer
        // whole 24-hour periods since its last showing than dayCount. Example: dayCount 3, last
        // shown 50 h ago, 50/24 = 2 < 3, so it is shown.
        for (AdvertisementResult adv : ads) {
            //可以展示的广告
            if ((adv.oneDayCount > adv.showConut || adv.oneDayCount < 0 || (adv.oneDayCount > 0 && (System.currentTimeMillis() - adv.showTime) / (24 * 60 * 60 * 1000) > 0)) &&
                    (adv.showTime == 0 || adv.dayCount < 0 || adv.dayCount > (System.currentTimeMillis() - adv.showTime) / (24 * 60 * 60 * 1000))) {
                // A "day" is a rolling 24 hours from the last showing, not a calendar day. Shown
                // 23 h ago: 0 periods, so the count is incremented. Shown 25 h ago: 1 period, so
                // the count restarts at 1.
                if (adv.oneDayCount > 0) {    //当天展示次数加一
                    if ((System.currentTimeMillis() - adv.showTime) / (24 * 60 * 60 * 1000) <= 0) {
                        adv.showConut++;
                    } else {
                        adv.showConut = 1;
                    }
                }
                // The counters are changed on the stored objects themselves, so saving the full
                // list below keeps them for every ad, not only the ones shown now.
                adv.showTime = System.currentTimeMillis();
                showAds.add(adv);
            }
        }

        // 保存广告信息数据
        AppPreference.getInstance().setAdInfos(ads);

        //广告弹窗
        DialogAdManager mAdManager = new DialogAdManager(this, showAds);
        mAdManager.setOutsideTouchable(true).setAnimStyle(2);
        mAdManager.setOnImageClickListener((AdManager.OnImageClickListener<AdvertisementResult>) (v, item) -> AdUtil.handleAdClick(getContext(), item));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the discovery fragment is visible, the back key goes to its back handling and is
        // consumed.
        H5tmlFragment h5tmlFragment = (H5tmlFragment) fragments[1];
        if (keyCode == KeyEvent.KEYCODE_BACK && !h5tmlFragment.isHidden()) {
            h5tmlFragment.onBackPressed();
            return true;
        } else {
            // The first Back shows a toast and records the time. A second Back within 2000 ms
            // finishes and exits the process. lastBackPressTime starts at 0, so the first press
            // can never exit.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    Toast.makeText(this, "再按一次返回按钮我就要走了哦！", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    private long lastBackPressTime = 0L;
    private AppConfigResult promotionConfig;

    /**
     * Looks for the provider with id "6". If it has no providerId, or any providerId other than
     * "1002", ads are fetched for position "6". "1002" fetches nothing, and a missing provider or
     * empty list does nothing.
     */
    public void getPreferentialAd() {
        List<AdProviderResult> adProviderResults = AppPreference.getInstance().getAdProviders();
        if (adProviderResults == null || adProviderResults.size() == 0) {
        } else {
            AdProviderResult providerResultSelelct = null;
            for (AdProviderResult adProviderResult : adProviderResults) {
                if (adProviderResult.id.equals("6")) {
                    providerResultSelelct = adProviderResult;
                    break;
                }
            }
            if (providerResultSelelct == null) {
                return;
            }
            if (TextUtils.isEmpty(providerResultSelelct.providerId)) {
                try {
                    SortAdvertisementQuery query = new SortAdvertisementQuery();
                    query.positoinid = "6";
                    HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>() {
                    }, new HttpBaseCallBack() {
                        @Override
                        public boolean onNetworkError() {
                            return false;
                        }

                        @Override
                        public void onSuccess(Object data) {
                            handleAds((List<AdvertisementResult>) data);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        // Decides whether the preferential popup shows. Shown ads are kept in
                        // preferences, and the isAdClick flag suppresses the popup until a newer
                        // ad arrives.
                        public void handleAds(List<AdvertisementResult> data) {
                            if (data != null && data.size() > 0) {
                                List<AdvertisementResult> preferentials = AppPreference.getInstance().getPreferentials();

                                long recentlyPreferentialSelf = 0;
                                AdvertisementResult advertisementResultSelect = null;

                                if (data.size() > 1) {
                                    // Sorts ascending by updatetime, so the last element is the
                                    // newest ad.
                                    Collections.sort(data, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            return compareAds((AdvertisementResult) o1, (AdvertisementResult) o2);
                                        }

                                        public int compareAds(AdvertisementResult advertisementResult, AdvertisementResult t1) {
                                            if (advertisementResult.updatetime > t1.updatetime) {
                                                return 1;
                                            } else if (advertisementResult.updatetime == t1.updatetime) {
                                                return 0;
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });
                                    recentlyPreferentialSelf = data.get(data.size() - 1).updatetime;
                                    advertisementResultSelect = data.get(data.size() - 1);
                                } else {
                                    recentlyPreferentialSelf = data.get(0).updatetime;
                                    advertisementResultSelect = data.get(0);
                                }
                                // First response ever: clear the click flags so the newest ad is
                                // shown, and keep the list for later comparison.
                                if (preferentials == null || preferentials.size() == 0) {
                                    AppPreference.getInstance().setAdClick(false);
                                    AppPreference.getInstance().setAdClickSelf(false);
                                    AppPreference.getInstance().setPreferentials(data);
                                } else {
                                    long recentlyPreferentialBefore = 0;
                                    if (preferentials.size() > 1) {
                                        Collections.sort(preferentials, new Comparator() {
                                            @Override
                                            public int compare(Object o1, Object o2) {
                                                return compareAds((AdvertisementResult) o1, (AdvertisementResult) o2);
                                            }

                                            public int compareAds(AdvertisementResult advertisementResult, AdvertisementResult t1) {
                                                if (advertisementResult.updatetime > t1.updatetime) {
                                                    return 1;
                                                } else if (advertisementResult.updatetime == t1.updatetime) {
                                                    return 0;
                                                } else {
                                                    return -1;
                                                }
                                            }
                                        });
                                        recentlyPreferentialBefore = preferentials.get(preferentials.size() - 1).updatetime;
                                    } else {
                                        recentlyPreferentialBefore = preferentials.get(0).updatetime;
                                    }
                                    // The popup is shown again only when the newest fetched
                                    // updatetime is strictly later than the newest stored one. An
                                    // equal time keeps the earlier dismissal in force.
                                    if (recentlyPreferentialSelf > recentlyPreferentialBefore) {//新的广告数据比旧数据更新时间更长
                                        AppPreference.getInstance().setAdClick(false);
                                        AppPreference.getInstance().setAdClickSelf(false);
                                    }
                                }
                                // The fetched list replaces the stored one only when the popup is
                                // actually shown.
                                if (!AppPreference.getInstance().isAdClick()) {
                                    showPreferentialAdItem(advertisementResultSelect);
                                    AppPreference.getInstance().setPreferentials(data);
                                }
                            } else {
                                // An empty or null response sets both flags, so no popup appears
                                // until a later response brings ads.
                                AppPreference.getInstance().setAdClick(true);
                                AppPreference.getInstance().setAdClickSelf(true);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                switch (providerResultSelelct.providerId) {
                    case "1002": {
                        break;
                    }
                    default: {
                        try {
                            SortAdvertisementQuery query = new SortAdvertisementQuery();
                            query.positoinid = "6";
                            HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>() {
                            }, new HttpBaseCallBack() {
                                @Override
                                public boolean onNetworkError() {
                                    return false;
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    handleAds((List<AdvertisementResult>) data);
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                // Same rules as the handler in the empty-providerId branch; keep
                                // the two in step when changing either.
                                public void handleAds(List<AdvertisementResult> data) {
                                    if (data != null && data.size() > 0) {
                                        List<AdvertisementResult> preferentials = AppPreference.getInstance().getPreferentials();

                                        long recentlyPreferentialSelf = 0;
                                        AdvertisementResult advertisementResultSelect = null;

                                        if (data.size() > 1) {
                                            Collections.sort(data, new Comparator() {
                                                @Override
                                                public int compare(Object o1, Object o2) {
                                                    return compareAds((AdvertisementResult) o1, (AdvertisementResult) o2);
                                                }

                                                public int compareAds(AdvertisementResult advertisementResult, AdvertisementResult t1) {
                                                    if (advertisementResult.updatetime > t1.updatetime) {
                                                        return 1;
                                                    } else if (advertisementResult.updatetime == t1.updatetime) {
                                                        return 0;
                                                    } else {
                                                        return -1;
                                                    }
                                                }
                                            });
                                            recentlyPreferentialSelf = data.get(data.size() - 1).updatetime;
                                            advertisementResultSelect = data.get(data.size() - 1);
                                        } else {
                                            recentlyPreferentialSelf = data.get(0).updatetime;
                                            advertisementResultSelect = data.get(0);
                                        }
                                        if (preferentials == null || preferentials.size() == 0) {
                                            AppPreference.getInstance().setAdClick(false);
                                            AppPreference.getInstance().setAdClickSelf(false);
                                            AppPreference.getInstance().setPreferentials(data);
                                        } else {
                                            long recentlyPreferentialBefore = 0;
                                            if (preferentials.size() > 1) {
                                                Collections.sort(preferentials, new Comparator() {
                                                    @Override
                                                    public int compare(Object o1, Object o2) {
                                                        return compareAds((AdvertisementResult) o1, (AdvertisementResult) o2);
                                                    }

                                                    public int compareAds(AdvertisementResult advertisementResult, AdvertisementResult t1) {
                                                        if (advertisementResult.updatetime > t1.updatetime) {
                                                            return 1;
                                                        } else if (advertisementResult.updatetime == t1.updatetime) {
                                                            return 0;
                                                        } else {
                                                            return -1;
                                                        }
                                                    }
                                                });
                                                recentlyPreferentialBefore = preferentials.get(preferentials.size() - 1).updatetime;
                                            } else {
                                                recentlyPreferentialBefore = preferentials.get(0).updatetime;
                                            }
                                            if (recentlyPreferentialSelf > recentlyPreferentialBefore) {//新的广告数据比旧数据更新时间更长
                                                AppPreference.getInstance().setAdClick(false);
                                                AppPreference.getInstance().setAdClickSelf(false);
                                            }
                                        }
                                        if (!AppPreference.getInstance().isAdClick()) {
                                            showPreferentialAdItem(advertisementResultSelect);
                                            AppPreference.getInstance().setPreferentials(data);
                                        }
                                    } else {
                                        AppPreference.getInstance().setAdClick(true);
                                        AppPreference.getInstance().setAdClickSelf(true);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    e.printStackTrace();

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

    }

    private void showPreferentialAdItem(AdvertisementResult advertisementResultSelect) {
        ShowPreferentialAd(advertisementResultSelect);
    }

    /**
     * Small popup above the bottom bar: 75 dp tall, no dimming, offset horizontally by a quarter
     * of a quarter-screen. Example: on a 1080 px wide screen the x offset is 1080/8 = 135 px, and
     * the y offset is 15 dp.
     */
    public void ShowPreferentialAd(AdvertisementResult advertisementResultSelect) {
        BottomBar bottomBar = findViewById(R.id.BottomBar);
        preferentialPopup = EasyPopup.create().setContentView(this, R.layout.view_preferential_arrow_bottom)
                .setDimValue(0.0f).setDimView(bottomBar).setHeight(AppTool.dp2px(getContext(), 75))
                .setFocusAndOutsideEnable(true).setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<AppConfigResult> configResults = AppPreference.getInstance().getAppConfigs();
                                if (configResults.isEmpty()) {

                                } else {
                                    for (AppConfigResult configResult : configResults) {
                                        if ("h5.promotion.activities".equals(configResult.key)) {
                                            // promotionConfig is a field, so once found it stays
                                            // set for later clicks.
                                            promotionConfig = configResult;
                                            break;
                                        }
                                    }

                                    // The promotion page opens only when a
                                    // "h5.promotion.activities" config exists. Only then is the
                                    // popup dismissed and marked clicked.
                                    if (promotionConfig != null) {
                                        Html5Activity.startHtml5Activity(MainActivity.this, promotionConfig.value, "优惠活动");
                                        preferentialPopup.dismiss();
                                        AppPreference.getInstance().setAdClick(true);
                                    }
                                }


                            }
                        });
                        TextView textView = view.findViewById(R.id.tv_red_package_text);
                        // A null selection falls back to the title of the last stored
                        // preferential.
                        if (advertisementResultSelect == null) {
                            List<AdvertisementResult> advertisementResults = AppPreference.getInstance().getPreferentials();
                            textView.setText(advertisementResults.get(advertisementResults.size() - 1).title);
                        } else {
                            textView.setText(advertisementResultSelect.title);
                        }
                        ImageView tvDelete = view.findViewById(R.id.iv_red_package_delete);
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the popup marks the ad clicked, so it stays hidden until
                                // a newer ad arrives.
                                preferentialPopup.dismiss();
                                AppPreference.getInstance().setAdClick(true);
                            }
                        });
                    }
                }).createPopup();
        preferentialPopup.setFocusable(false);
        preferentialPopup.setOutsideTouchable(true);
        preferentialPopup.setTouchable(false);
        preferentialPopup.showAtAnchorView(bottomBar, 1, 0,
                AppTool.getScreenWidth(getContext()) / 8, AppTool.dp2px(getContext(), 15));
    }

    /**
     * Sticky: an event posted before this activity registered is still delivered when it registers
     * in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void goTransferPlan(MyMessageEvent event){
        if (event.getCode() == MAIN_TRANSFERPLAN) {
            setCurrentTab(2);
        }
    }

   @Override
   protected void onDestroy() {
     super.onDestroy();
     // Pairs with the register call in onCreate.
     EventBus.getDefault().unregister(this);
   }
}
