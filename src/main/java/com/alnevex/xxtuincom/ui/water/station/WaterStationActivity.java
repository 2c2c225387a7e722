/*
 * Shows the water-bus routes that pass one station and lets the user open a route's detail,
 * navigate to the station or browse all routes. The station id, name and coordinates arrive as
 * intent extras set by startActivity. onCreate passes the id and name to StationMsgViewModel,
 * observes its route LiveData and starts the load. Loading shows a progress view and errors show a
 * toast and the offline view. A successful load fills the adapter and records the visit in the bus
 * history.
 */
package com.alnevex.xxtuincom.ui.water.station;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.WaterStationAdapter;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.data.waterbus.model.StationRouteModel;
import com.alnevex.xxtuincom.databinding.ActivityWaterStationBinding;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.water.AllRouteActivity;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点信息
 */
public class WaterStationActivity extends AppActivity {

    /**
     * Does nothing when stationId is null or empty, so the screen never opens without an id to
     * query. The coordinates are stored as doubles and later read back with 0 as the default.
     */
    public static void startActivity(Context context, String stationId, String station_name, double lat, double lon) {
        if (TextUtils.isEmpty(stationId)) return;
        Intent intent = new Intent(context, WaterStationActivity.class);
        intent.putExtra(ARG_STATION_NAME, station_name);
        intent.putExtra(ARG_STATION_ID, stationId);
        intent.putExtra(ARG_STATION_LAT, lat);
        intent.putExtra(ARG_STATION_LON, lon);
        context.startActivity(intent);
    }

    /**
     * Extra keys shared by startActivity and the reads in onCreate and saveBrowseHistory; a key
     * changed in one place must change in all of them.
     */
    public static final String ARG_STATION_NAME = "station_name";
    public static final String ARG_STATION_ID = "station_id";
    public static final String ARG_STATION_LAT = "station_lat";
    public static final String ARG_STATION_LON = "station_lon";

    private ActivityWaterStationBinding binding;
    private WaterStationAdapter adapter;
    private StationMsgViewModel viewModel;

    /**
     * Opens the route detail for the tapped row, passing its route id and direction so the detail
     * shows that direction of the route.
     */
    public ViewHolderAdapterDelegate.OnClickListener<StationRouteModel> adapterClickListener = (view, model, position) -> {
        RouteDetailActivity.startActivity(getContext(), model.route_id, model.direction);
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = (ActivityWaterStationBinding) setToolbarContentView(this, R.layout.activity_water_station);
        setToolbarBackground(R.color.color_ffffff);
        setTitle(getIntent().getStringExtra(ARG_STATION_NAME), 2);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WaterStationAdapter(this, adapterClickListener);
        binding.recyclerView.setAdapter(adapter);
        // Starts with an empty list so the adapter has data before the request returns.
        adapter.setList(new ArrayList<>());

        // setStationInfo must run first, because the query reads the stored id. The observer is
        // also attached before loadPassRoutes emits its first value.
        viewModel = ViewModelProviders.of(this).get(StationMsgViewModel.class);
        viewModel.setStationInfo(getIntent().getStringExtra(ARG_STATION_ID), getIntent().getStringExtra(ARG_STATION_NAME));
        observeStationRoutes();
        viewModel.loadPassRoutes();

        binding.btnNavigation.setOnClickListener(v -> {
            double lat = getIntent().getDoubleExtra(ARG_STATION_LAT, 0);
            double lon = getIntent().getDoubleExtra(ARG_STATION_LON, 0);
            // A zero latitude or longitude is treated as unknown, including a missing extra that
            // defaults to 0. For example, lat 30.2 with lon 0 shows the toast instead of
            // navigating.
            if (lat != 0 && lon != 0) {
                AmapNaviActivity.startActivity(getContext(), new NaviLatLng(lat, lon));
            } else {
                showToast("暂无法导航");
            }
        });
    }

    private void observeStationRoutes() {
        viewModel.getStationRoutes().observe(this, new ViewModelObserver<List<StationRouteModel>>() {
            @Override
            public void onSuccess(List<StationRouteModel> model) {
                showRoutes(model);
            }

            @Override
            public void onError(Throwable error) {
                showToast(error);
                binding.recyclerView.showOffNetworkView();
            }

            @Override
            public void onLoading() {
                binding.recyclerView.showProgress(true);
            }
        });
    }

    /**
     * A null list from the view model is shown as empty. History is saved on every successful
     * load, even one with zero routes.
     */
    private void showRoutes(List<StationRouteModel> result) {
        if (result == null) result = new ArrayList<>();
        adapter.setList(result);
        adapter.notifyDataSetChanged();
        saveBrowseHistory(result.size());//保存访问记录
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.water_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opening all routes still falls through to the superclass handler, and its return value
        // is passed back.
        if (item.getItemId() == R.id.menu_water) {
            AllRouteActivity.startAllRouteActivity(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存站点访问信息
     *
     * @param pass_ship_number 途经此站的线路数量
     */
    private void saveBrowseHistory(int pass_ship_number) {

        // The station details come from the launching intent rather than the loaded routes, so
        // history records what the caller passed, with 0 for any missing coordinate.
        String station_id = getIntent().getStringExtra(ARG_STATION_ID);
        String station_name = getIntent().getStringExtra(ARG_STATION_NAME);
        double lat = getIntent().getDoubleExtra(ARG_STATION_LAT, 0);
        double lon = getIntent().getDoubleExtra(ARG_STATION_LON, 0);

        BusHistoryUtil.getInstance().addWaterBusHistory(station_id, station_name, pass_ship_number, lat, lon);

    }
}
