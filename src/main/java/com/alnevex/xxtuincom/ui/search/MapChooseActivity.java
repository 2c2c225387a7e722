/*
 * Lets the user pick a place by panning a map. When the camera stops, the centre point is
 * reverse-geocoded and shown as a list: the formatted address first, then nearby points of
 * interest. Camera-stop events go through queryLocationAfterCameraIdle, which waits 500 ms and
 * drops any earlier pending wait. QueryNowLocation then runs the geocode on an IO thread and fills
 * the adapter on the main thread. Tapping a row animates the camera to it, which ends in another
 * camera stop and so another query. Location permission is checked at start, on the location
 * button and through the dispatcher callbacks, and those paths recentre the map with the base
 * class's moveNowPosition at zoom 15.7.
 */
package com.alnevex.xxtuincom.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.alnevex.nutil.L;
import com.alnevex.nutil.PermissionDispatcher.AfterPermissionGranted;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.MapSearchResultAdapter;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.databinding.ActivityMapChooseBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.search.model.MapSearchLocationModel;
import com.alnevex.xxtuincom.ui.search.model.MapSearchResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择地图方式获取位置
 */
public class MapChooseActivity extends AMapBaseActivity implements AMap.OnCameraChangeListener, PermissionDispatcher.PermissionCallbacks {

    public static final String MAP_CHOOSE_RESULT = "map_choose_result";
    /**
     * Request code for startActivityForResult; MapSearchActivity.onActivityResult compares the
     * returned result code against this same value.
     */
    public static final int CHOOSEMAP = 100;
    private MapSearchResultAdapter  searchResultAdapter;
    private GeocodeSearch geocodeSearch;
    /**
     * Holds the subscription of the most recent reverse-geocode request started by
     * QueryNowLocation.
     */
    private Subscription regeocodeSubscription;
    /**
     * Pending debounce from queryLocationAfterCameraIdle; it is unsubscribed before each new one,
     * so only the last camera stop in a burst reaches the geocoder.
     */
    private Subscription cameraChangeSubscription;
    /**
     * Key in this activity's private preferences; a missing value reads as true, meaning the
     * startup permission prompt has not been shown yet.
     */
    private final String askForPermissionKey = "ask_for_permission";

    private ActivityMapChooseBinding chooseBinding;

    /**
     * Launches with request code CHOOSEMAP, so the outcome is delivered to the caller's
     * onActivityResult.
     */
    public static void startMapChooseActivity(AppActivity appActivity) {
        Intent intent = new Intent(appActivity, MapChooseActivity.class);
        appActivity.startActivityForResult(intent, CHOOSEMAP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chooseBinding = setToolbarContentView(this, R.layout.activity_map_choose);
        // The MapView needs the activity lifecycle forwarded to it: onCreate here, then onResume,
        // onPause and onDestroy in the matching callbacks below.
        chooseBinding.mapView.onCreate(savedInstanceState);
        setToolbarBackground(R.color.color_ffffff);
        setTitle("地图搜索", 2);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setupMap(chooseBinding.mapView);
        // A single GeocodeSearch is created here and reused by every later QueryNowLocation call.
        geocodeSearch = new GeocodeSearch(getContext());//创建ＧeocodeSearch实例
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chooseBinding.resultList.setLayoutManager(layoutManager);
        // The header row (current address) and the nearby-POI rows get separate click listeners,
        // both of which move the camera.
        searchResultAdapter = new MapSearchResultAdapter(this,listener_location,listener_Result);
        chooseBinding.resultList.setAdapter(searchResultAdapter);
        // With location permission already held, the map recentres immediately; otherwise the
        // prompt is shown at most once automatically.
        if (PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions, MyOnceLocationManager.appOpsPermissions)) {
            moveNowPosition(aMap, 15.7f);//地图定位到当前位置
        } else {//开启地图提示权限
            boolean showed = getPreferences(Context.MODE_PRIVATE).getBoolean(askForPermissionKey, true);
            if (showed) {
                // The flag is cleared before asking, so only the first open without permission
                // triggers the startup request; later opens go to the else branch and just
                // recentre.
                getPreferences(Context.MODE_PRIVATE).edit().putBoolean(askForPermissionKey, false).apply();
                // Request code 33 matches @AfterPermissionGranted(33) on
                // onLocationPermissionGranted and the code checked by the dispatcher callbacks.
                PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
            } else {
                moveNowPosition(aMap, 15.7f);//地图定位到当前位置
            }
        }
        chooseBinding.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the startup path, the button asks for permission on every tap while it is
                // missing.
                if (PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions, MyOnceLocationManager.appOpsPermissions)) {
                    onLocationPermissionGranted();
                } else {
                    PermissionDispatcher.requestPermissions(getContext(), getContext().getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // The camera listener is registered here and in onResume and cleared in onPause, so camera
        // moves are only turned into address queries while the screen is in the foreground.
        aMap.setOnCameraChangeListener(this);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        chooseBinding.mapView.onResume();
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chooseBinding.mapView != null) {
            chooseBinding.mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        chooseBinding.mapView.onPause();//此方法在mapView.onDestroy();之前调用
        aMap.setOnCameraChangeListener(null);//回收map移除监听器
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将权限请求结果转交由PermissionDispather处理
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code given to AppSettingsDialog, so returning from the system
        // settings screen recentres the map whatever the user changed there.
        if (requestCode == 2) {
            moveNowPosition(aMap, 15.7f);//回到当前位置
        }
    }

    /**
     * Tied to request code 33, the code used by both permission requests in onCreate and on the
     * location button.
     */
    @AfterPermissionGranted(33)
    private void onLocationPermissionGranted() {
        moveNowPosition(aMap, 15.7f);//回到当前位置
    }


    /**
     * Left empty; the work after a grant is done in onLocationPermissionGranted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        showPermissionDeniedDialog(list);
    }

    /**
     * 对权限获取失败情况进一步封装的对话框
     */
    private void showPermissionDeniedDialog(List<String> list) {
        // Chooses between the settings-screen dialog (some permission permanently denied) and a
        // plain notice (denied this time only).
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, list)) {
            // 用户点击了“永不询问”时。我们应该通过弹窗解释为何需要该权限，并提供跳转去应用管理的入口
            new AppSettingsDialog.Builder(this, this.getString(R.string.tip_permission_ask))// rationale: 软件理由
                    .setTitle(this.getString(R.string.tip_permission_setting))
                    .setPositiveButton(this.getString(R.string.tip_permission_open))
                    .setNegativeButton(this.getString(R.string.tip_permission_cancel), (dialog, which) -> {
                        moveNowPosition(aMap, 15.7f);//回到当前位置
                    })
                    .setRequestCode(2)
                    .build()
                    .show();
        } else {
            // 此处需要自定义一个弹窗，告诉用户现在没有权限够获取位置信息
            AlertDialog dialog = new AlertDialog.Builder(this.getContext())
                    .setMessage(this.getString(R.string.tip_permission_notic))
                    .setNeutralButton(this.getString(R.string.tip_permission_ok), (dialog1, which) -> {
                        moveNowPosition(aMap, 15.7f);
                    })
                    .create();
            // Neither back nor an outside touch closes the dialog, so the neutral button, which
            // recentres the map, is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 根据经纬度获取当前位置
     *
     * @param point 经纬度
     */
    public void QueryNowLocation(LatLonPoint point) {
        // Shows the list's progress indicator while the reverse-geocode request runs.
        chooseBinding.resultList.showProgress(true);
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系类型
        regeocodeSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                queryRegeocode((Subscriber<? super RegeocodeAddress>) o);
            }

            public void queryRegeocode(Subscriber<? super RegeocodeAddress> s) {
                RegeocodeAddress result = null;
                // On AMapException the result stays null and null is still emitted;
                // showRegeocodeResult then does nothing, so the list keeps its previous rows.
                try {
                    result = geocodeSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                // Only onNext is emitted, so the observer's onCompleted and onError are not
                // reached from this path.
                s.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object result) {
                        showRegeocodeResult((RegeocodeAddress) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {

                    }


                    /**
                     * @param result 显示周边地址信息
                     */
                    public void showRegeocodeResult(RegeocodeAddress result) {
                        // A null result or a result without a formatted address leaves the list
                        // unchanged.
                        if (result != null && result.getFormatAddress() != null) {
                            chooseBinding.resultList.showProgress(true);
                            // Row order is the address header at position 0 followed by one row
                            // per POI; for example, three POIs give four rows.
                            List models = new ArrayList<>();
                            final MapSearchLocationModel location = new MapSearchLocationModel();
                            location.location = result.getFormatAddress();
                            location.lat = point.getLatitude();
                            location.lon = point.getLongitude();
                            models.add(location);
                            for (int i = 0; i < result.getPois().size(); i++) {
                                MapSearchResultModel model = new MapSearchResultModel();
                                model.result = result.getPois().get(i).toString();
                                model.lat = result.getPois().get(i).getLatLonPoint().getLatitude();
                                model.lon = result.getPois().get(i).getLatLonPoint().getLongitude();
                                // City, district and snippet are joined with no separator; for
                                // example, "A", "B" and "C" give "ABC".
                                model.location = result.getPois().get(i).getCityName() + result.getPois().get(i).getAdName() + result.getPois().get(i).getSnippet();
                                models.add(model);
                            }
                            // The adapter's list is replaced outright, so the rows from the
                            // previous camera position are discarded.
                            searchResultAdapter.setList(models);
                            searchResultAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 定位到选择位置
     */
    public ViewHolderAdapterDelegate.OnClickListener<MapSearchLocationModel > listener_location = new ViewHolderAdapterDelegate.OnClickListener<MapSearchLocationModel>() {
        @Override
        public void onClick(View view, MapSearchLocationModel model, int position) {
            // The animation ends in onCameraChangeFinish, which queries the address around the
            // tapped point again.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(model.lat,model.lon),15.7f));
        }
    };

    /**
     * 定位到周边位置
     */
    public ViewHolderAdapterDelegate.OnClickListener<MapSearchResultModel > listener_Result = new ViewHolderAdapterDelegate.OnClickListener<MapSearchResultModel>() {
        @Override
        public void onClick(View view, MapSearchResultModel model, int position) {
            // Same as the header listener: moving the camera here causes a fresh reverse geocode
            // around the chosen POI.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(model.lat,model.lon),15.7f));
        }
    };


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is the map centre, so the queried point is whatever sits under the
        // middle of the map.
        LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        queryLocationAfterCameraIdle(point);
    }

    /**
     * Debounces camera stops. For example, stops at t=0 and t=300 ms cancel the first wait, so a
     * single query runs at about t=800 ms for the second point.
     */
    private void queryLocationAfterCameraIdle(LatLonPoint point) {
        if (cameraChangeSubscription != null) {
            cameraChangeSubscription.unsubscribe();
        }
        // The log line runs at subscribe time on the caller's thread; the delay then runs on
        // RxJava's default timer scheduler before the hop to the main thread.
        cameraChangeSubscription = Observable.create(subscriber -> {
            L.d("移动地图结束后经纬: " + point.getLatitude() + "," + point.getLongitude());
            subscriber.onNext(point);
            subscriber.onCompleted();
        }).delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Runs on the main thread, so QueryNowLocation can touch the list before
                        // moving the geocode to the IO thread.
                        queryLocation((LatLonPoint) o);
                    }

                    private void queryLocation(LatLonPoint latLonPoint) {
                        QueryNowLocation(latLonPoint);
                    }
                }, L::e);

    }

}
