/*
 * Shows the tour loop on an AMap: ZhuJiangStationPresenter feeds the route polyline, station
 * markers and next-bus results back through the ZhuJiangStationContract.View methods. Markers
 * carry their ZhuJiangStationModel as object and their name as title. The station flagged
 * is_closer is preselected and its arrivals requested, and tapping another station swaps the
 * highlighted icon and requests that station's arrivals. mMarkerStationClick is the shared
 * selection that the call-bus button and the refresh menu read. The MapView lifecycle and the
 * shake listener are forwarded through onResume, onPause and onDestroy, and the location
 * permission is requested at most once through the askPermissionKey flag.
 */
package com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangStation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangNextBusModel;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangStationModel;
import com.alnevex.xxtuincom.databinding.ActivityZhujiangStationBinding;
import com.alnevex.xxtuincom.databinding.ToolbarMenuForLoadingBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.zhujiangstation.ScaleImageActivity;
import com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangCallBus.ZhuJiangCallBusActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;
import com.alnevex.xxtuincom.widget.shake.ShakeListener;
import com.alnevex.xxtuincom.widget.shake.ShakeManager;

import java.util.ArrayList;
import java.util.List;

public class ZhuJiangStationActivity extends AMapBaseActivity implements AMap.OnMarkerClickListener,
        PermissionDispatcher.PermissionCallbacks, ZhuJiangStationContract.View {
    private ZhuJiangStationPresenter presenter;

    private ActivityZhujiangStationBinding binding;//布局中的控件
    private LoadingDrawableUtil loadingDrawableUtil;
    private AMap.OnMarkerClickListener markerClickListener;
    /**
     * Set in markerStationPointOnMap. It stays 0 until a station with is_closer arrives, and the
     * preview click passes it unchanged.
     */
    private int closeStationId;//离我最近的站点Id
    private ToolbarMenuForLoadingBinding toolbarMenuBinding;
    private MenuItem refreshMenuItem;
    /**
     * Nearest-station marker that btnCloseStation reselects. It is null until markers are drawn.
     */
    public Marker mCloseStationClick;   //离我最近的站点的marker
    private LatLng centerLatLng;

    //摇一摇
    private ShakeManager shakeManager;
    /**
     * Currently highlighted station marker. selectStationMarker resets its icon when another is
     * chosen, and the call-bus button and refresh read its model.
     */
    public Marker mMarkerStationClick;
    /**
     * Stored in this activity's private preferences and defaulting to true. It is cleared before
     * the first request, so this path shows the system prompt only once.
     */
    private final String askPermissionKey="ask_for_permission";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ZhuJiangStationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhujiang_station);
        binding = (ActivityZhujiangStationBinding) setToolbarContentView(this,R.layout.activity_zhujiang_station);
        // MapView needs every lifecycle call forwarded: onCreate here, and onResume, onPause,
        // onSaveInstanceState and onDestroy further down.
        binding.mapView.onCreate(savedInstanceState);

        setTitle("珠江旅游环线", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2,R.drawable.back_orange_24);

        // The presenter is created before the permission check because every branch below calls
        // presenter.start, either directly or from a permission callback.
        presenter = new ZhuJiangStationPresenter(this);
        setupMap(binding.mapView);
        setupClickListeners();

        // Granted: start at once. Never asked: record the ask, then request permissions, and the
        // presenter starts later in onPermissionsGranted or in the handlePermissionDenied dialogs.
        // Asked before but still not granted: start without prompting again.
        if (PermissionDispatcher.hasPermissions(getContext(), MyOnceLocationManager.needPermissions)) {
            presenter.start();
            locationManager.startOnceLocation(new MyLoactionCallBack() {
                @Override
                public void onLocation(MyLocation myLocation) {
                }
            });
        } else if (getPreferences(Context.MODE_PRIVATE).getBoolean(askPermissionKey, true)) {
            getPreferences(Context.MODE_PRIVATE).edit().putBoolean(askPermissionKey, false).apply();
            PermissionDispatcher.requestPermissions(this, getString(R.string.tip_amap_permission), 33, MyOnceLocationManager.needPermissions);
        } else {
            presenter.start();
            locationManager.startOnceLocation(new MyLoactionCallBack() {
                @Override
                public void onLocation(MyLocation myLocation) {
                }
            });
        }

        // Only markers whose object is a ZhuJiangStationModel, as set in markerStationPointOnMap,
        // become selected. Clicks on any other marker are consumed by returning true.
        markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getObject() instanceof ZhuJiangStationModel) {
                    return selectStationMarker(marker);
                } else {
                    return true;
                }
            }
        };
        // This anonymous listener, not the activity's own onMarkerClick, is the one the map calls.
        aMap.setOnMarkerClickListener(markerClickListener);
        setupLocationStyle();
        setLocationType(6);
        //开始一次定位
        MyOnceLocationManager.getInstance(getContext()).locateOnce();
        // The camera opens on a fixed point at zoom 15 with a 38-degree tilt (30 + 8).
        // markerStationPointOnMap later animates it to the nearest station.
        centerLatLng = new LatLng(23.11609172020659, 113.32702829876075);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 15f));
        aMap.moveCamera(CameraUpdateFactory.changeTilt(30 + 8.0F));

        // The button does nothing until markers exist. After that it reselects the nearest station
        // and flies the camera back to it at zoom 15.
        binding.btnCloseStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseStationClick != null) {
                    selectStationMarker(mCloseStationClick);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCloseStationClick.getPosition(), 15f));
                }
            }
        });
    }

    /**
     * Also builds a separate "刷新" text view with a LoadingDrawableUtil, which
     * onOptionsItemSelected installs as the item's action view while reloading.
     * loadingDrawableUtil stays null until this runs, which is why the result callbacks null-check
     * it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.refresh_menu, menu);

        toolbarMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.toolbar_menu_for_loading, null, false);
        TextView textView = toolbarMenuBinding.tvMenuTitle;
        textView.setText("刷新");
        textView.setTextColor(getResources().getColor(R.color.main_color));
        loadingDrawableUtil = new LoadingDrawableUtil(textView);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 选中一个站点marker
     */
    private boolean selectStationMarker(Marker marker) {
        if (mMarkerStationClick != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_zhujiang_station, null);
            mMarkerStationClick.setIcon(BitmapDescriptorFactory.fromView(view));
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_zhujiang_select, null);
        TextView markerText = (TextView) view.findViewById(R.id.marker_tv_title);
        markerText.setText(marker.getTitle());
        marker.setIcon(BitmapDescriptorFactory.fromView(view));

        ZhuJiangStationModel model = (ZhuJiangStationModel) marker.getObject();
        presenter.httpRunBusTime((int) model.station_id);
        mMarkerStationClick = marker;
        return true;
    }


    /**
     * Required by the interface but never registered with the map, so it is not called for marker
     * clicks.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * 打开摇一摇
     */
    public void openShakeing() {

        // A new ShakeManager is created on every onResume, and a shake opens the nearby-spots page
        // in Html5Activity.
        shakeManager = ShakeManager.create(getContext());
        shakeManager.register().setShakeListener(new ShakeListener() {
            @Override
            public void onShake() {
                Html5Activity.startHtml5Activity(getContext(), "http://app.example/html/tour/surroundingSpots.html", "附近景点");
            }
        });
    }

    /**
     * 关闭摇一摇
     */
    public void closeShakeing() {
        // Relies on openShakeing having run in the matching onResume, because shakeManager is only
        // assigned there.
        shakeManager.destroy();
    }


    @Override
    public void showLoading() {

        GciDialogManager2.getInstance().showDefaultLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {

        cancelShowingDialog();
    }

    /**
     * 设置控件的监听点击事件
     */
    private void setupClickListeners() {
        //预览图的点击监听
        binding.ivPreview.setOnClickListener(v ->{
            // Always opens the nearest station's image, whichever marker is currently selected.
            ScaleImageActivity.startScaleImageActivity(getContext(), closeStationId);
        });
        //一键叫车的点击监听
        binding.btnCallBus.setOnClickListener((View v) -> {
            boolean hadLogin = LoginResultPreference.getInstance().isLoggedIn();

            if (!hadLogin) {
                LoginActivity.startLoginActivity(getContext());
            } else {
                if (mMarkerStationClick != null) {
                    ZhuJiangStationModel model = (ZhuJiangStationModel) mMarkerStationClick.getObject();
                    ZhuJiangCallBusActivity.startActivity(getContext(), model.station_id + "", model.station_name);
                }
            }
        });


    }

    /**
     * 刷新
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Swaps the menu item for the spinning action view, reloads bus positions and re-requests
        // arrivals for the selection. getBusnexttimeSucc or getBusnexttimeFail restores the item.
        if (item.getItemId() == R.id.menu_remind_refresh) {
            refreshMenuItem = item;
            loadingDrawableUtil.show(getResources().getColor(R.color.colorAccent), 3);
            MenuItemCompat.setActionView(refreshMenuItem, toolbarMenuBinding.getRoot());
            presenter.loadBusPositions();

            if (mMarkerStationClick != null) {
                ZhuJiangStationModel model = (ZhuJiangStationModel) mMarkerStationClick.getObject();
                presenter.httpRunBusTime((int) model.station_id);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map state is saved before super so it lands in the same outState bundle.
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDispatcher turns the raw result into onPermissionsGranted or
        // onPermissionsDenied below.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the map is destroyed so that no later result draws on a
        // dead map.
        presenter.stop();
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        openShakeing();

    }

    @Override
    public void onPause() {
        // Pauses the map and unregisters the shake sensor before super, mirroring onResume in
        // reverse.
        binding.mapView.onPause();
        closeShakeing();
        super.onPause();
    }

    @Override
    public void showToast(Exception error) {

    }

    /**
     * 成功获取到请求的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        presenter.start();
    }

    //定位权限被禁用
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限被拒绝，
        handlePermissionDenied(perms);
    }

    /**
     * If any denial is permanent, a settings dialog opens with request code 2, which
     * onActivityResult handles by starting the presenter; its cancel button also starts it.
     * Otherwise a non-cancelable notice's only button starts it. Either way the screen loads
     * without location.
     */
    private void handlePermissionDenied(List<String> deniedPermissions) {
        //被拒绝的权限已被设为不再询问时，引导去设置界面
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButton(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.start();
                                }
                            }).setRequestCode(2).build().show();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.start();
                        }
                    }).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2, the settings dialog from handlePermissionDenied, is handled here.
        switch (requestCode) {
            case 2:
                //设置界面返回
                presenter.start();
                break;
        }
    }

    @Override
    public void drawTracePointOnMap(ArrayList<LatLng> latLngs) {
        // aMap.clear removes every overlay, including any station markers already added, before
        // the route polyline is drawn in blue at alpha 200 of 255 and width 20.
        aMap.clear();
        aMap.addPolyline(new PolylineOptions().
                color(Color.argb(200, 0, 102, 203)).
                addAll(latLngs).useGradient(true).width(20));
    }

    @Override
    public void markerStationPointOnMap(List<ZhuJiangStationModel> zhuJiangStationModelList) {

        // Every station gets a marker. A station with is_closer gets the highlighted layout with
        // its name, and becomes both the selection and the nearest station; the camera animates to
        // it and its arrivals are requested. If several are flagged, the last one overwrites the
        // earlier ones.
        for (int i = 0; i < zhuJiangStationModelList.size(); i++) {
            MarkerOptions stationMarkerOption = new MarkerOptions();
            //加载布局

            if (zhuJiangStationModelList.get(i).is_closer) {
                //显示离我最近的站点信息
                View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_zhujiang_select, null);
                TextView markerText = (TextView) view.findViewById(R.id.marker_tv_title);
                markerText.setText(zhuJiangStationModelList.get(i).station_name);
                stationMarkerOption.icon(BitmapDescriptorFactory.fromView(view));
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_zhujiang_station, null);
                stationMarkerOption.icon(BitmapDescriptorFactory.fromView(view));
            }

            stationMarkerOption.position(zhuJiangStationModelList.get(i).latLng);
            Marker marker = aMap.addMarker(stationMarkerOption);
            if (zhuJiangStationModelList.get(i).is_closer) {
                mMarkerStationClick = marker;
                mCloseStationClick = marker;
                closeStationId = (int) zhuJiangStationModelList.get(i).station_id;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(zhuJiangStationModelList.get(i).latLng, 15f));

                //首次请求站点数据
                presenter.httpRunBusTime((int) zhuJiangStationModelList.get(i).station_id);
            }
            // selectStationMarker and the click listener read these back, so every station marker
            // must carry its model and its name.
            marker.setObject(zhuJiangStationModelList.get(i));
            marker.setTitle(zhuJiangStationModelList.get(i).station_name);
        }
    }

    @Override
    public AMap getMap() {
        return binding.mapView.getMap();
    }

    //珠江环线站点车辆到站信息
    @Override
    public void getBusnexttimeSucc(List<ZhuJiangNextBusModel> busModelList) {

        // The list is consumed on the UI thread through runOnUiThread because every step below
        // changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDrawableUtil != null && refreshMenuItem != null) {
                    loadingDrawableUtil.hide();
                    MenuItemCompat.setActionView(refreshMenuItem, null);
                }

                // One entry per display slot; a slot without an entry shows the not-departed tip.
                ZhuJiangNextBusModel busModel = busModelList.get(0);
                float min;
                // tips_type 1 shows the not-departed tip, 2 shows minutes, stops and plate, 3
                // shows the arrived layout, and any other value shows the tip. Cases 1 and 3 leave
                // the other views' visibility as the previous result set them.
                switch (busModel.tips_type) {
                    case 1:
                        //未发车
                        binding.tvFirstTips.setVisibility(View.VISIBLE);
                        binding.tvFirstTips.setText("尚未发车");
                        break;
                    case 2:
                        //在站以外
                        binding.layoutFirstArrived.setVisibility(View.GONE);
                        binding.layoutFirstInfo.setVisibility(View.VISIBLE);
                        binding.tvFirstTips.setVisibility(View.GONE);

                        // The division by 60 converts arrival_time into the minute count shown
                        // with 分. A negative result shows "少于1分钟" instead.
                        min = Math.round(busModel.arrival_time / 60);
                        if (min < 0) {
                            binding.tvFirstMinutes.setText("少于1分钟");
                        } else {
                            binding.tvFirstMinutes.setText((int) min + "分");
                        }
                        binding.tvFirstStationNum.setText(busModel.station_num + "站");
                        binding.tvFirstPlate.setText(busModel.number_plate);
                        break;
                    case 3:
                        binding.layoutFirstInfo.setVisibility(View.GONE);
                        binding.layoutFirstArrived.setVisibility(View.VISIBLE);
                        break;

                    default:
                        binding.tvFirstTips.setVisibility(View.VISIBLE);
                        binding.tvFirstTips.setText("尚未发车");
                        break;
                }

                // The second and third slots repeat the first slot's switch, and a
                // default-constructed model is used when the list is too short.
                busModel = busModelList.size() > 1 ? busModelList.get(1) : new ZhuJiangNextBusModel();
                switch (busModel.tips_type) {
                    case 1:
                        //未发车
                        binding.tvSecondTips.setVisibility(View.VISIBLE);
                        binding.tvSecondTips.setText("尚未发车");
                        break;
                    case 2:
                        //在站以外

                        binding.tvSecondTips.setVisibility(View.GONE);
                        binding.layoutSecondArrived.setVisibility(View.GONE);
                        binding.layoutSecondInfo.setVisibility(View.VISIBLE);

                        min = Math.round(busModel.arrival_time / 60);
                        if (min < 0) {
                            binding.tvSecondMinutes.setText("少于1分钟");
                        } else {
                            binding.tvSecondMinutes.setText((int) min + "分");
                        }
                        binding.tvSecondStationNum.setText(busModel.station_num + "站");
                        binding.tvSecondPlate.setText(busModel.number_plate);
                        break;
                    case 3:
                        binding.layoutSecondInfo.setVisibility(View.GONE);
                        binding.layoutSecondArrived.setVisibility(View.VISIBLE);
                        break;

                    default:
                        binding.tvSecondTips.setVisibility(View.VISIBLE);
                        binding.tvSecondTips.setText("尚未发车");
                        break;
                }


                busModel = busModelList.size() > 2 ? busModelList.get(2) : new ZhuJiangNextBusModel();
                switch (busModel.tips_type) {
                    case 1:
                        //未发车
                        binding.tvThirdTips.setVisibility(View.VISIBLE);
                        binding.tvThirdTips.setText("尚未发车");
                        break;
                    case 2:
                        //在站以外

                        binding.tvThirdTips.setVisibility(View.GONE);
                        binding.layoutThirdArrived.setVisibility(View.GONE);
                        binding.layoutThirdInfo.setVisibility(View.VISIBLE);

                        min = Math.round(busModel.arrival_time / 60);
                        if (min < 0) {
                            binding.tvThirdMinutes.setText("少于1分钟");
                        } else {
                            binding.tvThirdMinutes.setText((int) min + "分");
                        }
                        binding.tvThirdStationNum.setText(busModel.station_num + "站");
                        binding.tvThirdPlate.setText(busModel.number_plate);
                        break;
                    case 3:
                        binding.layoutThirdInfo.setVisibility(View.GONE);
                        binding.layoutThirdArrived.setVisibility(View.VISIBLE);
                        break;

                    default:
                        binding.tvThirdTips.setVisibility(View.VISIBLE);
                        binding.tvThirdTips.setText("尚未发车");
                        break;
                }
            }
        });

    }

    @Override
    public void getBusnexttimeFail() {
        // On failure all three slots show "尚未发车", while the info and arrived layouts keep the
        // visibility the last success gave them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDrawableUtil != null && refreshMenuItem != null) {
                    loadingDrawableUtil.hide();
                    MenuItemCompat.setActionView(refreshMenuItem, null);
                }

                binding.tvFirstTips.setVisibility(View.VISIBLE);
                binding.tvFirstTips.setText("尚未发车");
                binding.tvSecondTips.setVisibility(View.VISIBLE);
                binding.tvSecondTips.setText("尚未发车");
                binding.tvThirdTips.setVisibility(View.VISIBLE);
                binding.tvThirdTips.setText("尚未发车");
            }
        });
    }
}
