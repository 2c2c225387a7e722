/*
 * Plans and shows routes between a start and an end point on a map, in bus, drive or walk mode.
 * Every change to the start or end (launch arguments, a location fix, a search result, a sticky
 * EventBus event, a history tap, a swap) goes through viewModel.postStartAndEnd. The start/end
 * observer then stores it and calls planRoutes. planRoutes clears the overlays and either starts a
 * view-model bus or walk search or drives the navigation engine. Results come back through
 * LiveData observers or DriveRouteListener and fill the adapters, overlays and bottom sheet.
 * startAndEnd, trafficMode and lastStartAndEnd are shared by all of these paths, and
 * lastStartAndEnd decides whether a result may switch mode automatically.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.arch.lifecycle.ViewModelProviders;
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
import android.view.LayoutInflater;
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
import com.alnevex.nutil.L;
import com.alnevex.nutil.PermissionDispatcher.AfterPermissionGranted;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.BusPlanDetailAdapter;
import com.alnevex.xxtuincom.adapter.DrivePlanAdapter;
import com.alnevex.xxtuincom.adapter.TransfrerHistoryAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.WalkPlanDelegate;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByNameResult;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.databinding.FragmentTransferPlanBinding;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AmapBaseFragment;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.search.MapSearchActivity;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanActivity.TrafficMode;
import com.alnevex.xxtuincom.ui.transferplan.TransferPlanViewModel.StartAndEnd;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanBusModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanEndModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanStartModel;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanWalkModel;
import com.alnevex.xxtuincom.ui.transferplan.model.DrivePlanModel;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;
import com.alnevex.xxtuincom.widget.overlay.BusRouteSelectOverlay;
import com.alnevex.xxtuincom.widget.overlay.DriveRouteOverlay;
import com.alnevex.xxtuincom.widget.overlay.WalkRouteSelectOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the permission callbacks so that a location permission grant ends in
 * locateCurrentPosition and a denial ends in an explanatory dialog.
 */
public class TransferPlanFragment extends AmapBaseFragment implements PermissionDispatcher.PermissionCallbacks {
    private FragmentTransferPlanBinding binding;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it lives as long as the
     * fragment's view-model store.
     */
    private TransferPlanViewModel viewModel;

    // 公交
    private List<BusPath> busPaths = new ArrayList<>();
    /**
     * Behaviour attached to titleRelativeLayout and created in initBottomSheet. setTrafficMode
     * uses it, so initBottomSheet must run before the first setTrafficMode call.
     */
    private BottomSheetBehavior bottomSheet;
    private BusRouteSelectOverlay busOverlay;
    /**
     * Adapter for the scrolling list of bus plans shown while the sheet is collapsed.
     */
    private NewBusPlanAdapter newBusPlanAdapter;
    /**
     * Pager adapter showing one bus plan per page in the expanded sheet.
     */
    private BusPlanAdapter busPlanAdapter;
    private BusPlanDetailAdapter busDetailAdapter;
    /**
     * Created in initViews and dismissed at once, so that it already exists when the route-by-name
     * query shows and hides it.
     */
    private AlertDialog loadingDialog;

    // 驾车
    private DriveRouteOverlay driveOverlay;
    private DrivePlanAdapter driveAdapter;
    private List<DrivePlanModel> drivePlans = new ArrayList<>();
    /**
     * Index into drivePlans of the route shown as selected. It is reset to 0 each time new drive
     * routes arrive.
     */
    private int selectedDriveIndex = 0;
    /**
     * Route-preference dialog. Its listener replaces driveMode and replans at once.
     */
    private IntelligentMethodFragment methodFragment;
    /**
     * 智能选路方案
     */
    private IntelligentMethodFragment.DriveMode driveMode = new IntelligentMethodFragment.DriveMode();

    // 步行
    private WalkRouteSelectOverlay walkOverlay;
    private WalkPlanAdapter walkAdapter;
    private List<WalkPlanModel> walkPlans = new ArrayList<>();
    private int walkSelectedIndex = 0;

    /**
     * Holds the marker most recently added by addStartMarker.
     */
    private Marker startMarker;

    /**
     * Shared search client, passed to the view model for bus and walk searches.
     */
    private RouteSearch routeSearch;
    /**
     * Obtained from AMapNavi.getInstance in initDriveNavi for each drive plan, and destroyed both
     * before the next plan and in onDestroy.
     */
    private AMapNavi naviEngine;
    /**
     * Created once and then re-added to the engine on each drive plan, because planRoutes removes
     * it before destroying the engine.
     */
    private AMapNaviListener naviListener;

    /**
     * Null until initViews calls setTrafficMode, so that first call always passes setTrafficMode's
     * same-mode check.
     */
    private TrafficMode trafficMode;
    /**
     * 出发地和目的地
     */
    private StartAndEnd startAndEnd = new StartAndEnd();
    /**
     * 起终点不完整时隐藏方案面板
     */
    private boolean modelEnabled = true;

    /**
     * 16 when the start row opened the search screen, 17 when the end row did. onActivityResult
     * reads it to decide which end the result fills.
     */
    private int selectTarget;

    private TransfrerHistoryAdapter historyAdapter;
    /**
     * Makes the history adapter get built only the first time the fragment is shown.
     */
    private boolean firstHistoryLoad = true;

    /**
     * 用来缓存最近一次路线规划成功时使用的输入数据,用来与更新出发地和目的地请求的值做比较.
     */
    private StartAndEnd lastStartAndEnd = new StartAndEnd();

    public static TransferPlanFragment newInstance() {
        // The bundle is left empty, so loadArguments reads null for the end name and point and
        // false-free defaults for the rest. The end is then invalid and the plan panels stay
        // hidden until an end is chosen.
        Bundle args = new Bundle();
        TransferPlanFragment fragment = new TransferPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void goTransferPlan(MyMessageEvent messageEvent) {
        if (messageEvent.getCode() == 100024) // 目的地选择事件
        {
            final LatLng latLng = (LatLng) messageEvent.getObject(); //目的点坐标
            startAndEnd.end = messageEvent.getMessage();
            startAndEnd.endLatLng = latLng;
            viewModel.postStartAndEnd(startAndEnd);
            if (TextUtils.isEmpty(startAndEnd.start)) {
                startAndEnd.start = "我的位置";
            }
            if (startAndEnd.startLatLng == null) {
                locateCurrentPosition();
                startAndEnd.startLatLng = new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude());
            }
            // The subscriber already runs on the main thread, so runOnUiThread runs this block at
            // once. It shows only the panel that belongs to the current mode.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.titleRelativeLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_BUS ? View.VISIBLE : View.GONE);
                    binding.mainConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_DRIVE ? View.VISIBLE : View.GONE);
                    binding.secondConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_WALK ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, and the root is returned for the fragment manager to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_plan, null, false);
        binding.mapView.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(TransferPlanViewModel.class);
        observeViewModels();

        loadArguments();
        initViews();
        bindClickListeners();

        // When permission is already held this locates at once; otherwise the request result later
        // leads to locateCurrentPosition through request code 33.
        checkLocationPermission();

        // Registering here delivers any pending sticky destination event to goTransferPlan right
        // away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    /**
     * 加载传进来的数据
     */
    private void loadArguments() {
        Bundle args = getArguments();
        // 目的地
        final String endName = args.getString("end_name");
        final LatLng endPoint = (LatLng) args.getParcelable("end_latlng");

        startAndEnd.end = endName;
        startAndEnd.endLatLng = endPoint; //目的点坐标

        // 出发地
        final LatLng startPoint = args.getParcelable("st"); //出发点坐标
        // When false, setTrafficMode shows the mode panel even if a coordinate is invalid.
        modelEnabled = args.getBoolean("is-model", true);

        startAndEnd.startLatLng = new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude());
        startAndEnd.start = "我的位置";

        binding.startNameText.setText("我的位置");

        if (startPoint != null) {
            startAndEnd.startLatLng = startPoint;
            startAndEnd.start = args.getString("en");
            binding.trafficWalkLayout.setVisibility(View.VISIBLE);
            modelEnabled = true;
        }
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        initMap(binding.mapView);
        activity.setStatusBarColor(R.color.color_000000);
        showStartAndEnd(startAndEnd);
        // Shown and dismissed at once; only the dialog object is kept for later show calls.
        loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(activity, false);
        loadingDialog.dismiss();
        routeSearch = new RouteSearch(getContext());
        initBottomSheet();
        initDriveViews();
        initWalkViews();

        setTrafficMode(TrafficMode.TRAFFIC_BUS, true);

        // 定位当前位置
        locateCurrentPosition();
    }

    /**
     * Sets up the bus sheet with two states. Collapsed shows the plan list with the app bar
     * visible; dragged past half shows one plan's details with the app bar hidden. It also wires
     * the list, pager, indicator and detail adapters together.
     */
    private void initBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(binding.titleRelativeLayout);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Up arrow while collapsed, since the sheet can then be opened; down arrow in
                // every other state.
                binding.busPlanInclude.arrowImage.setImageResource(
                        BottomSheetBehavior.STATE_COLLAPSED == newState ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("TransferPlanActivity", "onSlide: " + slideOffset); //bottomSheet : 底部窗口  slideOffset : 相对于底部折叠位置的高度
                // While the list is visible, dragging changes nothing. The switches below act only
                // after a list tap has put the sheet into detail mode.
                if (binding.busPlanListInclude.planRecycler.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Above half the travel the app bar slides out and the detail view stays. At 0 or
                // below (fully collapsed) the app bar, list and half-screen height are restored
                // through resetBottomSheet(false).
                if (slideOffset > 0.5) {
                    hideMapPanel();
                    binding.busPlanListInclude.planRecycler.setVisibility(View.GONE);
                    binding.busPlanInclude.collapseButton.setVisibility(View.VISIBLE);
                } else if (slideOffset <= 0) {
                    showMapPanel();
                    binding.busPlanListInclude.planRecycler.setVisibility(View.VISIBLE);
                    binding.busPlanInclude.collapseButton.setVisibility(View.GONE);
                    resetBottomSheet(false);
                }
            }
        });

        binding.busPlanInclude.toggleButton.setOnClickListener((v) -> {
            // Toggles between collapsed and expanded. Any other state, such as dragging or
            // settling, also goes to collapsed.
            bottomSheet.setState(bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED
                    ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        });


        // trafficMode is still null here, because initViews calls setTrafficMode after this
        // method. Both branches therefore hide all three panels, and setTrafficMode then shows the
        // right one.
        if (modelEnabled) {
            if (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.titleRelativeLayout.setVisibility(View.GONE);
                        binding.mainConstraintLayout.setVisibility(View.GONE);
                        binding.secondConstraintLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.titleRelativeLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_BUS ? View.VISIBLE : View.GONE);
                        binding.mainConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_DRIVE ? View.VISIBLE : View.GONE);
                        binding.secondConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_WALK ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }

        busPlanAdapter = new BusPlanAdapter(getContext());
        newBusPlanAdapter = new NewBusPlanAdapter(getContext());
        binding.busPlanListInclude.planRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts as the visible view inside the sheet; the pager and details take over
        // after a tap.
        binding.busPlanListInclude.planRecycler.setAdapter(newBusPlanAdapter);

        binding.busPlanInclude.pager.setAdapter(busPlanAdapter);

        // A list tap switches to detail mode. It hides the list, shows the collapse button,
        // selects and pages to the same index, hides the app bar and grows the sheet through
        // setBottomSheetHeight.
        newBusPlanAdapter.setOnItemClickListener(
                new NewBusPlanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BusPath busPath, int position) {
                        binding.busPlanListInclude.planRecycler.setVisibility(View.GONE);
                        binding.busPlanInclude.collapseButton.setVisibility(View.VISIBLE);
                        selectBusPlan(position);
                        binding.busPlanInclude.pager.setCurrentItem(position);
                        hideMapPanel();
                        setBottomSheetHeight();
                    }
                });

        binding.busPlanInclude
                .pager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                             @Override
                                             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                             }

                                             @Override
                                             public void onPageSelected(int position) {
                                                 // Keeps the indicator, step details and map
                                                 // highlight in step with swipes. A tap's
                                                 // setCurrentItem also passes through here.
                                                 selectBusPlan(position);
                                             }


                                             @Override
                                             public void onPageScrollStateChanged(int state) {

                                             }
                                         }
                );

        // Tapping a bus line in the details starts a route-by-name query. The route-by-name
        // observer then opens the real-time bus screen with the result.
        busDetailAdapter =
                new BusPlanDetailAdapter(
                        activity,
                        model -> {
                            // 点击公交路线
                            viewModel.queryRouteByName(model);
                        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.busPlanInclude.detailRecycler.setLayoutManager(manager);
        binding.busPlanInclude.detailRecycler.setAdapter(busDetailAdapter);
        // Needs aMap, which initMap in initViews has set up before this runs.
        busOverlay = new BusRouteSelectOverlay(aMap);
    }

    /**
     * position must be a valid index of both busPaths and the indicator children. The overlay
     * route is identified by the hashCode of the plan's step list, the same list drawBusRoutes
     * passed to drawRoute.
     */
    private void selectBusPlan(int position) {

        // Clears every dot first, so exactly one dot is selected afterwards.
        for (int i = 0; i < binding.busPlanInclude.indicatorLayout.getChildCount(); i++) {
            binding.busPlanInclude.indicatorLayout.getChildAt(i).setSelected(false);
        }

        binding.busPlanInclude.indicatorLayout.getChildAt(position).setSelected(true);
        showBusSteps(busPaths.get(position));
        busOverlay.selectRoute(busPaths.get(position).getSteps().hashCode()); //高亮路线
        // Fits the drawn route to the map, keeping 150dp and 160dp of padding clear for the
        // surrounding panels.
        busOverlay.zoomToRoute(AppTool.dp2px(getContext(), 150), AppTool.dp2px(getContext(), 160));
    }

    /**
     * 驾车视图
     */
    private void initDriveViews() {
        methodFragment = IntelligentMethodFragment.newInstance();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        binding.drivePlansRecycler.setLayoutManager(gridLayoutManager);
        driveAdapter = new DrivePlanAdapter(activity, (index, model) -> {
            selectedDriveIndex = index;
            driveOverlay.selectRoute(selectedDriveIndex,
                    AppTool.dp2px(getContext(), 160),
                    AppTool.dp2px(getContext(), 165));
            // naviEngine is set by the time plans exist, because plans come only from the listener
            // that initDriveNavi attached.
            naviEngine.selectRouteId(model.routeId);
        });
        binding.drivePlansRecycler.setAdapter(driveAdapter);

        // 定位按钮
        binding.locateLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        binding.locateBusLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        binding.locateWalkLayout.setOnClickListener(v -> moveNowPosition(aMap, 15.7f));
        // 智能分析方式按钮
        binding.suggestLayout.setOnClickListener(v -> {
            // The visible progress frame marks a drive calculation in flight. The preference
            // dialog is refused then, so a new plan cannot overlap the running one.
            if (binding.driveProgressFrame.getVisibility() == View.VISIBLE) {
                showToast("计算路径中,请稍候...");
                return;
            }
            methodFragment.show(activity.getSupportFragmentManager(), IntelligentMethodFragment.class.getSimpleName());
        });
        methodFragment.setListener(mode -> {
            this.driveMode = mode;
            // Replans in whatever mode is current. calculateDriveRoute reads driveMode when
            // building the strategy.
            planRoutes();
        });
        // Opens navigation to the end point, tagged with this fragment's class name. endLatLng
        // must be non-null when this is tapped.
        binding.guideLayout.setOnClickListener(v -> AmapNaviActivity.startActivity(getContext(),
                new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude),
                TransferPlanFragment.class.getSimpleName()));

        driveOverlay = new DriveRouteOverlay(aMap);
    }

    /**
     * Uses a vertical list of walk plans. The action callback starts navigation to the end and the
     * remove callback opens the plan's detail screen; the item click does nothing.
     */
    private void initWalkViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        walkAdapter = new WalkPlanAdapter(activity, new WalkPlanDelegate.ItemListener() {

            @Override
            public void onItemClick(int position, WalkPlanModel model) {
            }

            @Override
            public void onItemAction(int position, WalkPlanModel model) {
                // 点击导航
                AmapNaviActivity.startActivity(getContext(),
                        new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude));
            }

            @Override
            public void onItemRemove(int position, WalkPlanModel model) {
                // 点击展开
                WalkDetailActivity.startActivity(activity, model);
            }
        });
        binding.walkPlansRecycler.setLayoutManager(manager);
        binding.walkPlansRecycler.setAdapter(walkAdapter);

        walkOverlay = new WalkRouteSelectOverlay(aMap);
    }

    /**
     * The mode buttons pass forceSet false, so choosing a different mode also replans. The clear
     * buttons only empty the shown text and leave startAndEnd untouched.
     */
    private void bindClickListeners() {
        binding.backImage.setOnClickListener(v -> finish());
        binding.modelLocateLayout.setOnClickListener(v -> checkLocationPermission()); //定位
        binding.trafficBusLayout.setOnClickListener(v -> setTrafficMode(TrafficMode.TRAFFIC_BUS, false)); //公交
        binding.trafficDriveLayout.setOnClickListener(v -> setTrafficMode(TrafficMode.TRAFFIC_DRIVE, false)); //驾车
        binding.trafficWalkLayout.setOnClickListener(v -> setTrafficMode(TrafficMode.TRAFFIC_WALK, false)); //步行
        binding.clearStartImage.setOnClickListener(v -> {
            binding.startNameText.setText("");
        });
        binding.clearEndImage.setOnClickListener(v -> {
            binding.endNameText.setText("");
        });
        binding.changeImage.setOnClickListener(v -> {
            // A swap needs both points valid and no calculation running in the current mode; the
            // mode checks are ANDed pairs joined by OR. After swapping names and coordinates as
            // pairs, the pair is posted and the observer replans.
            if (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng)) {
                showToast("请先完善起终点信息");
                return;
            }
            // 计算路径中不允许交换起终点
            if (trafficMode == TrafficMode.TRAFFIC_BUS && binding.busProgressFrame.getVisibility() == View.VISIBLE
                    || trafficMode == TrafficMode.TRAFFIC_DRIVE && binding.driveProgressFrame.getVisibility() == View.VISIBLE
                    || trafficMode == TrafficMode.TRAFFIC_WALK && binding.walkProgressFrame.getVisibility() == View.VISIBLE) {
                showToast("计算路径中,请稍候...");
                return;
            }
            final String start = startAndEnd.start;
            final LatLng startCoord = startAndEnd.startLatLng;
            startAndEnd.start = startAndEnd.end;
            startAndEnd.startLatLng = startAndEnd.endLatLng;
            startAndEnd.end = start;
            startAndEnd.endLatLng = startCoord;
            viewModel.postStartAndEnd(startAndEnd);
        });
        binding.startLayout.setOnClickListener((v) -> {
            // 16 marks the start and 17 the end. onActivityResult reads the value after the search
            // screen returns.
            selectTarget = 16;
            MapSearchActivity.startMapSearchActivityFromFragmet(this);
        });
        binding.endLayout.setOnClickListener((v) -> {
            selectTarget = 17;
            MapSearchActivity.startMapSearchActivityFromFragmet(this);
        });
    }

    /**
     * Connects four LiveData streams to the screen: start/end, bus paths, route-by-name and walk
     * plans. Drive results do not come through here; they arrive through DriveRouteListener.
     */
    private void observeViewModels() {
        // onError is reached when locateCurrentPosition posts a failed fix. It shows the failure
        // panels for both bus and drive.
        viewModel.getStartAndEndLiveData().observe(this, new ViewModelObserver<StartAndEnd>() {
            @Override
            public void onSuccess(StartAndEnd data) {
                handleStartAndEnd(data);
            }

            @Override
            public void onError(Throwable e) {
                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailPrimary.failLayout.setVisibility(View.VISIBLE);

                binding.driveProgressFrame.setVisibility(View.GONE);
                binding.transferFailSecondary.failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
            }

            public void handleStartAndEnd(StartAndEnd startAndEnd) {

                showStartAndEnd(startAndEnd);

                // Replaces the fragment's field with the posted instance, so later edits in the
                // click handlers act on that instance.
                TransferPlanFragment.this.startAndEnd = startAndEnd;

                // 自动帮用户计算路径
                planRoutes();
            }
        });

        viewModel.getBusPathsLiveData().observe(this, new ViewModelObserver<List<BusPath>>() {
            @Override
            public void onSuccess(List<BusPath> data) {
                handleBusPaths(data);
            }

            // A NullPointerException whose message contains the walk keyword means the points are
            // too close for buses. For a new start/end pair the mode switches to walk, which
            // replans; for a pair that equals lastStartAndEnd only a toast is shown. The walk
            // observer copies the pair into lastStartAndEnd after switching to bus, so a too-near
            // bus reply for that same pair does not bounce back to walk.
            @Override
            public void onError(Throwable e) {
                driveOverlay.clearAll();
                if (e instanceof NullPointerException && e.getMessage().contains("步行")) { //起终点距离太近
                    binding.transferFailPrimary.failHint.setVisibility(View.GONE);
                    binding.transferFailPrimary.failText.setText("距离较近,建议步行");
                    binding.busPlanInclude.getRoot().setVisibility(View.GONE);
                    binding.busPlanListInclude.getRoot().setVisibility(View.GONE);

                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    // lastStartAndEnd starts non-null and is reassigned only from copyFrom
                    // results.
                    if (lastStartAndEnd != null) {
                        L.e(lastStartAndEnd.start + " ----" + lastStartAndEnd.end);
                    }

                    if (!startAndEnd.equals(lastStartAndEnd)) { // 起终点与上次相同时不切换到步行
                        setTrafficMode(TrafficMode.TRAFFIC_WALK, false);
                    } else {
                        showToast(e.getMessage());
                    }
                    lastStartAndEnd = lastStartAndEnd.copyFrom(startAndEnd);
                } else {
                    // Any other failure shows a retry message and hides the list.
                    binding.transferFailPrimary.failHint.setVisibility(View.VISIBLE);
                    binding.busPlanListInclude.planRecycler.setVisibility(View.GONE);
                    binding.transferFailPrimary.failText.setText("计算路径失败,请重试...");
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailPrimary.failLayout.setVisibility(View.VISIBLE);
            }

            // setBottomSheetHeight reads the now-visible progress frame and so picks the short
            // 136dp sheet while loading.
            @Override
            public void onLoading() {
                binding.busProgressFrame.setVisibility(View.VISIBLE);
                binding.transferFailPrimary.failLayout.setVisibility(View.GONE);
                setBottomSheetHeight();
            }

            // Stores lastStartAndEnd only after the plans are drawn, so a later too-near error for
            // this pair is treated as repeated input.
            public void handleBusPaths(List<BusPath> paths) {
                driveOverlay.clearAll();
                showBusPlans(paths);

                binding.busProgressFrame.setVisibility(View.GONE);
                binding.transferFailPrimary.failLayout.setVisibility(View.GONE);
                binding.busPlanInclude.getRoot().setVisibility(View.VISIBLE);
                binding.busPlanListInclude.getRoot().setVisibility(View.VISIBLE);

                lastStartAndEnd = lastStartAndEnd.copyFrom(startAndEnd);
                L.e(lastStartAndEnd.start + " ----" + lastStartAndEnd.end);
            }
        });

        // The loading dialog covers the query and is dismissed on both error and success before
        // the real-time bus screen opens.
        viewModel.getRouteByNameLiveData().observe(this, new ViewModelObserver<GetRouteByNameResult>() {
            @Override
            public void onSuccess(GetRouteByNameResult data) {
                openRealBus(data);
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onLoading() {
                loadingDialog.show();
            }

            public void openRealBus(GetRouteByNameResult route) {
                loadingDialog.dismiss();

                RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
                model.route_id = route.i;
                model.route_name = route.n;
                model.start_name = route.start;
                model.end_name = route.end;
                // The direction is always sent as "0"; the result is not used to choose it.
                model.direction = "0";

                RealBusActivity.startActivity(getContext(), model);
            }
        });

        // On error the toast shows the throwable and the walk failure panel appears; loading shows
        // the progress frame.
        viewModel.getWalkPlansLiveData().observe(this, new ViewModelObserver<List<WalkPlanModel>>() {
            @Override
            public void onSuccess(List<WalkPlanModel> data) {
                handleWalkPlans(data);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
                binding.walkProgressFrame.setVisibility(View.GONE);
                binding.transferFailTertiary.failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
                binding.walkProgressFrame.setVisibility(View.VISIBLE);
                binding.transferFailTertiary.failLayout.setVisibility(View.GONE);
            }

            // An empty list makes the shortest length 0, so it never triggers the switch to bus.
            // After the check the pair is saved to history and copied into lastStartAndEnd. That
            // copy is what the bus error handler compares against.
            public void handleWalkPlans(List<WalkPlanModel> models) {
                showWalkPlans(models);
                binding.walkProgressFrame.setVisibility(View.GONE);
                float shortestLen = models.isEmpty() ? 0 : Float.MAX_VALUE;
                for (WalkPlanModel m : models) {
                    shortestLen = Math.min(shortestLen, m.length);
                }
                // Only the shortest returned walk plan counts. For example, plans of 600 and 500
                // give 500 and do not trigger the check.
                if (shortestLen > 1000) {
                    if (lastStartAndEnd != null) {
                        L.e(lastStartAndEnd.start + " ----" + lastStartAndEnd.end);
                    }
                    // 只有起终点与上次不同时才切换到公交
                    if (!startAndEnd.equals(lastStartAndEnd)) {
                        setTrafficMode(TrafficMode.TRAFFIC_BUS, false);
                    } else {
                        showToast("距离太远，建议乘坐公交或驾车");
                    }
                }
                saveHistory();
                lastStartAndEnd = lastStartAndEnd.copyFrom(startAndEnd);

            }
        });

    }

    /**
     * 显示起终点名称
     */
    private void showStartAndEnd(StartAndEnd startAndEnd) {
        binding.startNameText.setText(startAndEnd.start == null ? "请选择出发点" : startAndEnd.start);
        binding.endNameText.setText(startAndEnd.end == null ? "请选择目的地" : startAndEnd.end);

        binding.startNameText.setTextColor(startAndEnd.start == null ? getResources().getColor(R.color.text_gray) : getResources().getColor(R.color.color_333333));
        binding.endNameText.setTextColor(startAndEnd.end == null ? getResources().getColor(R.color.text_gray) : getResources().getColor(R.color.color_333333));
    }

    /**
     * Uses 90% of the screen height when not loading and 136dp while loading. For example, a
     * 2000px screen gives 1800px.
     */
    private void setBottomSheetHeight() {
        ViewGroup.LayoutParams layoutParams = binding.titleRelativeLayout.getLayoutParams();
        layoutParams.height = binding.busProgressFrame.getVisibility() == View.GONE ?
                (int) (AppTool.getScreenHeight(getContext()) * 0.9) : AppTool.dp2px(getContext(), 136);
        binding.titleRelativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Slides the app bar by its measured height only when it is not yet visible, so repeated calls
     * do not move it twice.
     */
    private void showMapPanel() {
        if (!AppTool.isViewVisible(binding.appBar)) {
            AppTool.animateSlideDown(binding.appBar, binding.appBar.getMeasuredHeight());
        }
    }

    /**
     * Slides the app bar up by its measured height, but only while it is visible.
     */
    private void hideMapPanel() {
        if (AppTool.isViewVisible(binding.appBar)) {
            AppTool.animateSlideDown(binding.appBar, -binding.appBar.getMeasuredHeight());
        }
    }

    /**
     * 设置交通方式
     */
    private void setTrafficMode(TrafficMode mode, boolean forceSet) {
        if (this.trafficMode == mode) {
            return;
        }
        binding.titleRelativeLayout.setVisibility(View.GONE);
        binding.mainConstraintLayout.setVisibility(View.GONE);
        binding.secondConstraintLayout.setVisibility(View.GONE);

        this.trafficMode = mode;
        if (TrafficMode.TRAFFIC_BUS == this.trafficMode) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        binding.trafficBusLayout.setSelected(TrafficMode.TRAFFIC_BUS == mode);
        binding.trafficDriveLayout.setSelected(TrafficMode.TRAFFIC_DRIVE == mode);
        binding.trafficWalkLayout.setSelected(TrafficMode.TRAFFIC_WALK == mode);

        binding.trafficBusImage.setImageResource(TrafficMode.TRAFFIC_BUS == mode ? R.drawable.plan_bus_white : R.drawable.plan_bus_black);
        binding.trafficDriveImage.setImageResource(TrafficMode.TRAFFIC_DRIVE == mode ? R.drawable.plan_drive_white : R.drawable.plan_drive_black);
        binding.trafficWalkImage.setImageResource(TrafficMode.TRAFFIC_WALK == mode ? R.drawable.plan_walk_white : R.drawable.plan_walk_black);

        if (modelEnabled && (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng))) {
            binding.titleRelativeLayout.setVisibility(View.GONE);
            binding.mainConstraintLayout.setVisibility(View.GONE);
            binding.secondConstraintLayout.setVisibility(View.GONE);
        } else {
            binding.titleRelativeLayout.setVisibility(TrafficMode.TRAFFIC_BUS == mode ? View.VISIBLE : View.GONE); //公交
            binding.mainConstraintLayout.setVisibility(TrafficMode.TRAFFIC_DRIVE == mode ? View.VISIBLE : View.GONE); //驾车
            binding.secondConstraintLayout.setVisibility(TrafficMode.TRAFFIC_WALK == mode ? View.VISIBLE : View.GONE); //步行
        }

        // Brings the app bar back in case bus detail mode had hidden it.
        showMapPanel();

        if (forceSet) {
            return;
        }

        planRoutes();
    }


    /**
     * 重置公交抽屉
     *
     * @param isExpanded 是否展开
     */
    private void resetBottomSheet(boolean isExpanded) {
        ViewGroup.LayoutParams layoutParams = binding.titleRelativeLayout.getLayoutParams();

        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.height = (int) (AppTool.getScreenHeight(getContext()) * 0.5);
        binding.titleRelativeLayout.setLayoutParams(layoutParams);
        binding.busPlanListInclude.planRecycler.setVisibility(View.VISIBLE);
        binding.busPlanInclude.collapseButton.setVisibility(View.INVISIBLE);
        bottomSheet.setState(isExpanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        if (trafficMode == TrafficMode.TRAFFIC_DRIVE) {
            planRoutes();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(naviListener);
            naviEngine.destroy();
        }
        if (busOverlay != null) {
            driveOverlay.clearAll();
        }
        if (driveOverlay != null) {
            driveOverlay.clearAll();
        }
        if (walkOverlay != null) {
            walkOverlay.clearAll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4) {
            String locationName = data.getStringExtra("location_name");
            LatLng latLng = data.getParcelableExtra("location_latlng");

            switch (selectTarget) {
                case 16:
                    startAndEnd.start = locationName;
                    startAndEnd.startLatLng = latLng;
                    viewModel.postStartAndEnd(startAndEnd);
                    break;
                case 17:
                    startAndEnd.end = locationName;
                    startAndEnd.endLatLng = latLng;
                    viewModel.postStartAndEnd(startAndEnd);
                    break;
                default:
                    break;
            }

            if (modelEnabled) {
                if (isInvalidLatLng(startAndEnd.startLatLng) || isInvalidLatLng(startAndEnd.endLatLng)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.titleRelativeLayout.setVisibility(View.GONE);
                            binding.mainConstraintLayout.setVisibility(View.GONE);
                            binding.secondConstraintLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.titleRelativeLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_BUS ? View.VISIBLE : View.GONE);
                            binding.mainConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_DRIVE ? View.VISIBLE : View.GONE);
                            binding.secondConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_WALK ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            }
            if (TextUtils.isEmpty(startAndEnd.start)) {
                startAndEnd.start = "我的位置";
            }
            if (startAndEnd.startLatLng == null) {
                locateCurrentPosition();
                startAndEnd.startLatLng = new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude());
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        locateCurrentPosition();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        handlePermissionDenied(perms);
    }

    private void checkLocationPermission() {
        if (PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions, MyOnceLocationManager.appOpsPermissions)) {
            locateCurrentPosition();
        } else {
            PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
        }
    }

    @AfterPermissionGranted(33)
    private void locateCurrentPosition() {
        // 在回调中移动摄像头
        moveNowPosition(aMap, 15.7f, new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                // 定位成功,绘制起点,就是我的位置
                if (location.getAMapLocation().getErrorCode() == 0) {
                    startAndEnd.start = "我的位置";
                    startAndEnd.startLatLng = GPSTOAMAP.convertFromAMap(location.getLongitude(), location.getLatitude());
                    addStartMarker();
                    viewModel.postStartAndEnd(startAndEnd);
                } else {
                    viewModel.getStartAndEndLiveData().postValue(ViewModelResponse.error(new ServerException(location.getAMapLocation().getErrorInfo())));
                }
            }
        });
    }

    /**
     * After a permanent denial it offers the app settings dialog with request code 112. Otherwise
     * it shows a notice that cannot be cancelled or dismissed by an outside touch.
     */
    private void handlePermissionDenied(List<String> perms) {
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(TransferPlanFragment.this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButton(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel), (dialog, which) -> {
                    })
                    .setRequestCode(112)
                    .build()
                    .show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), (dialog1, which) -> {
                    }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 不同模式计算路径
     */
    private void planRoutes() {

        if (startAndEnd.startLatLng == null
                || startAndEnd.startLatLng.latitude <= 0
                || startAndEnd.startLatLng.longitude <= 0) { //出发点坐标 用当前位置为出发点
            locateCurrentPosition();
            return;
        }

        if (isInvalidLatLng(startAndEnd.endLatLng)) {
            return;
        }


        busOverlay.clearPaths(busPaths);
        driveOverlay.clearAll();
        walkOverlay.clearAll();

        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(naviListener);
            naviEngine.destroy();
        }

        viewModel.clearSubscriptions();

        // The bus panels and progress are hidden here. The bus observer's onLoading then shows the
        // progress frame.
        if (trafficMode == TrafficMode.TRAFFIC_BUS) { //公交
            binding.busPlanInclude.getRoot().setVisibility(View.GONE);
            binding.busPlanListInclude.getRoot().setVisibility(View.GONE);
            binding.transferFailPrimary.getRoot().setVisibility(View.GONE);
            binding.busProgressFrame.setVisibility(View.GONE);
            viewModel.searchBusRoute(routeSearch);
        } else if (trafficMode == TrafficMode.TRAFFIC_DRIVE) { // 驾车
            initDriveNavi();
            calculateDriveRoute();
        } else { // 步行
            viewModel.searchWalkRoute(routeSearch);
        }

        // Planning replaces the history panel with the locate button.
        binding.historyFrame.setVisibility(View.GONE);
        binding.modelLocateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is built once and re-added to each engine instance. Both callbacks check the
     * mode again, so a drive result that arrives after a switch to another mode leaves the screen
     * untouched.
     */
    private void initDriveNavi() {
        naviEngine = AMapNavi.getInstance(getContext());
        if (naviListener == null) {
            naviListener = new DriveRouteListener(new DriveRouteListener.OnCalculateListener() {
                @Override
                public void onCalculated(int[] routeIds) {
                    if (TrafficMode.TRAFFIC_DRIVE == trafficMode) {
                        showDriveRoutes(routeIds);
                        binding.driveProgressFrame.setVisibility(View.GONE);
                        binding.transferFailSecondary.failLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (TrafficMode.TRAFFIC_DRIVE == trafficMode) {
                        binding.driveProgressFrame.setVisibility(View.GONE);
                        binding.transferFailSecondary.failLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        naviEngine.addAMapNaviListener(naviListener);
    }

    /**
     * Requires at least one path, because the first one is shown straight away. Sorting is by
     * ascending duration, so plans of 1800s and 1200s become 1200s then 1800s. The pager,
     * indicator, list, overlay and details all read this sorted list. The sheet is then expanded
     * and the pair saved to history.
     */
    private void showBusPlans(List<BusPath> paths) {
        busPaths.clear();
        busPaths.addAll(paths);

        Collections.sort(busPaths, (path, t1) -> {
            return Float.compare(path.getDuration(), t1.getDuration());
        });
        busPlanAdapter.setPaths(busPaths);
        showBusSteps(busPaths.get(0));
        drawBusRoutes();

        addIndicator(busPaths);
        binding.busPlanInclude.pager.setCurrentItem(0);
        newBusPlanAdapter.setPaths(busPaths);
        resetBottomSheet(true);
        saveHistory();
    }

    /**
     * Builds the detail rows: a start row, then for each step its walk leg and its bus leg if
     * present, then an end row. A plan with no steps shows the empty view instead. The list is
     * untyped because it mixes these model types.
     */
    private void showBusSteps(BusPath path) {
        List models = new ArrayList<>();
        List<BusStep> steps = path.getSteps();
        if (steps != null && steps.size() > 0) {
            models.add(BusPlanStartModel.createWithStartName(startAndEnd.start));
            for (BusStep step : steps) {
                RouteBusWalkItem walk = step.getWalk();
                if (walk != null) {
                    models.add(BusPlanWalkModel.fromWalkItem(walk));
                }

                List<RouteBusLineItem> busLines = step.getBusLines();
                if (busLines != null && busLines.size() > 0) {
                    models.add(BusPlanBusModel.fromBusStep(step));
                }
            }
            models.add(BusPlanEndModel.createWithEndName(startAndEnd.end));
            busDetailAdapter.setList(models);
            busDetailAdapter.notifyDataSetChanged();
            binding.busPlanInclude.detailRecycler.showRecyclerView();
        } else {
            binding.busPlanInclude.detailRecycler.showEmptyView();
        }

    }

    /**
     * 画出所有方案
     */
    private void drawBusRoutes() {
        for (int i = 0; i < busPaths.size(); i++) {
            busOverlay.drawRoute(
                    busPaths.get(i).getSteps(),
                    new LatLonPoint(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude),
                    new LatLonPoint(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude),
                    i == 0);
        }
        busOverlay.zoomToRoute(AppTool.dp2px(getContext(), 150), AppTool.dp2px(getContext(), 160));
    }

    /**
     * Adds one 10dp dot with 1dp padding per plan and selects the first. With one plan the margin
     * condition fails for index 0, so that dot has no margins. With two or more plans every dot
     * gets 5dp left and right margins.
     */
    public void addIndicator(List<BusPath> buses) {
        binding.busPlanInclude.indicatorLayout.removeAllViews();
        for (int i = 0; i < buses.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.selector_point_888888_fd2b7d);
            int paddingSize = AppTool.dp2px(getContext(), 1);
            int imageSize = AppTool.dp2px(getContext(), 10);
            int margin = AppTool.dp2px(getContext(), 5);
            imageView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            if (i > 0 || i < buses.size() - 1) {
                params.setMargins(margin, 0, margin, 0);
            }
            // 第一个page选中
            if (i == 0) {
                imageView.setSelected(true);
            }

            binding.busPlanInclude.indicatorLayout.addView(imageView, params);
        }
    }

    /**
     * 计算路径
     */
    private void calculateDriveRoute() {
        if (TextUtils.isEmpty(startAndEnd.start)
                || TextUtils.isEmpty(startAndEnd.end)
                || startAndEnd.startLatLng == null
                || startAndEnd.endLatLng == null) {
            showToast("请检查是否缺少出发地与目的地");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailSecondary.failLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (startAndEnd.start.equals(startAndEnd.end)) {
            showToast("出发地与目的地相同，请重新选择");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailSecondary.failLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.driveProgressFrame.setVisibility(View.VISIBLE);
        final List<NaviLatLng> sNaviLatLngList = new ArrayList<>();
        final List<NaviLatLng> eNaviLatLngList = new ArrayList<>();
        final List<NaviLatLng> vNaviLatLngList = new ArrayList<>();

        sNaviLatLngList.add(new NaviLatLng(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude));
        eNaviLatLngList.add(new NaviLatLng(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude));


        // The default strategy sets only the first and last flags. The override puts avoidJam,
        // avoidHighway and avoidToll in the first three places and keeps the last flag true. It
        // applies only when at least one avoid option is set; with all three off the default, and
        // its first flag, is used.
        int cal_type = naviEngine.strategyConvert(true, false, false, false, true);
        if (driveMode != null && (driveMode.avoidJam || driveMode.avoidToll || driveMode.avoidHighway)) {
            cal_type = naviEngine.strategyConvert(driveMode.avoidJam, driveMode.avoidHighway, driveMode.avoidToll, false, true);
        }
        // A false return means the request was not accepted, so the failure panel shows at once.
        // On true, history is saved before any route arrives.
        if (!naviEngine.calculateDriveRoute(sNaviLatLngList, eNaviLatLngList, vNaviLatLngList, cal_type)) {
            showToast("路径计算失败,请重试");
            binding.driveProgressFrame.setVisibility(View.GONE);
            binding.transferFailSecondary.failLayout.setVisibility(View.VISIBLE);
        } else {
            saveHistory();
        }
    }

    /**
     * Builds a plan model for each returned id from the engine's path map, draws them all and
     * selects index 0. The engine is pointed at that route id, so routeIds must be non-empty. On
     * success the pair is copied into lastStartAndEnd.
     */
    private void showDriveRoutes(int[] routeIds) {
        drivePlans.clear();
        driveOverlay.clearAll();
        HashMap<Integer, AMapNaviPath> naviPaths = naviEngine.getNaviPaths();
        for (int id : routeIds) {
            DrivePlanModel planModel = DrivePlanModel.fromNaviPath(id, naviPaths.get(id));
            drivePlans.add(planModel);
        }
        driveAdapter.replaceList(drivePlans);
        driveOverlay.drawRoutes(drivePlans);
        selectedDriveIndex = 0;
        driveOverlay.selectRoute(selectedDriveIndex,
                AppTool.dp2px(getContext(), 160),
                AppTool.dp2px(getContext(), 165));
        // 默认的导航路线id
        naviEngine.selectRouteId(routeIds[selectedDriveIndex]);

        lastStartAndEnd = lastStartAndEnd.copyFrom(startAndEnd); // 驾车结果成功时缓存起终点
    }

    /**
     * Replaces the stored plans, redraws them and highlights the first one with 160dp and 165dp
     * padding.
     */
    private void showWalkPlans(List<WalkPlanModel> plans) {
        walkPlans.clear();
        walkPlans.addAll(plans);
        walkOverlay.clearAll();
        walkAdapter.setWalkPlans(walkPlans);
        walkOverlay.drawRoutes(walkPlans);
        walkOverlay.selectRoute(0, AppTool.dp2px(getContext(), 160), AppTool.dp2px(getContext(), 165));
    }

    /**
     * Treats a zero or negative latitude or longitude as invalid, so (0.0, 116.4) is rejected the
     * same way as null.
     */
    private boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || latLng.latitude <= 0 || latLng.longitude <= 0;
    }

    /**
     * 起点标记
     */
    private void addStartMarker() {
        startMarker = aMap.addMarker(new MarkerOptions().position(startAndEnd.startLatLng).draggable(false)
                .infoWindowEnable(false).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location)).visible(true));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (firstHistoryLoad) {
                historyAdapter = new TransfrerHistoryAdapter(activity, new ViewHolderAdapterDelegate.OnClickListener<TransferHistoryModel>() {
                    @Override
                    public void onClick(View v, TransferHistoryModel model, int position) {
                        binding.startNameText.setText(model.start);
                        startAndEnd.start = model.start;
                        startAndEnd.startLatLng = new LatLng(model.startLat, model.startLng);

                        binding.endNameText.setText(model.end);
                        startAndEnd.end = model.end;
                        startAndEnd.endLatLng = new LatLng(model.endLat, model.endLng);

                        viewModel.postStartAndEnd(startAndEnd);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.titleRelativeLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_BUS ? View.VISIBLE : View.GONE);
                                binding.mainConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_DRIVE ? View.VISIBLE : View.GONE);
                                binding.secondConstraintLayout.setVisibility(trafficMode == TrafficMode.TRAFFIC_WALK ? View.VISIBLE : View.GONE);
                            }
                        });
                    }
                }, new BaseAdapterDelegate.OnClickListener<FooterModel>() {
                    @Override
                    public void onClick(View v, FooterModel model, int position) {
                        HistoryPreference.getInstance().clearTransferHistory(getContext());
                        historyAdapter.setList(new ArrayList<>());
                        historyAdapter.notifyDataSetChanged();
                        binding.historyFrame.setVisibility(View.GONE);
                        binding.modelLocateLayout.setVisibility(View.VISIBLE);
                    }
                });

                // Untyped because it holds both history models and the footer model.
                List baseAdapterModels = new ArrayList<>();
                List<TransferHistoryModel> historyModels = HistoryPreference.getInstance().getTransferHistory(getContext());
                if (historyModels.size() > 0) {
                    baseAdapterModels.addAll(historyModels);
                    Collections.reverse(baseAdapterModels);
                    FooterModel footerModel = new FooterModel();
                    footerModel.title = "清空搜索历史";
                    baseAdapterModels.add(footerModel);
                    binding.historyFrame.setVisibility(View.VISIBLE);
                    binding.modelLocateLayout.setVisibility(View.GONE);

                }
                firstHistoryLoad = false;
                binding.historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.historyRecycler.setAdapter(historyAdapter);
                historyAdapter.setList(baseAdapterModels);
                historyAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 起终点名称和坐标都不为空时保存历史
     */
    public void saveHistory() {
        if (!TextUtils.isEmpty(startAndEnd.start)
                && !TextUtils.isEmpty(startAndEnd.end)
                && startAndEnd.startLatLng != null
                && startAndEnd.endLatLng != null) {
            HistoryPreference.getInstance().addTransferHistory(getContext(),
                    new TransferHistoryModel(startAndEnd.start,
                            startAndEnd.end,
                            startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude,
                            startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude)); //出发点 --> 目的点

            binding.historyFrame.setVisibility(View.GONE);
            binding.modelLocateLayout.setVisibility(View.VISIBLE);
        }
    }

}
