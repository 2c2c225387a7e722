/*
 * Shows one list of the real-time bus pager, chosen by the Type stored in the fragment arguments:
 * nearby stations, collected routes or recently visited items. refreshData starts the load for
 * that type on RealTimeBusViewModel. The view model's streams are observed through
 * ViewModelObserver, whose onLoading, onSuccess and onError callbacks switch the recycler among
 * progress, list, empty and offline views. A load runs only when the fragment is both visible to
 * the user and resumed. Item clicks open station, water station, subway, real-time bus or route
 * detail screens; a subway opening goes through the view model first and shows a loading dialog
 * meanwhile.
 */
package com.alnevex.xxtuincom.ui.realtimebus;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.alnevex.nutil.L;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxtuincom.adapter.CollectedRouteAdapter;
import com.alnevex.xxtuincom.adapter.NearbyStationAdapter;
import com.alnevex.xxtuincom.adapter.RecentlyVisitedAdapter;
import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.data.model.HistoryClearModel;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.databinding.FragmentRealTimeBusBinding;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.ui.BaseFragment;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.realbus.RealBusActivity;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.water.routedetail.RouteDetailActivity;
import com.alnevex.xxtuincom.ui.water.station.WaterStationActivity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 实时公交
 * 附近站点
 * 收藏线路
 * 最近访问
 */
public class RealTimeBusFragment extends BaseFragment {
    private FragmentRealTimeBusBinding binding;
    /**
     * This default is replaced in readArguments, so fragments must be created through newInstance.
     */
    private Type type = Type.NEARBY_STATION;
    private BaseRecyclerViewAdapter adapter;
    private RealTimeBusViewModel viewModel;
    /**
     * Last position from the one-shot locator, stored when the nearby-station load starts.
     */
    private MyLocation currentLocation;
    private AlertDialog loadingDialog;
    /**
     * Mirrors the pager's visibility hint, so onResume can tell whether this tab is the one on
     * screen.
     */
    private boolean userVisible = false;

    public enum Type implements Serializable {
        NEARBY_STATION,
        COLLECTED_ROUTE,
        RECENTLY_VISITED
    }

    /**
     * Puts the Type into the arguments bundle, so it can be read back when the fragment is
     * restored as well as on first creation.
     */
    public static RealTimeBusFragment newInstance(@NonNull Type type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        RealTimeBusFragment fragment = new RealTimeBusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_real_time_bus, null, false);

        readArguments();
        setupRecyclerView();
        bindListeners();
        // Scoped to this fragment, so each tab gets its own view model. It must be assigned before
        // observeViewModels uses it.
        // Observers use the fragment as owner, so they are registered only once per fragment
        // instance even when the pager recreates the view.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(RealTimeBusViewModel.class);
            observeViewModels();
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Pager tabs call this before or after the view exists. The isResumed check keeps a hint
        // that arrives early from starting a load before onResume, which then performs the refresh
        // itself.
        if (userVisible && isResumed()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the visible tab returns to the foreground, such as after coming back
        // from a detail screen.
        if (userVisible) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared one-shot locator that refreshData may have started for the
        // nearby-station tab.
        MyOnceLocationManager.getInstance(activity).stop();
    }

    private void readArguments() {
        type = (Type) getArguments().getSerializable("type");
    }

    /**
     * Builds the adapter for this fragment's type. Only the nearby-station list shows the map
     * shortcut icon.
     */
    private void setupRecyclerView() {
        switch (type) {
            case NEARBY_STATION:
                binding.ivPatternMap.setVisibility(View.VISIBLE);
                adapter = new NearbyStationAdapter(getActivity(), (view, item, pos) -> {
                    onSearchItemClick(item);
                });
                break;
            case COLLECTED_ROUTE:
                binding.ivPatternMap.setVisibility(View.GONE);
                adapter = new CollectedRouteAdapter(getActivity(), (view, item, pos) -> {
                    // A collected item with type_id 1 opens the real-time bus screen and type_id 4
                    // opens the route detail. Other ids are ignored.
                    if (item.type_id == 1) {
                        openRealBus(item);
                    } else if (item.type_id == 4) {
                        openRouteDetail(item);
                    }
                });
                break;
            case RECENTLY_VISITED:
                binding.ivPatternMap.setVisibility(View.GONE);
                // The recent list mixes three row kinds: search results, collected routes, and a
                // clear-history row. Each row kind has its own click handler.
                adapter = new RecentlyVisitedAdapter(getActivity(),
                        new BaseAdapterDelegate.OnClickListener<ComplexSearchModel>(){
                            @Override
                            public void onClick(View view, ComplexSearchModel recentlyVisitedModel, int i) {
                                onSearchItemClick(recentlyVisitedModel);
                            }
                        },
                        new BaseAdapterDelegate.OnClickListener<GetRouteCollectionResult>(){
                            @Override
                            public void onClick(View view, GetRouteCollectionResult item, int pos) {
                                if (item.type_id == 1) {
                                    openRealBus(item);
                                } else if (item.type_id == 4) {
                                    openRouteDetail(item);
                                }
                            }
                        },
                        new BaseAdapterDelegate.OnClickListener<HistoryClearModel>() {
                            @Override
                            public void onClick(View view, HistoryClearModel historyClearModel, int i) {
                                // Clears all stored history and then reloads, so the list shows
                                // the result straight away.
                                BusHistoryUtil.getInstance().clearAll();
                                refreshData();
                            }
                        });
                break;
        }
        binding.rlyDatas.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rlyDatas.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.ivPatternMap.setOnClickListener((v)->{
            NearbyStationMapActivity.startActivity(activity);
        });
    }

    /**
     * All four streams are observed regardless of type and all write to the same adapter. Only the
     * stream loaded by refreshData, or the subway stream fed by a click, has data to deliver.
     */
    private void observeViewModels() {
        //附近站点
        viewModel.getSearchResults().observe(this, new ViewModelObserver<List<ComplexSearchModel>>() {
            @Override
            public void onSuccess(List<ComplexSearchModel> data) {
                updateList(data);
            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // A ServerException is shown as an empty list. Any other failure is shown as the
                // offline view.
                if (e instanceof ServerException) {
                    binding.rlyDatas.showEmptyView();
                } else {
                    binding.rlyDatas.showOffNetworkView();
                }
            }

            @Override
            public void onLoading() {
                binding.rlyDatas.showProgress(true);
            }

            public void updateList(List<ComplexSearchModel> data) {
                adapter.setList(data);
                adapter.notifyDataSetChanged();
                binding.rlyDatas.showRecyclerView();
                binding.rlyDatas.hideProgressView();
            }
        });
        //收藏的线路
        viewModel.getRouteCollections().observe(this, new ViewModelObserver<List<GetRouteCollectionResult>>() {
            @Override
            public void onSuccess(List<GetRouteCollectionResult> data) {
                updateList(data);
            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // This handler treats a NullPointerException as "not logged in". It offers a login
                // dialog and shows an empty list. Other errors show the offline view.
                if (e instanceof NullPointerException) {
                    GciDialogManager2.getInstance().showConfirmDialog(activity, false,
                            "登录",
                            "收藏功能需要用户登录",
                            "登录",
                            "取消",
                            (dialog, which) -> {
                                LoginActivity.startLoginActivity(activity);
                            },
                            null,
                            null);
                    binding.rlyDatas.showEmptyView();
                } else {
                    binding.rlyDatas.showOffNetworkView();
                }
            }

            @Override
            public void onLoading() {
                binding.rlyDatas.showProgress(true);
            }

            public void updateList(List<GetRouteCollectionResult> results) {
                adapter.setList(results);
                adapter.notifyDataSetChanged();
                binding.rlyDatas.showRecyclerView();
                binding.rlyDatas.hideProgressView();
            }
        });
        //最近访问
        viewModel.getHistoryData().observe(this, new ViewModelObserver<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                updateList(data);
            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // For history, a NullPointerException means nothing to show. The current rows are
                // cleared before the empty view appears.
                if (e instanceof NullPointerException) {
                    adapter.getList().clear();
                    binding.rlyDatas.showEmptyView();
                } else {
                    binding.rlyDatas.showOffNetworkView();
                }
            }

            @Override
            public void onLoading() {
                binding.rlyDatas.showProgress(true);
            }

            public void updateList(List<Object> data) {
                adapter.setList(data);
                adapter.notifyDataSetChanged();
                binding.rlyDatas.showRecyclerView();
                binding.rlyDatas.hideProgressView();
            }
        });
        // Drives the subway opening started by onSearchItemClick: a loading dialog appears on
        // onLoading and is dismissed once the subway screen opens or an error arrives.
        viewModel.getSubwayData().observe(this, new ViewModelObserver<SubWayModel>() {
            @Override
            public void onSuccess(SubWayModel data) {
                openSubway(data);
            }

            public void openSubway(SubWayModel data) {
                SubWayActivity.startActivity(activity, data);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                loadingDialog.dismiss();
            }

            @Override
            public void onLoading() {
                // The dialog is created once and reused for later subway opens.
                if (loadingDialog == null) {
                    loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(activity, false);
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * 搜索条目点击
     *
     * @param model
     */
    private void onSearchItemClick(ComplexSearchModel model) {
        int type = model.type;
        // Item type 1 opens a station, 4 a water station with its coordinates, and 6 fetches
        // subway data for the observer above. Other types do nothing.
        switch (type) {
            case 1:
                StationMsgActivity.startActivity(activity, model.itemId, model.name);
                break;
            case 4:
                WaterStationActivity.startActivity(activity, model.itemId, model.name, model.lat, model.lon);
                break;
            case 6:
                viewModel.httpGetSubWayAllData(model.itemId);
                break;
        }
    }

    //进入实时公交界面
    public void openRealBus(GetRouteCollectionResult result) {
        // Copies a collected route into RealBusModel. The numeric direction becomes a string, for
        // example 1 becomes "1", and the start name is left empty.
        RealBusActivity.RealBusModel model = new RealBusActivity.RealBusModel();
        model.direction = "" + result.direction;
        model.start_name = "";
        model.end_name = result.dName;
        model.route_name = result.title;
        model.route_id = result.route_id;
        model.station_id = result.routeStationId;
        model.station_name = result.routeStationName;
        RealBusActivity.startActivity(getContext(), model);
    }

    //进入航线详情页
    private void openRouteDetail(GetRouteCollectionResult result) {

        RouteDetailActivity.startActivity(activity, result.route_id, "" + result.direction);
    }

    /**
     * Starts the load for this fragment's type. The matching observer then updates the list.
     */
    private void refreshData() {
        switch (type) {
            case NEARBY_STATION:

                // Nearby stations need a fresh fix. The one-shot locator reports a location, and
                // the load uses that location's latitude and longitude.
                MyOnceLocationManager.getInstance(activity).startOnceLocation(new MyLoactionCallBack() {
                    @Override
                    public void onLocation(MyLocation myLocation) {
                        currentLocation = myLocation;
                        viewModel.loadNearbyStations(myLocation.getLatitude(), myLocation.getLongitude());
                    }
                });
                break;
            case COLLECTED_ROUTE:
                viewModel.loadCollections();
                break;
            case RECENTLY_VISITED:
                // Recent history uses the location held by AMapData rather than requesting a new
                // fix.
                viewModel.loadHistory(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()));
                break;
        }
    }
}
