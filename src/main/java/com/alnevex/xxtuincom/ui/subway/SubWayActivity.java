/*
 * Shows subway lines on a map above a bottom panel that holds one tab and one ViewPager page of
 * stations per line. onCreate sets up the map, listeners, location and ads, then hands the
 * intent's SubWayModel to SubWayViewModel. The title LiveData builds the tab row, with each tab
 * carrying its SubWayTitleModel as tag. The stations LiveData then builds one list page per tab,
 * looked up by that tag's gid, so it relies on the tabs already existing. Page changes call
 * showNearestStation, which asks the view model for the line's BusLineItem; its LiveData triggers
 * drawBusLine, while list taps and flagged stations move one shared station marker that opens
 * navigation when tapped.
 */
package com.alnevex.xxtuincom.ui.subway;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.SubWayAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.databinding.ActivitySubWayBinding;
import com.alnevex.xxtuincom.databinding.ViewSubwayRecyclerviewBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.alnevex.xxtuincom.widget.overlay.BusLineOverlay;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubWayActivity extends AMapBaseActivity {

    /**
     * Intent extra key: startActivity stores the SubWayModel under it and onCreate reads it back
     * with getParcelableExtra, so the model travels as a Parcelable.
     */
    public static final String SUBWAY_MODEL = "subway_model";

    public static void startActivity(Context context, SubWayModel model) {
        Intent intent = new Intent(context, SubWayActivity.class);
        intent.putExtra(SUBWAY_MODEL, model);
        context.startActivity(intent);

    }

    private ActivitySubWayBinding binding;

    /**
     * Same view as binding.busMapStretchImage; slidePanel swaps its icon once each slide has
     * finished.
     */
    private ImageView fullScreenButton;

    /**
     * Built in setupListeners during onCreate, before any SubWayAdapter is created, and handed to
     * every page's adapter.
     */
    private BaseAdapterDelegate.OnClickListener<SubWayItemModel> itemClickListener;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Tab currently highlighted; stays null until titles arrive, and selectTab does nothing while
     * it is null.
     */
    private TextView selectedTab;

    /**
     * The only station marker on the map; both list taps and showNearestStation remove it before
     * adding a replacement.
     */
    private Marker stationMarker;

    /**
     * Preference flag, true by default, set to false the first time the permission prompt is
     * shown, so the prompt appears at most once.
     */
    private final String askPermissionKey = "ask_for_permission";

    /**
     * Flipped only in the slide animation's end callback, so it describes where the panel ended
     * up, not where it is heading.
     */
    private boolean isPanelExpanded = false;

    /**
     * Route overlay currently drawn; drawBusLine removes it before adding the next, so only one
     * line's route is shown.
     */
    private BusLineOverlay busLineOverlay;

    private SubWayViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySubWayBinding) setToolbarContentView(this, R.layout.activity_sub_way);
        setTitle("广州地铁", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // The map view gets its own onCreate with the saved state before setupMap uses it.
        binding.mapView.onCreate(savedInstanceState);
        setupMap(binding.mapView);
        // markerClickListener is a field initializer, so it already exists when onCreate runs.
        aMap.setOnMarkerClickListener(markerClickListener);
        setupLocationStyle();
        setLocationType(6);
        setupListeners();

        ViewGroup.LayoutParams params = binding.busMapRelaList.getLayoutParams();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The list panel takes 40% of the screen height; for example, a 1920 px display gives 768
        // px.
        params.height = (int) (outMetrics.heightPixels * 0.4);
        binding.busMapRelaList.setLayoutParams(params);
        // Starts the camera at the last location held by AMapData, converted first, before any
        // fresh position is known.
        LatLng latLng = GPSTOAMAP.convertFromAMap(AMapData.getLocation().getLongitude(), AMapData.getLocation().getLatitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.7f));

        // With permissions held, the camera centres on the current position. Without them, the
        // first launch asks once with request code 33, and later launches move to the current
        // position without asking again.
        if (PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions, MyOnceLocationManager.appOpsPermissions)) {
            moveToNowPosition();
        } else {
            if (getPreferences(MODE_PRIVATE).getBoolean(askPermissionKey, true)) {
                getPreferences(MODE_PRIVATE).edit().putBoolean(askPermissionKey, false).apply();
                PermissionDispatcher
                        .requestPermissions(SubWayActivity.this, getString(R.string.tip_amap_permission),
                                33,
                                MyOnceLocationManager.needPermissions);
            } else {
                moveToNowPosition();
            }
        }

        SubWayModel subWayModel = getIntent().getParcelableExtra(SUBWAY_MODEL);
        viewModel = ViewModelProviders.of(this).get(SubWayViewModel.class);
        // Observers are attached before loadModel publishes, so the tab and station handlers
        // receive the model's values.
        observeViewModel();

        loadAdvertisement();

        viewModel.loadModel(subWayModel);

    }

    /**
     * Requests ads for position "10016" and fills the bottom banner on success; error, start,
     * finish and network callbacks do nothing.
     */
    private void loadAdvertisement() {
        SortAdvertisementQuery query = new SortAdvertisementQuery();
        query.positoinid = "10016";
        HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack<List<AdvertisementResult>>() {
            @Override
            public void onSuccess(List<AdvertisementResult> advertisementResults) {
                showAdvertisements(advertisementResults);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            public void showAdvertisements(List<AdvertisementResult> advertisements) {
                // A null or empty result leaves the banner container untouched.
                if (advertisements == null || advertisements.isEmpty()) return;

                AdUtil.setupAdBanner(SubWayActivity.this, binding.adBottomBanner.adContainer, advertisements);
            }
        });
    }

    private void observeViewModel() {
        viewModel.getTitleLiveData().observe(this, new ViewModelObserver<List<SubWayTitleModel>>() {

            @Override
            public void onSuccess(List<SubWayTitleModel> list) {
                // Creates one tab per title in list order. The first tab gets the select_tab
                // background and becomes selectedTab; the others get select_tab_2.
                for (int i = 0; i < list.size(); i++) {
                    TextView textView = createTabView(list.get(i).title, i);
                    textView.setTag(list.get(i));
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.select_tab);
                        textView.setSelected(true);
                        selectedTab = textView;
                    } else {
                        textView.setBackgroundResource(R.drawable.select_tab_2);
                    }
                    binding.linerTab.addView(textView);
                }
                // Called with the same view that is already selectedTab, so it unsets and then
                // resets that tab, leaving it selected with the 333333 text colour. With an empty
                // list, selectedTab is still null and nothing happens.
                selectTab(selectedTab);
            }

            @Override
            public void onError(Throwable error) {
                showToast(error);
            }

            @Override
            public void onLoading() {

            }

        });
        viewModel.getStationsLiveData().observe(this, new ViewModelObserver<Map<String, List<SubWayItemModel>>>() {
            @Override
            public void onSuccess(Map<String, List<SubWayItemModel>> adapters) {
                // Builds one page per tab child, in tab order, so page index equals tab index.
                // Each page's list comes from the map under that tab's gid; a gid absent from the
                // map hands the adapter null.
                List<View> views = new ArrayList<View>();
                for (int i = 0; i < binding.linerTab.getChildCount(); i++) {
                    ViewSubwayRecyclerviewBinding viewBinding = DataBindingUtil
                            .inflate(LayoutInflater.from(getContext()), R.layout.view_subway_recyclerview, null, false
                            );
                    SubWayAdapter adapter = new SubWayAdapter(SubWayActivity.this, itemClickListener);
                    SubWayTitleModel titleModel = (SubWayTitleModel) binding.linerTab.getChildAt(i).getTag();
                    adapter.setList(adapters.get(titleModel.gid));
                    viewBinding.recyclerView.setAdapter(adapter);
                    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter.notifyDataSetChanged();
                    views.add(viewBinding.getRoot());
                }
                binding.viewPager.setAdapter(new ViewPagerAdapter(views));
                // The page change listener is attached only after this, so the first page's line
                // and nearest station are handled here directly.
                showNearestStation(0);
                binding.viewPager.addOnPageChangeListener(pageChangeListener);
            }

            @Override
            public void onError(Throwable error) {
                showToast(error);
            }

            @Override
            public void onLoading() {

            }

        });

        // Each BusLineItem published by loadBusLine redraws the route; errors are ignored.
        viewModel.getBusLineLiveData().observe(this, new ViewModelObserver<BusLineItem>() {
            @Override
            public void onSuccess(BusLineItem busLine) {
                drawBusLine(busLine);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onLoading() {

            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.subway_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Scans the stored app configs for key "h5.subway" and opens each matching value as a web
        // page with a banner. With no configs or no match, nothing opens.
        if (item.getItemId() == R.id.menu_subway) {
            List<AppConfigResult> list = AppPreference.getInstance().getAppConfigs();
            if (list != null && list.size() != 0) {
                for (AppConfigResult data : list) {
                    if ("h5.subway".equals(data.key)) {
                        Html5Activity.startHtml5WithBanaerActivity(getContext(), data.value, "广州地铁", "10016");
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the selected state and the dark text colour from the current tab to textView, and
     * greys the old tab. Backgrounds are not changed here.
     */
    private void selectTab(TextView textView) {

        if (selectedTab == null) return;
        selectedTab.setSelected(false);
        selectedTab.setTextColor(getResources().getColor(R.color.color_888888));
        textView.setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        selectedTab = textView;
    }

    /**
     * Fixed 80 dp wide tab with 10 dp side padding. The captured index only switches the ViewPager
     * page; the page change listener then updates the highlight and the map.
     */
    private TextView createTabView(String tabText, final int index) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setText(tabText);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(AppTool.dp2px(getContext(), 10.0F), 0, AppTool.dp2px(getContext(), 10.0F), 0);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(AppTool.dp2px(getContext(), 80.0F), ViewGroup.LayoutParams.MATCH_PARENT));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.viewPager.setCurrentItem(index);
            }
        });

        return textView;
    }

    private void setupListeners() {
        fullScreenButton = binding.busMapStretchImage;
        binding.busMapStretchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The distance is linerList's height, read at click time. For example, at 600 px a
                // collapsed panel moves by +600 and an expanded one by -600, returning it to where
                // it started.
                if (isPanelExpanded) {
                    slidePanel(binding.busMapRelaList, -binding.linerList.getHeight());
                } else {
                    slidePanel(binding.busMapRelaList, binding.linerList.getHeight());
                }
            }
        });

        itemClickListener = new BaseAdapterDelegate.OnClickListener<SubWayItemModel>() {
            @Override
            public void onClick(View view, SubWayItemModel item, int position) {
                // A station without coordinates returns here, leaving any existing marker in
                // place.
                if (item.latLonPoint == null) {
                    return;
                }
                if (stationMarker != null) {
                    stationMarker.remove();
                }
                if (item.latLonPoint == null) {
                    return;
                }
                // addStationMarker also animates the camera to the station.
                stationMarker = addStationMarker(item.name,
                        new LatLng(item.latLonPoint.getLatitude(), item.latLonPoint.getLongitude()));
            }
        };

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page index maps straight to tab index because pages were built in tab order.
                selectTab((TextView) binding.linerTab.getChildAt(position));
                showNearestStation(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
    }

    /**
     * The icon is the marker_subway layout rendered to a bitmap with the title. Anchor (0.5, 0.8)
     * puts the map point at the icon's horizontal centre, 80% of the way down. The title stored
     * with setObject is what markerClickListener checks.
     */
    private Marker addStationMarker(String title, LatLng latlng) {
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.8f)
                .position(latlng).draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(screenShot(LayoutInflater.from(this).inflate(R.layout.marker_subway, null), title)));
        Marker marker = aMap.addMarker(markerOption);
        marker.setInfoWindowEnable(false);
        marker.setObject(title);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15.7f));
        return marker;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
     * origin and returns its drawing cache as the bitmap. addStationMarker inflates a fresh view
     * for each call; a null view throws IllegalArgumentException.
     */
    public final Bitmap screenShot(View v, String title) {
        if (v == null) {
            throw new IllegalArgumentException("parameter can't be null.");
        }
        ((TextView) v.findViewById(R.id.marker_tv_title)).setText(title);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    /**
     * Draws the page's line, then scrolls the page's list to each station flagged isclose and
     * marks it. The loop does not stop, so the last flagged station keeps the marker. A flagged
     * station without coordinates returns after the old marker has been removed.
     */
    private void showNearestStation(int position) {
        // Publishes this tab's BusLineItem through the view model, which triggers drawBusLine
        // before the station list is scanned.
        viewModel.loadBusLine(((SubWayTitleModel) binding.linerTab.getChildAt(position).getTag()).gid);
        // Finds the page by the same index as the tab, then the RecyclerView with id recycle
        // inside it, to read the adapter's items.
        ConditionRecyclerView recyclerView = (ConditionRecyclerView) ((ViewPagerAdapter) binding.viewPager.getAdapter()).getViews().get(position).findViewById(R.id.recycle);
        List<Object> items = ((SubWayAdapter) recyclerView.getmRecycler().getAdapter()).getList();
        for (int i = 0; i < items.size(); i++) {
            SubWayItemModel model = (SubWayItemModel) items.get(i);
            if (model.isclose) {
                recyclerView.scrollToPosition(i);
                if (stationMarker != null) {
                    stationMarker.remove();
                }
                if (model.latLonPoint == null) {
                    return;
                }
                stationMarker = addStationMarker(model.name,
                        new LatLng(model.latLonPoint.getLatitude(), model.latLonPoint.getLongitude()));
            }
        }

    }

    // Only station markers carry a title; tapping one starts navigation to it
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if ((String) marker.getObject() == null) return false;
            LatLng latLng = marker.getPosition();
            GPSTOAMAP.convertFromAMap(latLng.longitude, latLng.latitude);
            // Navigation targets the marker's own map position.
            AmapNaviActivity.startActivity(getContext(), new NaviLatLng(latLng.latitude, latLng.longitude));
            return false;
        }
    };

    /**
     * Removes the previous route before drawing this one; the start, end and stop icons all use
     * the same dot drawable.
     */
    private void drawBusLine(BusLineItem item) {
        if (busLineOverlay != null) {
            busLineOverlay.removeFromMap();
        }
        busLineOverlay = new BusLineOverlay(this, aMap, item) {
            @Override
            protected BitmapDescriptor createStartIcon() {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
            }

            @Override
            protected BitmapDescriptor createEndIcon() {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
            }

            @Override
            protected BitmapDescriptor createBusIcon() {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_dot);
            }
        };
        busLineOverlay.addToMap();
    }

    /**
     * Runs a 200 ms linear vertical translation. fillAfter keeps the drawn position until the end
     * callback clears the animation and shifts the real Y by the same distance. The view then
     * really sits where it was drawn, and the expanded flag and button icon flip.
     */
    private void slidePanel(final View view, final int distance) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, distance);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setY(distance + view.getY());
                if (isPanelExpanded) {
                    if (fullScreenButton != null) {
                        fullScreenButton.setImageResource(R.drawable.btm_fullsreen);
                    }
                    isPanelExpanded = false;
                } else {
                    if (fullScreenButton != null) {
                        fullScreenButton.setImageResource(R.drawable.btm_exitfullsreen);
                    }
                    isPanelExpanded = true;
                }
            }
        });
        view.startAnimation(animation);
    }

    private void moveToNowPosition() {
        // Uses the same 15.7 zoom as the initial camera and station markers.
        moveNowPosition(aMap, 15.7f);
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the stored view and returns it as the
     * page key, so isViewFromObject can compare by identity. destroyItem only detaches the view,
     * which stays in the list for reuse and for showNearestStation through getViews.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
