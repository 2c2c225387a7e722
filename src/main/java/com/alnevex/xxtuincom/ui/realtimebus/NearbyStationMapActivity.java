/*
 * Shows a map and, each time the camera stops, requests stations near the converted centre point
 * and redraws them as markers. The first result starts selected: it gets the big icon, is drawn on
 * top and fills the bottom info panel. Tapping a marker moves the selection, and tapping the panel
 * opens a screen chosen by the station's type. For type 6 a chain of requests (transfer lines for
 * the station, each line's stations, then a bus-line lookup per line) fills one SubWayModel before
 * the subway screen opens. Each request chain is kept in its own Subscription field and in the
 * shared CompositeSubscription, so a new call cancels the previous one of its kind and onDestroy
 * cancels everything.
 */
package com.alnevex.xxtuincom.ui.realtimebus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.L;
import com.alnevex.nutil.PermissionDispatcher.AfterPermissionGranted;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.BaseRxSubscriber;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.SubWayLineNameModel;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdQuery;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdResult;
import com.alnevex.xxtuincom.data.request.GetSubWayLineByIdQuery;
import com.alnevex.xxtuincom.data.request.SearchLatLonQuery;
import com.alnevex.xxtuincom.data.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxtuincom.data.resultData.SearchLatLonResult;
import com.alnevex.xxtuincom.databinding.ActivityNearbyStationMapBinding;
import com.alnevex.xxtuincom.databinding.LayoutMarkerStationBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.RxJavaUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;
import com.alnevex.xxtuincom.ui.water.station.WaterStationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 附近站点地图及查询
 */

public class NearbyStationMapActivity extends AMapBaseActivity implements PermissionDispatcher.PermissionCallbacks {

    /**
     * Opens this screen with a bare intent, so it needs no extras.
     */
    public static void startActivity(AppActivity activity) {
        Intent intent = new Intent(activity, NearbyStationMapActivity.class);
        activity.startActivity(intent);
    }

    private ActivityNearbyStationMapBinding binding;

    /**
     * Request code given to AppSettingsDialog; it is kept apart from the location permission
     * request code 33.
     */
    private final int appSettingsRequestCode = 112;
    /**
     * Holds every live request so onDestroy can cancel them together; onDestroy then sets it to
     * null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Latest subway chain, kept apart so the next subway lookup can remove and cancel only this
     * one.
     */
    private Subscription subwaySubscription;
    /**
     * Latest nearby-station search, replaced on every camera stop.
     */
    private Subscription nearbyStationSubscription;
    private List<Marker> markers = new ArrayList<>();
    /**
     * Marker that currently has the big icon and whose model fills the bottom panel; null after a
     * redraw with no results.
     */
    private Marker selectedMarker;
    /**
     * Created on the first redraw and then reused for later ones.
     */
    private AMap.OnMarkerClickListener markerClickListener;
    /**
     * Created on the first subway lookup and reused for later ones.
     */
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityNearbyStationMapBinding) setToolbarContentView(this, R.layout.activity_nearby_station_map);
        // The MapView receives onCreate before initToolbar3 calls setupMap, so the map exists
        // before it is configured.
        binding.mapView.onCreate(savedInstanceState);
        initToolbar3();
        initListeners();
    }

    private void initToolbar3() {
        setTitle("地图", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setupMap(binding.mapView);
    }

    private void initListeners() {
        // Reads the model attached to the selected marker. Type 1 opens the station screen, 4
        // opens the water station screen with coordinates, and 6 starts the subway data chain.
        // Other types, or no selection, do nothing.
        binding.stationInfo.getRoot().setOnClickListener(view -> {
            if (selectedMarker == null || selectedMarker.getObject() == null) {
                return;
            }
            ComplexSearchModel item = (ComplexSearchModel) selectedMarker.getObject();
            switch (item.type) {
                case 1:
                    StationMsgActivity.startActivity(NearbyStationMapActivity.this, item.itemId, item.name);
                    break;
                case 4:
                    WaterStationActivity.startActivity(NearbyStationMapActivity.this, item.itemId, item.name, item.lat, item.lon);
                    break;
                case 6:
                    //查询地铁
                    httpGetSubWayAllData(item.itemId);
                    break;
                default:
                    break;
            }
        });
        binding.btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-centres on the current position at the same 15.7 zoom used for the first
                // move.
                moveNowPosition(aMap, 15.7f);
            }
        });

    }


    @Override
    protected void onStart() {
        // Runs on every start, so after the user returns from the settings screen the permission
        // is checked and the move tried again.
        checkLocationPermissionAndMove();
        // Registered before super.onStart; only the finish callback does work, after each pan or
        // zoom has settled.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The converter takes longitude first. The converted centre goes to
                // loadNearbyStations, which cancels any unfinished search, so only the last camera
                // stop draws markers.
                LatLng latLng = GPSTOAMAP.convertToAMap(cameraPosition.target.longitude, cameraPosition.target.latitude);
                loadNearbyStations(latLng.latitude, latLng.longitude);
                AnimatorSet animatorSet = new AnimatorSet();//组合动画
                // Pulses the fixed centre pin: both axes scale 1 → 1.25 → 1 together over 2000 ms
                // with a bounce interpolator.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.ivCenterMarker, "scaleY", 1.0f, 1.25f, 1.0f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.ivCenterMarker, "scaleX", 1.0f, 1.25f, 1.0f);
                animatorSet.setDuration(2000);
                animatorSet.setInterpolator(new BounceInterpolator());
                animatorSet.play(scaleY).with(scaleX);//两个动画同时开始
                animatorSet.start();
                LatLonPoint centerLatLng = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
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
        // Each marker is removed from the map before the list is emptied, so none stay drawn.
        if (markers != null && !markers.isEmpty()) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
        }
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
        if (subscriptions != null) {
            // Unsubscribes every chain still running so no callback reaches the views after this
            // point.
            subscriptions.clear();
            subscriptions = null;
        }
        // The MapView is destroyed last, after the markers on it have been removed.
        binding.mapView.onDestroy();
    }

    //-----------------------------PermissionDispatcher-----------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionDispatcher, which calls onPermissionsGranted or
        // onPermissionsDenied and the method annotated with the matching code.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void checkLocationPermissionAndMove() {
        // Checks both the runtime permissions and the app-ops permissions. If they are held, the
        // map moves at once; otherwise they are requested with a rationale under code 33.
        if (PermissionDispatcher.hasPermissions(getContext(),
                MyOnceLocationManager.needPermissions,
                MyOnceLocationManager.appOpsPermissions)) {

            moveToCurrentLocation();
        } else {
            PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
        }
    }

    /**
     * Linked to request code 33, the code used in checkLocationPermissionAndMove.
     */
    @AfterPermissionGranted(33)
    private void moveToCurrentLocation() {
        moveNowPosition(aMap, 15.7f, null);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Moves for any request code, because this screen only ever requests location.
        moveToCurrentLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showPermissionDeniedDialog(perms);
    }
    //-----------------------------PermissionDispatcher-----------------------------

    private void showPermissionDeniedDialog(List<String> perms) {
        // If a permission is permanently denied it can only be granted from system settings, so a
        // settings dialog is offered. Otherwise a plain notice with a no-op OK button is shown;
        // because it cannot be cancelled, that button is the only way to close it.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButton(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setRequestCode(appSettingsRequestCode)
                    .build()
                    .show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Plays a short pop on a marker that has just been selected.
     */
    private void animateMarker(Marker marker) {
        Animation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }
        });
        // The output is used as the scale fraction of a 0→1 animation. Inputs 0, 0.25, 0.5, 0.75
        // and 1 map to 1, 1.25, 1.0, 1.25 and 1.0, so the marker starts at full size and swells to
        // 1.25 twice.
        scaleAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.25f) {
                    return 1 + input;
                } else if (input <= 0.5f) {
                    return 1.25f - (input - 0.25f);
                } else if (input <= 0.75f) {
                    return 1 + (input - 0.5f);
                } else {
                    return 1.25f - (input - 0.75f);
                }
            }
        });
        // 750 ms in total, so each swell takes about 375 ms.
        scaleAnimation.setDuration(750L);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
    }

    private void showNearbyMarkers(List<ComplexSearchModel> models) {
        // Removes the old markers and clears the selection first, so a null list leaves the map
        // empty.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        selectedMarker = null;
        if (models == null) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            // Each model's lon and lat are converted before use as a marker position; lon is
            // passed first.
            LatLng latLng = GPSTOAMAP.convertFromAMap(models.get(i).lon, models.get(i).lat);
            // Index 0 is drawn with the big icon and zIndex 1 so it sits above the rest. For
            // example, with three results, marker 0 is selected and markers 1 and 2 are small at
            // zIndex 0.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .visible(true)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(models.get(i).type, models.get(i).name, i == 0)))
                    .zIndex((i == 0) ? 1f : 0f)
                    .infoWindowEnable(false));
            // The model is stored on the marker so the click handlers can read its type and name
            // back.
            marker.setObject(models.get(i));
            if (i == 0) {
                selectedMarker = marker;
                updateBottomInfo(models.get(i));
                animateMarker(marker);
            }
            markers.add(marker);
        }
        if (markerClickListener == null) {
            // Returning true marks the click as handled, so the map's default marker reaction does
            // not run.
            markerClickListener = marker -> {
                selectMarker(marker);
                return true;
            };
        }
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Builds a new view on every call, since the bitmap is taken from it. The icon is the big or
     * small variant for types 1, 6 and 4; any other type keeps the layout's defaults.
     */
    private View createMarkerView(int type, String desc, boolean selected) {
        LayoutMarkerStationBinding binding = (LayoutMarkerStationBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_marker_station,
                null,
                false);
        if (type == 1) { //公交
            binding.ivMarker.setImageResource(selected ? R.drawable.marker_station_bus_big : R.drawable.marker_station_bus_small);
            binding.tvName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_437ef1_ffffff));
            binding.tvName.setBackgroundResource(R.drawable.selector_marker_bus);
        } else if (type == 6) { //地铁
            binding.ivMarker.setImageResource(selected ? R.drawable.marker_station_subway_big : R.drawable.marker_station_subway_small);
            binding.tvName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_f66260_ffffff));
            binding.tvName.setBackgroundResource(R.drawable.selector_marker_subway);
        } else if (type == 4) { //码头
            binding.ivMarker.setImageResource(selected ? R.drawable.marker_station_wharf_big : R.drawable.marker_station_wharf_small);
            binding.tvName.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_71d28c_ffffff));
            binding.tvName.setBackgroundResource(R.drawable.selector_marker_wharf);
        }

        // The selected state switches the colour state list and background selectors set above.
        binding.tvName.setSelected(selected);
        binding.tvName.setText(desc);
        return binding.getRoot();
    }

    private void selectMarker(Marker marker) {
        // The previous marker gets its small icon and zIndex 0 back. Tapping the marker that is
        // already selected resets it and then selects it again, so it ends up big and replays its
        // animation.
        if (selectedMarker != null) {
            ComplexSearchModel item = (ComplexSearchModel) selectedMarker.getObject();
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(item.type, item.name, false)));
            selectedMarker.setZIndex(0f);
        }
        ComplexSearchModel item = (ComplexSearchModel) marker.getObject();
        marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(item.type, item.name, true)));
        marker.setZIndex(1f);
        updateBottomInfo(item);
        animateMarker(marker);
        selectedMarker = marker;
    }

    private void updateBottomInfo(ComplexSearchModel item) {
        // Type 1 gets the bus icon and 6 the subway icon; every other type, including 4, gets the
        // wharf icon.
        binding.stationInfo.ivStationType.setImageResource(
                item.type == 1 ?
                        R.drawable.ic_station_bus :
                        (item.type == 6) ? R.drawable.ic_station_subway : R.drawable.ic_station_wharf);
        binding.stationInfo.tvStationName.setText(item.name);
        binding.stationInfo.tvDescription.setText(item.description);
        // Shows the model's km value as the distance, unchanged.
        binding.stationInfo.tvDistance.setText(item.km);
    }

    public void loadNearbyStations(double latitude, double longitude) {
        // Removes the old search from the container as well as unsubscribing it, so cancelled
        // searches do not build up there.
        if (nearbyStationSubscription != null) {
            subscriptions.remove(nearbyStationSubscription);
            nearbyStationSubscription.unsubscribe();
            nearbyStationSubscription = null;
        }
        nearbyStationSubscription = Observable.create(new Observable.OnSubscribe<List<ComplexSearchModel>>() {
            @Override
            public void call(Subscriber<? super List<ComplexSearchModel>> subscriber) {
                // Runs on the io thread; the request to the getByGPS endpoint blocks that thread
                // until it returns.
                SearchLatLonQuery query = new SearchLatLonQuery(latitude, longitude, 500);
                BaseRequest<SearchLatLonQuery> request = new BaseRequest<>(query);
                ResponseSync response = HttpDataController.getInstance().httpWebData("system/search/getByGPS", request, SearchLatLonResult.class);
                if (response != null && response.success) {
                    SearchLatLonResult result = (SearchLatLonResult) response.Data;
                    if (result != null) {
                        // The model list is built from the query centre and the result; its order
                        // decides which marker starts selected.
                        List<ComplexSearchModel> models = ComplexSearchModel.bulidMainSearchModel(latitude, longitude, result, 1);
                        subscriber.onNext(models);
                    } else {
                        subscriber.onError(new NullPointerException("暂无附近站点信息,请检查您的网络以及定位信息"));
                    }
                } else {
                    subscriber.onError(new ServerException(response.Errmsg));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<List<ComplexSearchModel>>() {
                    @Override
                    public void onSuccess(List<ComplexSearchModel> data) {
                        // Delivered on the main thread, as observeOn requires, because it changes
                        // map markers and views.
                        showNearbyMarkers(data);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors appear as a toast; the generic network error is turned off for
                        // this search.
                        showToast(e);
                    }

                    @Override
                    public boolean shouldShowNetworkError() {
                        return false;
                    }
                });
        // Added so onDestroy or the next camera stop can cancel it.
        subscriptions.add(nearbyStationSubscription);
    }

    /**
     * 获取地铁数据
     */
    public void httpGetSubWayAllData(String id) {
        // Cancels an unfinished subway chain so a second tap does not merge results into two
        // models at once.
        if (subwaySubscription != null) {
            subscriptions.remove(subwaySubscription);
            subwaySubscription.unsubscribe();
            subwaySubscription = null;
        }
        if (loadingDialog == null) {
            // Passing false to the dialog factory; the same dialog is shown again on later calls.
            loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(this, false);
        }
        loadingDialog.show();
        // One accumulator shared by every stage below: titles in arrival order, station lists
        // keyed by gid, and bus lines keyed by line id.
        final SubWayModel subWayModel = new SubWayModel();
        subWayModel.subwayMap = new HashMap<>();
        subWayModel.subwayAdapter = new HashMap<>();
        subWayModel.subwayTitleList = new ArrayList<>();
        GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
        // A non-numeric id throws here, before the dialog's request starts.
        query.sid = Integer.valueOf(id);
        BaseRequest request = new BaseRequest<>(query);
        subwaySubscription = Observable.create(
                new Observable.OnSubscribe<GetSubWayLineByIdResult>() {
                    @Override
                    public void call(Subscriber<? super GetSubWayLineByIdResult> subscriber) {
                        // First request: the lines that serve this station.
                        ResponseSync rs = HttpDataController.getInstance().httpWebData("subway/getTransferLinesBySid", request, GetSubWayLineByIdResult.class);
                        if (rs.success) {
                            subscriber.onNext((GetSubWayLineByIdResult) rs.Data);
                        } else {
                            subscriber.onError(new ServerException(rs.Errmsg));
                        }
                    }
                }
        ).compose(RxJavaUtil.ioMainTransformer())
                .flatMap(new Func1<GetSubWayLineByIdResult, Observable<SubWayLineNameModel>>() {
                    @Override
                    public Observable<SubWayLineNameModel> call(GetSubWayLineByIdResult data) {
                        // Stores the expected line count, which onSuccess compares against to
                        // detect completion.
                        subWayModel.line_number = data.lines.size();
                        return Observable.from(data.lines);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SubWayLineNameModel, Observable<GetSubWayByIdResult>>() {
                    @Override
                    public Observable<GetSubWayByIdResult> call(SubWayLineNameModel subWayLineNameModel) {
                        // Each line is fetched separately on io; flatMap merges the results, so
                        // lines can arrive in any order.
                        return searchSubWayById(subWayLineNameModel.lid);
                    }
                })//获取每一条数据
                .map(data -> {
                    // Each arriving line adds one title and its station list under its gid. The
                    // same shared model is returned every time, so later stages see one emission
                    // per line.
                    SubWayTitleModel subWayTitleModel = new SubWayTitleModel();//地铁线路
                    subWayTitleModel.title = data.lname;
                    subWayTitleModel.gid = data.gid;
                    subWayTitleModel.id = data.id;
                    subWayModel.subwayAdapter.put(data.gid, SubWayItemModel.bulidSubWayItemList(data.stationitem));
                    subWayModel.subwayTitleList.add(subWayTitleModel);
                    return subWayModel;
                })
                .map(subWayModel1 -> {
                    try {
                        // queryBusLine blocks on network, so this checks that the stage is running
                        // off the main thread.
                        AppTool.assertWorkThread();
                        // Uses the gid of the title added last, i.e. the line just handled by the
                        // previous step, as the line id for the bus-line search.
                        BusLineItem busLineItem = queryBusLine(subWayModel1.subwayTitleList.get(subWayModel1.subwayTitleList.size() - 1).gid);
                        if (busLineItem != null) {
                            List<BusStationItem> stationItems = busLineItem.getBusStations();
                            List<SubWayItemModel> itemModels = subWayModel1.subwayAdapter.get(busLineItem.getBusLineId());
                            // Matches map stations to list items by exact name. Each match gets
                            // the station point and its straight-line distance from the location
                            // held in AMapData.
                            for (int j = 0; j < stationItems.size(); j++) {
                                BusStationItem item = stationItems.get(j);
                                for (int k = 0; k < itemModels.size(); k++) {
                                    SubWayItemModel models = itemModels.get(k);
                                    if (models.name.equals(item.getBusStationName())) {
                                        models.latLonPoint = item.getLatLonPoint();
                                        models.betweendistance = AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                                    }
                                }
                            }
                            // Marks the item with the smallest distance as nearest; with distances
                            // 800, 300 and 1200 the 300 item is flagged.
                            SubWayItemModel subWayItemModel = Collections.min(itemModels, (m1, m2) -> Double.compare(m1.betweendistance, m2.betweendistance));//最近距离
                            subWayItemModel.isclose = true;//设置最近的站点
                            // Keyed by the returned line id, the same key used to read the station
                            // list above.
                            subWayModel1.subwayMap.put(busLineItem.getBusLineId(), busLineItem);
                        } else {
                            // A missing line ends the whole chain through onError.
                            throw new NullPointerException();
                        }
                    } catch (AMapException e) {
                        e.printStackTrace();
                        // Wrapped unchecked so the search failure travels down the chain as an Rx
                        // error.
                        throw new RuntimeException(e);
                    }
                    return subWayModel1;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<SubWayModel>() {
                    @Override
                    public void onSuccess(SubWayModel data) {
                        // Runs once per line. With three lines the model has 1, 2 and 3 titles in
                        // turn, and only when titles, bus lines and line_number all match is the
                        // subway screen opened, once.
                        if (data.subwayTitleList.size() == data.subwayMap.size() && data.subwayTitleList.size() == data.line_number) {
                            SubWayActivity.startActivity(NearbyStationMapActivity.this, data);
                        }
                        // Dismissed on every emission; the next emission shows no dialog again.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public boolean shouldShowNetworkError() {
                        // Dismisses before the base subscriber shows its network error.
                        loadingDialog.dismiss();
                        return true;
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure in the chain shows the same message and closes the dialog.
                        showToast("获取地铁数据失败");
                        loadingDialog.dismiss();
                    }
                });
        // Added so onDestroy or the next lookup can cancel it.
        subscriptions.add(subwaySubscription);
    }

    /**
     * 通过 id 查询地铁
     */
    public Observable<GetSubWayByIdResult> searchSubWayById(int lid) {

        // The blocking request runs on whichever thread subscribes; inside httpGetSubWayAllData
        // that is the io thread set just before the flatMap.
        return Observable.create(new Observable.OnSubscribe<GetSubWayByIdResult>() {
            @Override
            public void call(Subscriber<? super GetSubWayByIdResult> subscriber) {
                GetSubWayByIdQuery data = new GetSubWayByIdQuery();
                data.setLid(lid);
                BaseRequest<GetSubWayByIdQuery> request = new BaseRequest<>(data);
                ResponseSync responseSync = HttpDataController.getInstance().httpWebData("subway/getByLid", request, GetSubWayByIdResult.class);
                if (responseSync != null && responseSync.success) {
                    subscriber.onNext((GetSubWayByIdResult) responseSync.Data);
                } else {
                    subscriber.onError(new ServerException(responseSync.Errmsg));
                }
            }
        });
    }

    /**
     * 将 BusLineItem 对象查询到
     */

    private BusLineItem queryBusLine(String busLineName) throws AMapException {
        // The argument is used as a line id, since the search type is BY_LINE_ID.
        BusLineQuery query = new BusLineQuery(busLineName, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineSearch busLineSearch = new BusLineSearch(getApplication(), query);
        // Synchronous search that throws AMapException, so it must run off the main thread.
        BusLineResult result = busLineSearch.searchBusLine();

        // Returns null when no query comes back, when it differs from the one sent, or when its
        // type is not by line id; the caller turns null into an error.
        if (result == null || result.getQuery() == null) {
            return null;
        }
        if (!result.getQuery().equals(query)) {
            return null;
        }
        if (result.getQuery().getCategory() != BusLineQuery.SearchType.BY_LINE_ID) {
            return null;
        }
        // Takes only the first line in the result.
        com.amap.api.services.busline.BusLineItem lineItem = (BusLineItem) result.getBusLines().get(0);
        L.e("WTF", "BusLineName:" + lineItem.getBusLineName());
        return lineItem;
    }
}
