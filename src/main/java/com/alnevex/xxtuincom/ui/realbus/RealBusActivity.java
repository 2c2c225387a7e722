package com.alnevex.xxtuincom.ui.realbus;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.bus.model.StationBusModel;
import com.alnevex.xxtuincom.data.bus.model.TimePlanModel;
import com.alnevex.xxtuincom.databinding.ActivityRealbusBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.realbus.model.TimeTableModel;
import com.alnevex.xxtuincom.ui.realbus.scheduling.SchedulingActivity;
import com.alnevex.xxtuincom.ui.realbus.timetable.TimeTableActivity;
import com.alnevex.xxtuincom.widget.CustomTypefaceSpan;
import com.alnevex.xxtuincom.widget.overlay.BusLineOverlay;
import com.alnevex.xxtuincom.widget.realBus.RealBusAdapter;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时公交
 * The stations of one line and direction with the buses at and between them, the next three
 * buses at the selected station, the line and its buses on the map. Tapping a bus icon lists the
 * buses (SchedulingActivity), tapping the first and last times opens the timetable.
 */
public class RealBusActivity extends AMapBaseActivity {

    public static final String ARG_REALBUS_MODEL = "realbus_model";

    private ActivityRealbusBinding binding;
    private RealBusViewModel viewModel;
    private RealBusModel realBusModel;
    private RealBusAdapter adapter;
    private BusLineOverlay busLineOverlay;
    private List<Marker> busMarkers = new ArrayList<>();

    /**
     * The line to open. route_id, direction and route_name are needed; start_name and end_name
     * are shown until the stations arrive; station_id picks the station to select.
     */
    public static class RealBusModel implements Serializable {
        public String route_id;
        public String route_name;
        public String direction;
        public String start_name;
        public String end_name;
        public String station_id;
        public String station_name;
    }

    public static void startActivity(Context context, RealBusModel model) {
        Intent intent = new Intent(context, RealBusActivity.class);
        intent.putExtra(ARG_REALBUS_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityRealbusBinding) setToolbarContentView(this, R.layout.activity_realbus);
        binding.map.onCreate(savedInstanceState);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setupMap(binding.map);

        adapter = new RealBusAdapter(this);
        adapter.setRouteList(new ArrayList<>());
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMain.setAdapter(adapter);

        viewModel = ViewModelProviders.of(this).get(RealBusViewModel.class);
        realBusModel = (RealBusModel) getIntent().getSerializableExtra(ARG_REALBUS_MODEL);
        viewModel.setRouteInfo(realBusModel);
        observeViewModel();
        setupListeners();
        viewModel.startRouteLoad(true, false, -1);
    }

    private void observeViewModel() {
        viewModel.getRouteNameLiveData().observe(this, new ViewModelObserver<String>() {
            @Override
            public void onSuccess(String name) {
                setTitle(name, 2);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onLoading() {
            }
        });
        // Start and end names change after each static load and each direction switch.
        viewModel.getEndNameLiveData().observe(this, new ViewModelObserver<String>() {
            @Override
            public void onSuccess(String name) {
                SpannableStringBuilder builder = new SpannableStringBuilder(viewModel.getStartName());
                builder.append(getString(R.string.to), new CustomTypefaceSpan("", MyApplication.get().getTypeFace()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(name);
                binding.relaTvTitle.setText(builder);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onLoading() {
            }
        });
        viewModel.getStringArrayLiveData().observe(this, new ViewModelObserver<String[]>() {
            @Override
            public void onSuccess(String[] time) {
                binding.realTvStarttime.setText("首:" + time[0]);
                binding.realTvEndtime.setText("末:" + time[1]);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onLoading() {
            }
        });
        viewModel.getRouteListLiveData().observe(this, new ViewModelObserver<List<RouteModel>>() {
            @Override
            public void onSuccess(List<RouteModel> routeModels) {
                // The first list of the screen is the visit kept in the history, in the direction it
                // was opened with.
                if (adapter.getRouteList().isEmpty()) {
                    BusHistoryUtil.getInstance().addRouteHistory(realBusModel.route_id, realBusModel.route_name, realBusModel.direction, viewModel.getEndName());
                }
                adapter.setRouteList(routeModels);
                adapter.notifyDataSetChanged();
                binding.refreshIv.clearAnimation();
                for (int i = 0; i < routeModels.size(); i++) {
                    if (routeModels.get(i).isSelected()) {
                        binding.rvMain.getmRecycler().scrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
                binding.refreshIv.clearAnimation();
                binding.rvMain.showOffNetworkView();
            }

            @Override
            public void onLoading() {
                binding.rvMain.showProgressIfEmpty();
            }
        });
        viewModel.getCollectedLiveData().observe(this, new ViewModelObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean collected) {
                binding.collectIv.setImageResource(collected ? R.drawable.ic_favorites_press : R.drawable.ic_favorites);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {
            }
        });
        viewModel.getBusLineItemLiveData().observe(this, new ViewModelObserver<BusLineItem>() {
            @Override
            public void onSuccess(BusLineItem busLineItem) {
                if (busLineOverlay != null) {
                    busLineOverlay.removeFromMap();
                }
                busLineOverlay = new BusLineOverlay(RealBusActivity.this, aMap, busLineItem);
                busLineOverlay.addToMap();
                busLineOverlay.zoomToSpan();
            }

            @Override
            public void onError(Throwable e) {
                showToast("暂无法匹配地图线路");
            }

            @Override
            public void onLoading() {
            }
        });
        viewModel.getMarkerOptionsLiveData().observe(this, new ViewModelObserver<ArrayList<MarkerOptions>>() {
            @Override
            public void onSuccess(ArrayList<MarkerOptions> markerOptions) {
                for (Marker marker : busMarkers) {
                    marker.remove();
                }
                busMarkers.clear();
                for (MarkerOptions options : markerOptions) {
                    busMarkers.add(aMap.addMarker(options));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onLoading() {
            }
        });
        viewModel.getTimePlanListLiveData().observe(this, new ViewModelObserver<List<TimePlanModel>>() {
            @Override
            public void onSuccess(List<TimePlanModel> timePlanModels) {
                openTimeTable(timePlanModels);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {
            }
        });
    }

    private void setupListeners() {
        adapter.setItemListener((routeModel, index) -> viewModel.loadRouteDynamic(routeModel.getStationId(), index, true));
        adapter.setLeftBusIconListener(new RealBusAdapter.LeftBusIconListener() {
            @Override
            public void onLeftBusIconClick(ArrayList<StationBusModel> models) {
                openScheduling(models);
            }

            @Override
            public void onLeftPassBusIconClick(ArrayList<StationBusModel> betweenBuses) {
                openScheduling(betweenBuses);
            }
        });
        binding.overturn.setOnClickListener(v -> viewModel.switchDirection(true, -1));
        binding.collect.setOnClickListener(v -> viewModel.toggleCollection());
        binding.refresh.setOnClickListener(v -> {
            startRotateAnimation(binding.refreshIv);
            viewModel.startRouteLoad(true, true, -1);
        });
        binding.share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, viewModel.getRouteName() + ": " + viewModel.getStartName() + " - " + viewModel.getEndName());
            startActivity(Intent.createChooser(intent, "分享到"));
        });
        binding.ivMapLocation.setOnClickListener(v -> moveNowPosition(aMap, CAMERA_POINT));
        // The plan is loaded once per direction; later taps open the timetable with that plan.
        binding.llBusTime.setOnClickListener(v -> {
            ViewModelResponse<List<TimePlanModel>> plan = viewModel.getTimePlanListLiveData().getValue();
            if (plan != null && plan.data != null && viewModel.isTimePlanOfDirection()) {
                openTimeTable(plan.data);
            } else {
                viewModel.loadTimePlan();
            }
        });
    }

    private void openScheduling(ArrayList<StationBusModel> buses) {
        if (buses == null || buses.isEmpty()) {
            return;
        }
        SchedulingActivity.startSchedulingActivity(this, viewModel.getRouteName(), viewModel.getStartName(), viewModel.getEndName(), buses);
    }

    private void openTimeTable(List<TimePlanModel> timePlanModels) {
        TimeTableModel model = new TimeTableModel();
        model.routeId = viewModel.getRouteId();
        model.routeName = viewModel.getRouteName();
        model.startName = viewModel.getStartName();
        model.endName = viewModel.getEndName();
        ViewModelResponse<String> company = viewModel.getCompanyLiveData().getValue();
        model.companyName = company != null ? company.data : "";
        model.timePlanModel = timePlanModels;
        TimeTableActivity.startTimeTableActivity(this, model);
    }

    private void startRotateAnimation(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    protected void onPause() {
        binding.map.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        binding.map.onDestroy();
        super.onDestroy();
    }
}
