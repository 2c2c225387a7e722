/*
 * Plans a trip between a start and an end point by bus, car or on foot, and shows the results on
 * an AMap map and in a panel for each mode. The start and end live in one shared StartAndEnd
 * object. Every change to it is posted to the view model's start-and-end LiveData, and that
 * observer stores the object and calls recalculateRoute. recalculateRoute clears the old overlays
 * and starts the search for the current mode. Bus and walk results come back through view-model
 * LiveData observers, while drive results come back through AMapNavi calls on DriveRouteListener.
 * The location check at the end of onCreate can fill in a missing start from the device position,
 * which then triggers the first search.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.alnevex.nutil.PermissionDispatcher.AfterPermissionGranted;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.BusPlanDetailAdapter;
import com.alnevex.xxtuincom.adapter.DrivePlanAdapter;
import com.alnevex.xxtuincom.adapter.delegate.WalkPlanDelegate;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByNameResult;
import com.alnevex.xxtuincom.databinding.ActivityTransferPlanBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.search.MapSearchActivity;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanBusModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanEndModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanStartModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanWalkModel;
import com.alnevex.xxtuincom.ui.transferplan.model.DrivePlanModel;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;
import com.alnevex.xxtuincom.widget.overlay.BusRouteSelectOverlay;
import com.alnevex.xxtuincom.widget.overlay.DriveRouteOverlay;
import com.alnevex.xxtuincom.widget.overlay.WalkRouteSelectOverlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the permission callbacks so that PermissionDispatcher can report the location request
 * back to this activity.
 */
public class TransferPlanActivity extends AMapBaseActivity implements PermissionDispatcher.PermissionCallbacks {

    /**
     * The travel mode whose panel and map overlay are shown; switchTrafficMode moves between these
     * modes and recalculateRoute branches on them.
     */
    enum TrafficMode implements Serializable {
        TRAFFIC_BUS,
        TRAFFIC_DRIVE,
        TRAFFIC_WALK
    }

    private ActivityTransferPlanBinding binding;
    /**
     * Stays null until the first switchTrafficMode call, so that call never matches the current
     * mode and always runs through.
     */
    private TrafficMode trafficMode;

    private BottomSheetBehavior bottomSheetBehavior;

    private BusPlanAdapter busPlanAdapter;//公交线路列表,显示拥有各种交通方式的路线方案(如:12路->快速->495路)
    private NewBusPlanAdapter newBusPlanAdapter;

    private BusPlanDetailAdapter busPlanDetailAdapter;//路线方案中每一项如(12路->快速->495路)的详细步骤

    /**
     * Bus plans sorted by duration; a position in this list is also the pager page, the row in the
     * plan list and the indicator dot index.
     */
    private List<BusPath> busPaths = new ArrayList<>();

    private DrivePlanAdapter drivePlanAdapter;

    private List<DrivePlanModel> drivePlans = new ArrayList<>();

    private AMapNavi aMapNavi;
    private AMapNaviListener naviListener;

    /**
     * Index of the highlighted drive route in drivePlans; the overlay and AMapNavi are both
     * pointed at this entry.
     */
    private int selectedDriveIndex = 0;


    private WalkPlanAdapter walkPlanAdapter;
    private IntelligentMethodFragment intelligentMethodFragment;
    private IntelligentMethodFragment.DriveMode driveMode = new IntelligentMethodFragment.DriveMode();

    private List<WalkPlanModel> walkPlans = new ArrayList<>();


    /**
     * Created once in setupViews and then shown and dismissed around the route-by-name lookup.
     */
    private AlertDialog loadingDialog;
    private TransferPlanViewModel viewModel;

    /**
     * Replaced on each addStartMarker call, which adds a new marker every time.
     */
    private Marker locationMarker;
    private BusRouteSelectOverlay busRouteOverlay;
    private DriveRouteOverlay driveRouteOverlay;
    private WalkRouteSelectOverlay walkRouteOverlay;

    private RouteSearch routeSearch;

    /**
     * When true the activity starts in drive mode and hides every result panel until both the
     * start and the end are valid.
     */
    private boolean isModelMode;


    private int spareIndex = 0;

    /**
     * Holds 16 when the start is being picked and 17 when the end is; onActivityResult reads this
     * field, not its requestCode, to decide which end gets the picked place.
     */
    private int searchRequestCode;

    /**
     * Current start and end names and coordinates; it is mutated in place, then posted to the view
     * model, and the observer stores the posted object back here.
     */
    private TransferPlanViewModel.StartAndEnd startAndEnd = new TransferPlanViewModel.StartAndEnd();

    public static void startActivity(AppActivity activity) {
        activity.startActivity(new Intent(activity, TransferPlanActivity.class));
    }

    /**
     * The "is-model" extra makes readIntentExtras set isModelMode, so the screen opens in drive
     * mode.
     */
    public static void startActivityAsModel(AppActivity activity) {
        Intent intent = new Intent(activity, TransferPlanActivity.class);
        intent.putExtra("is-model", true);
        activity.startActivity(intent);
    }

    public static void startActivity(AppActivity activity, String endName, LatLng endLatLng) {
        Intent intent = new Intent(activity, TransferPlanActivity.class);
        intent.putExtra("end_name", endName);
        intent.putExtra("end_latlng", endLatLng);

        activity.startActivity(intent);
    }

    /**
     * Passes both ends; readIntentExtras treats the "st" extra as a fixed start, named by "en",
     * and switches to model mode.
     */
    public static void startActivityForNavPark(AppActivity activity, LatLng st, LatLng end, String en, String endName) {
        Intent intent = new Intent(activity, TransferPlanActivity.class);
        intent.putExtra("end_latlng", end);
        intent.putExtra("st", st);
        intent.putExtra("end_name", endName);
        intent.putExtra("en", en);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_plan);
        binding.mapView.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(TransferPlanViewModel.class);

        // Observers are registered before anything can post, because checkLocationPermission below
        // may post a start position straight away.
        observeViewModels();

        readIntentExtras();

        // Must run after readIntentExtras, because the first mode it selects and the texts it
        // shows depend on the extras.
        setupViews();

        setupClickListeners();

        // When permission is already held this locates the device, posts the start and end, and
        // through the observer starts the first search.
        checkLocationPermission();
    }

    /**
     * Copies the end from the extras; a missing end leaves nulls, which updateLocationText shows
     * as a prompt.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String endName = intent.getStringExtra("end_name");
        LatLng endPos = intent.getParcelableExtra("end_latlng");
        startAndEnd.end = endName;
        startAndEnd.endLatLng = endPos;

        LatLng st = intent.getParcelableExtra("st");
        isModelMode = intent.getBooleanExtra("is-model", false);
        // A start passed in by intent also shows the walk tab and forces model mode, so setupViews
        // opens in drive mode.
        if (st != null) {
            startAndEnd.startLatLng = st;
            startAndEnd.start = intent.getStringExtra("en");

            binding.trafficWalkLayout.setVisibility(View.VISIBLE);
            isModelMode = true;
        }
    }


    /**
     * Builds the map, dialog, route search and the three panels, then selects the first mode
     * without searching yet.
     */
    private void setupViews() {
        //init map
        setupMap(binding.mapView);

        setStatusBarColor(R.color.color_000000);

        updateLocationText(startAndEnd);

        //创建加载对话框
        loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(this, false);
        // The dialog is dismissed at once so that the view-model observers can later show and hide
        // the same instance.
        loadingDialog.dismiss();

        //创建RouteSearch对象
        routeSearch = new RouteSearch(this);

        // The bottom sheet must exist before switchTrafficMode runs, because selecting bus mode
        // collapses it.
        setupBottomSheet();
        setupDrivePanel();
        setupWalkPanel();

        //drive mode when started as model, bus mode otherwise
        switchTrafficMode(isModelMode ? TrafficMode.TRAFFIC_DRIVE : TrafficMode.TRAFFIC_BUS, true);
    }

    /**
     * The bus result area is a bottom sheet with two states: the plan list, and a detail pager for
     * one plan with its step list.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.busPlanResultFrame);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The arrow points up while collapsed, inviting an expand, and down otherwise.
                binding.busPlanInclude.arrowImage.setImageResource(BottomSheetBehavior.STATE_COLLAPSED
                        == newState ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("TransferPlanActivity", "onSlide: " + slideOffset);
                // While the plan list is showing, sliding does not change the content; only a drag
                // in detail view is handled.
                if (binding.busPlanListInclude.planRecycler.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Past halfway, for example at an offset of 0.6, the sheet turns into the detail
                // view and the app bar slides out.
                if (slideOffset > 0.5) {
                    moveLocationViewUp();
                    binding.busPlanListInclude.planRecycler.setVisibility(View.GONE);
                    binding.busPlanInclude.collapseButton.setVisibility(View.VISIBLE);
                } else if (slideOffset <= 0) {
                    moveLocationViewDown();
                    binding.busPlanListInclude.planRecycler.setVisibility(View.VISIBLE);
                    binding.busPlanInclude.collapseButton.setVisibility(View.GONE);
                    showBusPanel(false);
                }
            }
        });
        binding.busPlanInclude.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between collapsed and expanded; any other state goes to collapsed.
                bottomSheetBehavior.setState(bottomSheetBehavior.getState()
                        == BottomSheetBehavior.STATE_COLLAPSED
                        ? BottomSheetBehavior.STATE_EXPANDED
                        : BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        busPlanAdapter = new BusPlanAdapter(this);

        newBusPlanAdapter = new NewBusPlanAdapter(this);
        binding.busPlanListInclude.planRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.busPlanListInclude.planRecycler.setAdapter(newBusPlanAdapter);

        // The pager and the list adapter get the same sorted busPaths from showBusPaths, so their
        // positions line up.
        binding.busPlanInclude.pager.setAdapter(busPlanAdapter);
        newBusPlanAdapter.setOnItemClickListener(new NewBusPlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BusPath busPath, final int position) {
                // Tapping a plan in the list opens its detail: the list is hidden, the pager jumps
                // to the same index and the sheet grows.
                binding.busPlanListInclude.planRecycler.setVisibility(View.GONE);
                binding.busPlanInclude.collapseButton.setVisibility(View.VISIBLE);

                selectBusPlan(position);
                // setCurrentItem may also fire onPageSelected, which calls selectBusPlan again for
                // the same index.
                binding.busPlanInclude.pager.setCurrentItem(position);
                moveLocationViewUp();
                adjustBottomSheetHeight();
            }
        });
        binding.busPlanInclude.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager keeps the dots, step list and map highlight on the same plan.
                selectBusPlan(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tap on a bus line in the step list starts a route-by-name lookup; its result opens the
        // real-time bus screen.
        busPlanDetailAdapter = new BusPlanDetailAdapter(this, model -> viewModel.queryRouteByName(model));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.busPlanInclude.detailRecycler.setLayoutManager(layoutManager);
        binding.busPlanInclude.detailRecycler.setAdapter(busPlanDetailAdapter);

        //创建路线显示用的RouteOverlay
        busRouteOverlay = new BusRouteSelectOverlay(aMap);
    }

    /**
     * Shows one plan in detail by marking its indicator dot, listing its steps and highlighting
     * its route on the map.
     */
    private void selectBusPlan(int position) {
        for (int i = 0; i < binding.busPlanInclude.indicatorLayout.getChildCount(); i++) {
            binding.busPlanInclude.indicatorLayout.getChildAt(i).setSelected(false);
        }
        // The position indexes the indicator children, which addIndicator builds one per entry of
        // busPaths.
        binding.busPlanInclude.indicatorLayout.getChildAt(position).setSelected(true);
        showBusSteps(busPaths.get(position));
        // The overlay identifies a route by the hashCode of its step list, the same list that
        // drawBusRoutes passed to drawRoute.
        busRouteOverlay.selectRoute(busPaths.get(position).getSteps().hashCode());
        busRouteOverlay.zoomToRoute(AppTool.dp2px(getContext(), 150),
                AppTool.dp2px(getContext(), 160));
    }

    private void setupDrivePanel() {
        intelligentMethodFragment = IntelligentMethodFragment.newInstance();

        // One span laid out horizontally gives a single row of drive plans that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1, GridLayoutManager.HORIZONTAL, false);
        binding.drivePlansList.setLayoutManager(layoutManager);

        // Choosing a drive plan updates the map highlight and the route AMapNavi will navigate,
        // keeping both on the same index.
        drivePlanAdapter = new DrivePlanAdapter(this, (position, model) -> {
            //map
            selectedDriveIndex = position;
            driveRouteOverlay.selectRoute(selectedDriveIndex,
                    AppTool.dp2px(getContext(), 160), AppTool.dp2px(getContext(), 165));

            //navi
            aMapNavi.selectRouteId(model.routeId);
        });
        binding.drivePlansList.setAdapter(drivePlanAdapter);

        // This listener on locateLayout is replaced by the one in setupClickListeners, which runs
        // later and sets checkLocationPermission on the same view.
        binding.locateLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        binding.locateBusLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        binding.locateWalkLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        binding.suggestLayout.setOnClickListener(v -> {
            // The visible drive progress frame marks a calculation in progress, so options cannot
            // be changed in the middle of it.
            if (binding.driveProgressFrame.getVisibility() == View.VISIBLE) {
                showToast("计算路径中,请稍候...");
                return;
            }
            intelligentMethodFragment.show(getSupportFragmentManager(), IntelligentMethodFragment.class.getSimpleName());
        });
        // New avoid options are stored and a new calculation is started at once;
        // calculateDriveRoute reads them from driveMode.
        intelligentMethodFragment.setListener(driveMode -> {
            this.driveMode = driveMode;
            recalculateRoute();
        });
        binding.guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmapNaviActivity.startActivity(TransferPlanActivity.this,
                        new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude),
                        TransferPlanActivity.class.getSimpleName());
            }
        });

        driveRouteOverlay = new DriveRouteOverlay(aMap);
    }

    /**
     * Each walk plan row can start turn-by-turn navigation to the end point or open a detail
     * screen for that plan.
     */
    private void setupWalkPanel() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        walkPlanAdapter = new WalkPlanAdapter(this, new WalkPlanDelegate.ItemListener() {
            @Override
            public void onItemAction(int index, WalkPlanModel model) {
                AmapNaviActivity.startActivity(TransferPlanActivity.this,
                        new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude),
                        TransferPlanActivity.class.getSimpleName());
            }

            // Despite its name, this callback opens the walk detail screen for the model.
            @Override
            public void onItemRemove(int index, WalkPlanModel model) {
                WalkDetailActivity.startActivity(TransferPlanActivity.this, model);
            }

            @Override
            public void onItemClick(int i, WalkPlanModel walkPlanModel) {

            }
        });
        binding.walkPlansList.setLayoutManager(layoutManager);
        binding.walkPlansList.setAdapter(walkPlanAdapter);

        walkRouteOverlay = new WalkRouteSelectOverlay(aMap);
    }

    private void setupClickListeners() {
        binding.backImage.setOnClickListener(v -> finish());
        // This replaces the moveNowPosition listener set on the same view in setupDrivePanel, so
        // the locate button rechecks permission and relocates.
        binding.locateLayout.setOnClickListener(v -> checkLocationPermission());

        binding.trafficBusLayout.setOnClickListener(v -> switchTrafficMode(TrafficMode.TRAFFIC_BUS, false));
        binding.trafficDriveLayout.setOnClickListener(v -> switchTrafficMode(TrafficMode.TRAFFIC_DRIVE, false));
        binding.trafficWalkLayout.setOnClickListener(v -> switchTrafficMode(TrafficMode.TRAFFIC_WALK, false));

        binding.clearStartImage.setOnClickListener(v -> binding.startText.setText(""));
        binding.clearEndImage.setOnClickListener(v -> binding.endText.setText(""));

        //swap start and end
        binding.changeImage.setOnClickListener(v -> {
            // Swapping needs both coordinates, because the swapped start must pass the checks in
            // recalculateRoute.
            if (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng)) {
                showToast("请先完善起终点信息");
                return;
            }
            // A visible progress frame for the current mode means a search is still running, so a
            // swap now would start a second search over it.
            if ((TrafficMode.TRAFFIC_BUS == trafficMode && binding.busProgressFrame.getVisibility() == View.VISIBLE)
                    || (TrafficMode.TRAFFIC_DRIVE == trafficMode && binding.driveProgressFrame.getVisibility() == View.VISIBLE)
                    || (TrafficMode.TRAFFIC_WALK == trafficMode && binding.walkProgressFrame.getVisibility() == View.VISIBLE)) {
                showToast("计算路径中,请稍候...");
                return;
            }
            // Names and coordinates swap together; posting the object triggers the observer, which
            // recalculates in the current mode.
            String start = startAndEnd.start;
            LatLng st = startAndEnd.startLatLng;
            startAndEnd.start = startAndEnd.end;
            startAndEnd.startLatLng = startAndEnd.endLatLng;
            startAndEnd.end = start;
            startAndEnd.endLatLng = st;

            viewModel.postStartAndEnd(startAndEnd);
        });

        //modify start or end location
        binding.startLayout.setOnClickListener(v -> {
            // The code is stored before the search screen opens because onActivityResult branches
            // on this field.
            searchRequestCode = 16;
            MapSearchActivity.startMapSearchActivity(this);
        });

        binding.endLayout.setOnClickListener(v -> {
            searchRequestCode = 17;
            MapSearchActivity.startMapSearchActivity(this);
        });
    }

    /**
     * Wires the four view-model streams to the UI: start and end changes trigger a search, and
     * bus, route-by-name and walk results fill the panels.
     */
    private void observeViewModels() {
        viewModel.getStartAndEndLiveData().observe(this, new ViewModelObserver<TransferPlanViewModel.StartAndEnd>() {
            @Override
            public void onSuccess(TransferPlanViewModel.StartAndEnd data) {
                updateLocationText(data);

                // The posted object becomes the shared state before recalculateRoute reads it.
                startAndEnd = data;

                //显示路线
                recalculateRoute();
            }

            @Override
            public void onError(Throwable error) {
                // A location failure shows the failure view in both the bus and drive panels.
                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailInclude.failLayout.setVisibility(View.VISIBLE);

                binding.driveProgressFrame.setVisibility(View.GONE);
                binding.transferFailDriveInclude.failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
            }
        });

        viewModel.getBusPathsLiveData().observe(this, new ViewModelObserver<List<BusPath>>() {
            @Override
            public void onSuccess(List<BusPath> data) {
                // Drive lines are cleared so that only bus routes stay on the map.
                driveRouteOverlay.clearAll();
                showBusPaths(data);

                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailInclude.failLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                driveRouteOverlay.clearAll();
                showToast(error.getMessage());
                // An NPE whose message mentions walking is shown as "too close, walk instead",
                // without the retry hint; any other error shows the retry text.
                if (error instanceof NullPointerException && error.getMessage() != null
                        && error.getMessage().contains("步行")) {
                    binding.transferFailInclude.failHint.setVisibility(View.GONE);
                    binding.transferFailInclude.failText.setText("距离较近,建议步行");
                } else {
                    binding.transferFailInclude.failHint.setVisibility(View.VISIBLE);
                    binding.transferFailInclude.failText.setText("计算路径失败,请重试...");
                }
                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailInclude.failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
                binding.busProgressFrame.setVisibility(View.VISIBLE);
                binding.transferFailInclude.failLayout.setVisibility(View.GONE);
            }
        });

        viewModel.getRouteByNameLiveData().observe(this, new ViewModelObserver<GetRouteByNameResult>() {
            @Override
            public void onSuccess(GetRouteByNameResult data) {
                // Opens the real-time bus screen for the looked-up route, always with direction
                // "0".
                loadingDialog.dismiss();

                RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
                model.route_id = data.i;
                model.route_name = data.n;
                model.start_name = data.start;
                model.end_name = data.end;
                model.direction = "0";

                RealBusActivity.startActivity(TransferPlanActivity.this, model);
            }

            @Override
            public void onError(Throwable error) {
                loadingDialog.dismiss();
            }

            @Override
            public void onLoading() {
                loadingDialog.show();
            }
        });

        viewModel.getWalkPlansLiveData().observe(this, new ViewModelObserver<List<WalkPlanModel>>() {
            @Override
            public void onSuccess(List<WalkPlanModel> data) {
                showWalkRoutes(data);

                binding.walkProgressFrame.setVisibility(View.GONE);
                // Starts at MAX_VALUE so that the loop finds the shortest walk; an empty list
                // starts at 0 and never shows the hint. For lengths 1500 and 1300 the minimum is
                // 1300 and the hint shows; for 1200 and 800 it is 800 and it does not.
                float len = data.isEmpty() ? 0 : Float.MAX_VALUE;
                for (WalkPlanModel walkPlanModel : data) {
                    len = Math.min(len, walkPlanModel.length);
                }
                // The hint appears when even the shortest walk is longer than 1000.
                if (len > 1000) {
                    showToast("距离过长，建议乘坐公交或驾车");
                }

            }

            @Override
            public void onError(Throwable error) {
                showToast(error);
                binding.walkProgressFrame.setVisibility(View.GONE);
                binding.transferFailWalkInclude.failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
                binding.walkProgressFrame.setVisibility(View.VISIBLE);
                binding.transferFailWalkInclude.failLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null name shows a gray prompt to pick that end; a set name shows in the dark text color.
     */
    private void updateLocationText(TransferPlanViewModel.StartAndEnd data) {
        binding.startText.setText(data.start == null ? "请选择出发点" : data.start);
        binding.endText.setText(data.end == null ? "请选择目的地" : data.end);
        binding.startText.setTextColor(data.start == null ? getResources().getColor(R.color.text_gray)
                : getResources().getColor(R.color.color_333333));
        binding.endText.setTextColor(data.end == null ? getResources().getColor(R.color.text_gray)
                : getResources().getColor(R.color.color_333333));
    }

    private void adjustBottomSheetHeight() {
        ViewGroup.LayoutParams params = binding.busPlanResultFrame.getLayoutParams();
        // Once loading is done the sheet may take 90% of the screen, so 1800 px on a 2000 px
        // screen; while loading it is held at 100dp.
        params.height = binding.busProgressFrame.getVisibility() == View.GONE
                ? (int) (AppTool.getScreenHeight(this) * 0.9) : AppTool.dp2px(getContext(), 100);
        binding.busPlanResultFrame.setLayoutParams(params);
    }

    private void moveLocationViewDown() {
        // Slides the app bar back by its measured height, and only when AppTool reports it hidden,
        // so the bar is not moved twice.
        if (!AppTool.isViewVisible(binding.appBarLayout)) {
            int moveY = binding.appBarLayout.getMeasuredHeight();
            AppTool.animateSlideDown(binding.appBarLayout, moveY);
        }
    }

    /**
     * The negative height makes the same slide helper move the bar up and off screen.
     */
    private void moveLocationViewUp() {
        if (AppTool.isViewVisible(binding.appBarLayout)) {
            int moveY = -binding.appBarLayout.getMeasuredHeight();
            AppTool.animateSlideDown(binding.appBarLayout, moveY);
        }
    }

    /**
     * Updates tab highlights and panel visibility for the new mode; initState true only sets up
     * the UI, otherwise a search follows.
     */
    private void switchTrafficMode(TrafficMode trafficMode, boolean initState) {
        // Choosing the mode already shown does nothing, not even a new search.
        if (this.trafficMode == trafficMode) {
            return;
        } else {
            this.trafficMode = trafficMode;
        }

        //如果点击的是公交,默认就收缩面板
        if (TrafficMode.TRAFFIC_BUS == trafficMode) {
            // Bus mode always opens with the sheet collapsed.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        binding.trafficBusLayout.setSelected(TrafficMode.TRAFFIC_BUS == trafficMode);
        binding.trafficDriveLayout.setSelected(TrafficMode.TRAFFIC_DRIVE == trafficMode);
        binding.trafficWalkLayout.setSelected(TrafficMode.TRAFFIC_WALK == trafficMode);

        binding.trafficBusImage.setImageResource(TrafficMode.TRAFFIC_BUS == trafficMode ?
                R.drawable.plan_bus_white : R.drawable.plan_bus_black);
        binding.trafficDriveImage.setImageResource(TrafficMode.TRAFFIC_DRIVE == trafficMode ?
                R.drawable.plan_drive_white : R.drawable.plan_drive_black);
        binding.trafficWalkImage.setImageResource(TrafficMode.TRAFFIC_WALK == trafficMode ?
                R.drawable.plan_walk_white : R.drawable.plan_walk_black);

        // In model mode, with either point missing or non-positive, every result panel stays
        // hidden; onActivityResult applies the same rule after a place is picked.
        if (isModelMode && (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng))) {
            binding.busPlanResultFrame.setVisibility(View.GONE);
            binding.constraintLayoutTop.setVisibility(View.GONE);
            binding.constraintLayoutBottom.setVisibility(View.GONE);
        } else {
            binding.busPlanResultFrame.setVisibility(TrafficMode.TRAFFIC_BUS == trafficMode ? View.VISIBLE : View.GONE);
            binding.constraintLayoutTop.setVisibility(TrafficMode.TRAFFIC_DRIVE == trafficMode ? View.VISIBLE : View.GONE);
            binding.constraintLayoutBottom.setVisibility(TrafficMode.TRAFFIC_WALK == trafficMode ? View.VISIBLE : View.GONE);
        }

        // Brings the app bar back, since the bus detail view may have slid it away.
        moveLocationViewDown();

        // The first call from setupViews stops here; the first search comes from the location
        // callback instead.
        if (initState) {
            return;
        }

        recalculateRoute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();

        // Drive mode searches again on every resume, which also rebuilds AMapNavi after
        // recalculateRoute has destroyed the old one.
        if (trafficMode == TrafficMode.TRAFFIC_DRIVE) {
            recalculateRoute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();

        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(naviListener);
            aMapNavi.destroy();
        }
        if (busRouteOverlay != null) {
            driveRouteOverlay.clearAll();
        }
        if (driveRouteOverlay != null) {
            driveRouteOverlay.clearAll();
        }
        if (walkRouteOverlay != null) {
            walkRouteOverlay.clearAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 is the one this code treats as a place picked on the search screen; other
        // codes leave the start and end unchanged.
        if (resultCode == 4) {
            String name = data.getStringExtra("location_name");
            LatLng latLng = data.getParcelableExtra("location_latlng");
            // Posting triggers the observer, which recalculates; a code other than 16 or 17
            // updates nothing.
            switch (searchRequestCode) {
                case 16:
                    startAndEnd.start = name;
                    startAndEnd.startLatLng = latLng;

                    viewModel.postStartAndEnd(startAndEnd);
                    break;
                case 17:
                    startAndEnd.end = name;
                    startAndEnd.endLatLng = latLng;

                    viewModel.postStartAndEnd(startAndEnd);
                    break;
            }

            // Repeats the panel-visibility rule of switchTrafficMode, because a pick can make both
            // points valid, or leave one missing, without a mode change.
            if (isModelMode) {

                if (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.busPlanResultFrame.setVisibility(View.GONE);
                            binding.constraintLayoutTop.setVisibility(View.GONE);
                            binding.constraintLayoutBottom.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.busPlanResultFrame.setVisibility(trafficMode == TrafficMode.TRAFFIC_BUS
                                    ? View.VISIBLE : View.GONE);
                            binding.constraintLayoutTop.setVisibility(trafficMode == TrafficMode.TRAFFIC_DRIVE
                                    ? View.VISIBLE : View.GONE);
                            binding.constraintLayoutBottom.setVisibility(trafficMode == TrafficMode.TRAFFIC_WALK
                                    ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the sheet to list view: half the screen tall, list shown, collapse button hidden,
     * and expanded only when isBusList is true.
     */
    private void showBusPanel(boolean isBusList) {
        ViewGroup.LayoutParams busPlanResultFrameParams = binding.busPlanResultFrame.getLayoutParams();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Half the screen height, so 1000 px on a 2000 px screen.
        busPlanResultFrameParams.height = (int) (AppTool.getScreenHeight(this) * 0.5);
        binding.busPlanResultFrame.setLayoutParams(busPlanResultFrameParams);
        binding.busPlanListInclude.planRecycler.setVisibility(View.VISIBLE);
        binding.busPlanInclude.collapseButton.setVisibility(View.INVISIBLE);
        // showBusPaths passes true to open the list over new results; the slide-down path passes
        // false.
        bottomSheetBehavior.setState(isBusList ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to PermissionDispatcher, with this activity as the callback
        // target.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        locateCurrentPosition();// Successfully granted permissions.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showPermissionDeniedDialog(perms);//permission denied
    }

    /**
     * Locates at once when the permissions are held; otherwise asks with request code 33.
     */
    private void checkLocationPermission() {
        if (PermissionDispatcher.hasPermissions(getContext(),
                MyOnceLocationManager.needPermissions,
                MyOnceLocationManager.appOpsPermissions)) {
            locateCurrentPosition();
        } else {
            // Code 33 matches the AfterPermissionGranted tag on locateCurrentPosition.
            PermissionDispatcher.requestPermissions(this,
                    getString(R.string.tip_amap_permission),
                    33,
                    MyOnceLocationManager.needPermissions);
        }
    }


    /**
     * Moves the map to the device and, on a fix, sets the start if none is set, marks it and posts
     * the start and end.
     */
    @AfterPermissionGranted(33)
    private void locateCurrentPosition() {
        moveNowPosition(aMap, 15.7f, new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation myLocation) {
                // Error code 0 is a successful AMap location fix.
                if (myLocation.getAMapLocation().getErrorCode() == 0) {
                    // The start becomes the current location only when none is set yet. A start
                    // passed in by intent or chosen by search therefore keeps its name and position.
                    if (startAndEnd.startLatLng == null) {
                        startAndEnd.start = "我的位置";
                        startAndEnd.startLatLng = GPSTOAMAP.convertFromAMap(myLocation.getLongitude(), myLocation.getLatitude());
                    }
                    addStartMarker();
                    viewModel.postStartAndEnd(startAndEnd);
                } else {
                    // A failed fix is posted as an error, which the start-and-end observer shows
                    // as failure in the bus and drive panels.
                    viewModel.getStartAndEndLiveData().postValue(ViewModelResponse.error(new ServerException(
                            myLocation.getAMapLocation().getErrorInfo())));
                }
            }
        });
    }

    private void showPermissionDeniedDialog(List<String> perms) {
        // A permanent denial leads to the app settings dialog with request code 112; otherwise a
        // plain notice that cannot be dismissed by an outside touch or back.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            // 判断被拒绝的权限信息中是否有 Never ask again ，如果有，则提示用户到设置中去打开权限
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButton(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .setRequestCode(112)
                    .build().show();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * desc: 显示路线
     */
    private void recalculateRoute() {
        // A missing start, or one with a latitude or longitude of 0 or less, requests the device
        // location; the resulting post calls this method again. A longitude of -0.12, for example,
        // also counts as missing.
        if (startAndEnd.startLatLng == null
                || startAndEnd.startLatLng.latitude <= 0
                || startAndEnd.startLatLng.longitude <= 0) {
            locateCurrentPosition();
            return;
        }

        // With no valid end yet there is nothing to search for, and the old overlays stay.
        if (isInvalidLatLng(startAndEnd.endLatLng)) {
            return;
        }

        //清除之前的路线
        busRouteOverlay.clearPaths(busPaths);
        driveRouteOverlay.clearAll();
        walkRouteOverlay.clearAll();

        // The previous AMapNavi is torn down so that registerNaviListener can take a fresh
        // instance and add the listener only once.
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(naviListener);
            aMapNavi.destroy();
        }

        // Clears the view model's subscriptions before a new request is made.
        viewModel.clearSubscriptions();

        // 发送请求,计算路线
        if (trafficMode == TrafficMode.TRAFFIC_BUS) {
            viewModel.searchBusRoute(routeSearch);
        } else if (trafficMode == TrafficMode.TRAFFIC_DRIVE) {
            registerNaviListener();

            // 重新计算并显示结果
            calculateDriveRoute();
        } else {
            viewModel.searchWalkRoute(routeSearch);

        }

    }

    /**
     * Takes the AMapNavi instance and attaches the drive listener, which is created once and then
     * reused.
     */
    private void registerNaviListener() {
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        if (naviListener == null) {
            naviListener = new DriveRouteListener(new DriveRouteListener.OnCalculateListener() {
                @Override
                public void onCalculated(int[] routeIds) {
                    // Results are dropped when the user has left drive mode while the calculation
                    // was running.
                    if (TrafficMode.TRAFFIC_DRIVE == trafficMode) {
                        showDriveRoutes(routeIds);
                        binding.driveProgressFrame.setVisibility(View.GONE);
                        binding.transferFailDriveInclude.failLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (TrafficMode.TRAFFIC_DRIVE == trafficMode) {
                        binding.driveProgressFrame.setVisibility(View.GONE);
                        binding.transferFailDriveInclude.failLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        aMapNavi.addAMapNaviListener(naviListener);
    }

    private void showBusPaths(List<BusPath> paths) {
        //显示
        busPaths.clear();
        busPaths.addAll(paths);
        // Sorted by duration ascending, so index 0 is the fastest plan; for durations of 1800 and
        // 1200 seconds the 1200 s plan comes first.
        Collections.sort(busPaths, (busPath, t1) ->
                java.lang.Float.compare(busPath.getDuration(), t1.getDuration()));

        busPlanAdapter.setPaths(busPaths);

        // Index 0 matches pager page 0 set below and the dot addIndicator marks as selected.
        showBusSteps(busPaths.get(0));

        drawBusRoutes();

        addIndicator(busPaths);

        // Resets the pager to the first plan after a new result.
        binding.busPlanInclude.pager.setCurrentItem(0);

        newBusPlanAdapter.setPaths(busPaths);
        // New results open the sheet in list view.
        showBusPanel(true);
    }

    /**
     * Builds the detail list in order: start, then per step a walk item and/or a bus item, then
     * end. A step with both a walk and a bus line adds two items.
     */
    private void showBusSteps(BusPath busPath) {
        List multiItems = new ArrayList<>();

        //多item
        List<BusStep> steps = busPath.getSteps();
        if (steps != null && steps.size() > 0) {
            // Start and end rows take the names from startAndEnd, not from the path.
            final BusPlanStartModel startModel = BusPlanStartModel.createWithStartName(startAndEnd.start);
            multiItems.add(startModel);
            for (BusStep busStep : steps) {
                RouteBusWalkItem walk = busStep.getWalk();
                if (walk != null) {
                    final BusPlanWalkModel walkModel = BusPlanWalkModel.fromWalkItem(walk);
                    multiItems.add(walkModel);
                }

                // A step with no bus lines adds nothing beyond its walk item.
                List<RouteBusLineItem> stepLines = busStep.getBusLines();
                if (stepLines != null && stepLines.size() > 0) {
                    final BusPlanBusModel busModel = BusPlanBusModel.fromBusStep(busStep);
                    multiItems.add(busModel);
                }
            }
            final BusPlanEndModel endModel = BusPlanEndModel.createWithEndName(startAndEnd.end);
            multiItems.add(endModel);

            busPlanDetailAdapter.setList(multiItems);
            busPlanDetailAdapter.notifyDataSetChanged();
            binding.busPlanInclude.detailRecycler.showRecyclerView();
        } else {
            binding.busPlanInclude.detailRecycler.showEmptyView();
        }
    }

    private void drawBusRoutes() {
        for (int i = 0; i < busPaths.size(); i++) {
            // Every plan is drawn between the same two points; the flag is true only for index 0,
            // the fastest plan after sorting.
            busRouteOverlay.drawRoute(busPaths.get(i).getSteps(),
                    new LatLonPoint(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude),
                    new LatLonPoint(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude), (i == 0));

        }
        busRouteOverlay.zoomToRoute(AppTool.dp2px(getContext(), 150),
                AppTool.dp2px(getContext(), 160));
    }

    /**
     * Adds one 10dp dot per plan with 1dp padding; the first dot starts selected.
     */
    public void addIndicator(List<BusPath> paths) {
        binding.busPlanInclude.indicatorLayout.removeAllViews();
        for (int i = 0; i < paths.size(); i++) {
            ImageView indicatorCursor = new ImageView(getContext());
            indicatorCursor.setImageResource(R.drawable.selector_point_888888_fd2b7d);
            int padding = AppTool.dp2px(getContext(), 1);
            int length = AppTool.dp2px(getContext(), 10);
            int dividerMargin = AppTool.dp2px(getContext(), 5);
            indicatorCursor.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
            // With three plans every dot gets 5dp side margins; with one plan the single dot gets
            // none.
            if (i > 0 || i < paths.size() - 1) {
                params.setMargins(dividerMargin, 0, dividerMargin, 0);
            }
            if (i == 0) {
                indicatorCursor.setSelected(true);
            }
            binding.busPlanInclude.indicatorLayout.addView(indicatorCursor, params);

        }
    }

    /**
     * Starts an AMapNavi drive calculation; results and failures after the request arrive through
     * DriveRouteListener.
     */
    private void calculateDriveRoute() {
        if (TextUtils.isEmpty(startAndEnd.start)
                || TextUtils.isEmpty(startAndEnd.end)
                || startAndEnd.startLatLng == null
                || startAndEnd.endLatLng == null) {
            showToast("请检查是否缺少出发地与目的地");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailDriveInclude.failLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The check compares names, not coordinates, so equal names stop the calculation even for
        // different points.
        if (startAndEnd.start.equals(startAndEnd.end)) {
            showToast("出发地与目的地相同，请重新选择");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailDriveInclude.failLayout.setVisibility(View.VISIBLE);
            return;
        }

        binding.driveProgressFrame.setVisibility(View.VISIBLE);

        List<NaviLatLng> _startList = new ArrayList<>();
        List<NaviLatLng> endList = new ArrayList<>();
        List<NaviLatLng> wayList = new ArrayList<>();

        _startList.add(new NaviLatLng(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude));
        endList.add(new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude));

        // By default the search avoids congestion and asks for several routes; the arguments run
        // congestion, highway, toll, prefer-highway, multiple routes.
        int strategy = aMapNavi.strategyConvert(true, false, false, false, true);
        // The default applies only when no option is set. Choosing only avoidToll gives
        // strategyConvert(false, false, true, false, true), so congestion is no longer avoided.
        if (driveMode != null && (driveMode.avoidJam || driveMode.avoidToll || driveMode.avoidHighway)) {
            strategy = aMapNavi.strategyConvert(driveMode.avoidJam, driveMode.avoidHighway, driveMode.avoidToll, false, true);
        }

        // No waypoints are passed; a false return means the request was not accepted, and no
        // callback follows.
        boolean success = aMapNavi.calculateDriveRoute(_startList, endList, wayList,
                strategy);
        if (!success) {
            showToast("路径计算失败,请重试");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailDriveInclude.failLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns route ids into plan models in the order of routeIds, then draws them and selects the
     * first on both the overlay and AMapNavi.
     */
    private void showDriveRoutes(int[] routeIds) {
        drivePlans.clear();

        driveRouteOverlay.clearAll();

        HashMap<Integer, AMapNaviPath> naviPathHashMap = aMapNavi.getNaviPaths();
        for (int id : routeIds) {
            // Each id looks up its path in the map that AMapNavi returns after the calculation.
            DrivePlanModel model = DrivePlanModel.fromNaviPath(id, naviPathHashMap.get(id));
            drivePlans.add(model);
        }

        drivePlanAdapter.replaceList(drivePlans);

        //显示多条路线在地图上,默认选中第一条路线
        driveRouteOverlay.drawRoutes(drivePlans);

        // A new result always resets the selection to the first route, whatever was chosen before.
        selectedDriveIndex = 0;
        driveRouteOverlay.selectRoute(selectedDriveIndex,
                AppTool.dp2px(getContext(), 160), AppTool.dp2px(getContext(), 165));
        //选中导航指定的路线
        aMapNavi.selectRouteId(routeIds[selectedDriveIndex]);
    }

    private void showWalkRoutes(List<WalkPlanModel> models) {
        walkPlans.clear();
        walkPlans.addAll(models);

        walkRouteOverlay.clearAll();

        // The adapter and the overlay share walkPlans, so row i matches route i on the map; route
        // 0 is highlighted at first.
        walkPlanAdapter.setWalkPlans(walkPlans);

        //显示多条路线在地图上
        walkRouteOverlay.drawRoutes(walkPlans);

        //默认选中第一条
        walkRouteOverlay.selectRoute(0,
                AppTool.dp2px(getContext(), 160), AppTool.dp2px(getContext(), 165));
    }


    /**
     * Treats null and any latitude or longitude of 0 or less as unset.
     */
    private boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0;
    }

    /**
     * Places a fixed, non-draggable marker without an info window at the current start.
     */
    private void addStartMarker() {
        MarkerOptions options = new MarkerOptions()
                .position(startAndEnd.startLatLng)
                .draggable(false)
                .infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location))
                .visible(true);
        locationMarker = aMap.addMarker(options);
    }

}
