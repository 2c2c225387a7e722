/*
 * Shows one water-bus route: a map with the route line and ship markers, a bottom sheet with the
 * station list, and toolbar buttons to share, favorite, refresh, switch direction and re-center.
 * startActivity passes the route id and direction as intent extras. onCreate hands them to
 * RouteDetailViewModel and asks it for stations. From then on, observers of the view model's
 * LiveData update the map, list, titles and favorite icon. The route map is requested only when
 * the bottom sheet collapses. The first non-empty station result also saves a history entry and,
 * one second later, loads an ad banner that shrinks the list.
 */
package com.alnevex.xxtuincom.ui.water.routedetail;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.alnevex.nutil.L;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.WaterBusRouteAdapter;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.waterbus.model.WaterRouteMapModel;
import com.alnevex.xxtuincom.databinding.ActivityRouteDetailBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.ui.ViewModelObserver;
import com.alnevex.xxtuincom.ui.water.routedetail.model.WaterShipMapModel;
import com.alnevex.xxtuincom.widget.CustomTypefaceSpan;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * aMap, locationManager, setupMap and moveNowPosition are not declared here and come from
 * AMapBaseActivity. Permission results reach onPermissionsGranted and onPermissionsDenied through
 * PermissionDispatcher.
 */
public class RouteDetailActivity extends AMapBaseActivity implements PermissionDispatcher.PermissionCallbacks {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    public static final String ROUTEDERAIL_ID = "routederail_id";
    public static final String ROUTEDERAIL_DIRECTION = "routederail_direction";
    private ActivityRouteDetailBinding binding;
    private RouteDetailViewModel viewModel;

    private WaterBusRouteAdapter routeAdapter;
    private final String askPermissionKey = "ask_for_permission";
    /**
     * Set by showMapLoading and cancelled by drawRoute or showMapFail, whichever runs after a
     * route-map load.
     */
    private AlertDialog loadingDialog;
    /**
     * Recreated on each drawRoute call, so the camera bounds cover only the route currently drawn.
     */
    private LatLngBounds.Builder boundsBuilder;
    private BottomSheetBehavior mBehavior;
    /**
     * Height of the list measured before the ad banner shrinks it; the banner's click listener
     * writes it back.
     */
    private int listHeight;

    public static void startActivity(Context context, String routeId, String direction) {

        // A null or empty id opens nothing. direction is passed on as given, even when null.
        if (TextUtils.isEmpty(routeId))
            return;

        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra(ROUTEDERAIL_ID, routeId);
        intent.putExtra(ROUTEDERAIL_DIRECTION, direction);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is cast to the layout's generated binding class; every view
        // reference below goes through it.
        binding = (ActivityRouteDetailBinding) setToolbarContentView(this, R.layout.activity_route_detail);
        // The map view needs the saved state here, and it gets its later lifecycle calls from
        // onResume, onPause, onSaveInstanceState and onDestroy.
        binding.mapView.onCreate(savedInstanceState);

        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // Scoped to this activity, so the same view model instance and its LiveData survive a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(RouteDetailViewModel.class);
        // Observers are attached before any load is started below, so every result of those loads
        // has a receiver.
        observeViewModel();
        setupBottomSheet();
        setupClickListeners();

        setupMap(binding.mapView);

        // 加载线路信息
        viewModel.setRouteAndDirection(getIntent().getStringExtra(ROUTEDERAIL_ID), getIntent().getStringExtra(ROUTEDERAIL_DIRECTION));
        // Starts on the current location at zoom 15.7. drawRoute later replaces this view with the
        // route's bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), 15.7f));

        routeAdapter = new WaterBusRouteAdapter(this);
        // Starting with an empty list is what lets updateRouteItems recognize the first loaded
        // station list.
        routeAdapter.setList(new ArrayList<>());
        binding.routeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.routeList.setAdapter(routeAdapter);

        // 获取路线Id对应的站点信息
        viewModel.loadRouteStations(false);
    }

    /**
     * 加载广告
     */
    private void loadAdvertisement() {
        // The position id is a fixed string sent as is. The response is parsed into a list of
        // AdvertisementResult through the TypeToken.
        SortAdvertisementQuery request = new SortAdvertisementQuery();
        request.positoinid = "10005";
        HttpDataController.getInstance().request("system/advertise/getAd", request, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                List<AdvertisementResult> list = (List<AdvertisementResult>) result;
                showAdvertisement(list);
            }

            @Override
            public void onError(Exception e) {
                // On failure nothing else happens: no banner is added and the list keeps its full
                // height.
                e.printStackTrace();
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
        });
    }

    private void showAdvertisement(List<AdvertisementResult> list) {
        // With no ads the list height is left untouched, and listHeight keeps its earlier value.
        if (list == null || list.isEmpty()) {
            return;
        }


        // Clicking the banner restores the height saved in listHeight below.
        AdUtil.setupAdBanner(this, binding.adLayout.adContainer, list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 恢复列表高度
                ViewGroup.LayoutParams params = binding.routeList.getLayoutParams();
                params.height = listHeight;
                binding.routeList.setLayoutParams(params);
            }
        });

        // 获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams params = binding.routeList.getLayoutParams();
        // Saved before the change so the banner click can undo it.
        listHeight = binding.routeList.getMeasuredHeight();
        // Example: a 1080 px wide screen gives 1080 / 6.4 = 168.75, cast to 168. If dp2px(50)
        // returns 150, a measured height of 1200 becomes 1200 - 168 - 150 = 882.
        params.height = binding.routeList.getMeasuredHeight() - (int) (metrics.widthPixels / 6.4) - AppTool.dp2px(getContext(), 50);
        binding.routeList.setLayoutParams(params);
    }

    /**
     * 绑定bottomSheet
     */
    private void setupBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior.
        mBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // Opens expanded, so the station list is shown first and no route map is requested until
        // the user collapses the sheet.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.pullText.setText(getResources().getString(R.string.pullup));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.pullText.setText(getResources().getString(R.string.pulldown));
                    // Every collapse asks for the route map again; drawRoute clears the map before
                    // drawing, so repeats do not stack lines.
                    viewModel.loadRouteMap();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * 更新视图图层
     */
    private void observeViewModel() {
        /**
         * 船数据
         */
        viewModel.getShipMapLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast; the view model must post a List of WaterShipMapModel on this
                // LiveData.
                List<WaterShipMapModel> list = (List<WaterShipMapModel>) data;
                addShipMarkers(list);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {

            }

            private void addShipMarkers(List<WaterShipMapModel> data) {
                // One options object is reused; its position and icon are reset on each pass
                // before addMarker. The 0.5/0.5 anchor centers the icon on the point.
                MarkerOptions markerOpt = new MarkerOptions().anchor(0.5f, 0.5f);
                for (int i = 0; i < data.size(); i++) {
                    WaterShipMapModel model = data.get(i);
                    // Passes lng first, then lat. Double.valueOf throws on null or non-numeric
                    // strings. These markers are removed by the aMap.clear() in a later drawRoute.
                    markerOpt.position(GPSTOAMAP.convertFromAMap(Double.valueOf(model.lng), Double.valueOf(model.lat)));
                    markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_shuiba));
                    aMap.addMarker(markerOpt);
                }
            }
        });

        /**
         * 地图数据
         */
        viewModel.getRouteMapLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                drawRoute((List<WaterRouteMapModel>) data);

            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
                // Cancels the loading dialog opened by onLoading and shows a fixed failure toast.
                showMapFail();
            }

            @Override
            public void onLoading() {
                showMapLoading();
            }

            private void drawRoute(List<WaterRouteMapModel> result) {
                // loadingDialog is only assigned in showMapLoading, so it may still be null here.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // Removes every overlay, including ship markers and any earlier route, before the
                // new route is drawn.
                aMap.clear();

                // 地图上的路线线条
                PolylineOptions options = new PolylineOptions();
                // The width value 18 is in screen pixels.
                options.color(getResources().getColor(R.color.color_4287ff)).width(18);

                // 地图上要显示的所有点
                boundsBuilder = LatLngBounds.builder();

                // 添加点
                Marker marker = null;
                MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f);
                for (int i = 0; i < result.size(); i++) {
                    WaterRouteMapModel order = result.get(i);
                    LatLng latLng = GPSTOAMAP.convertFromAMap(Double.valueOf(order.lng), Double.valueOf(order.lat));

                    // Every point goes into the polyline and the bounds; only points with iss
                    // equal to "1" also get a marker.
                    options.add(latLng);
                    boundsBuilder.include(latLng);

                    // The first "1" point gets the start icon. A later one gets the end icon only
                    // if it is the list's last element; any other gets the stop icon. Example:
                    // flags [1,0,1,1] give start at 0, nothing at 1, stop at 2 and end at 3. If
                    // the last flag is not "1", no end icon is drawn.
                    if ("1".equals(order.iss)) {
                        markerOptions.position(latLng).title(order.sn);
                        if (marker == null) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start));
                            marker = aMap.addMarker(markerOptions);
                        } else {
                            if (i == result.size() - 1) {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end));
                                aMap.addMarker(markerOptions);
                            } else {
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan_plus));
                                aMap.addMarker(markerOptions);
                            }
                        }
                    }
                }

                aMap.addPolyline(options);
                // 移动地图视角
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), AppTool.dp2px(getContext(), 40)));
            }
        });

        /**
         * 线路时间段
         */
        viewModel.getTimeRangeLiveData().observe(this, new ViewModelObserver<String[]>() {
            @Override
            public void onSuccess(String[] strings) {
                showTimeRange(strings);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onLoading() {

            }

            private void showTimeRange(String[] time) {
                // Reads indices 0 and 1, so the array must hold at least two strings. An empty
                // string clears the text instead of showing a bare prefix.
                binding.firstTimeText.setText(time[0].isEmpty() ? "" : "首:" + time[0]);
                binding.lastTimeText.setText(time[1].isEmpty() ? "" : "末:" + time[1]);
            }
        });

        /**
         * 起始站和终点站改变后，监听终点站
         */
        viewModel.getEndNameLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                onEndNameChanged((String) data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onLoading() {

            }

            private void onEndNameChanged(String name) {

                // Only the end name is observed. The start name is read from the view model, and
                // nothing is shown until both are non-empty.
                if ("".equals(viewModel.getStartName()) || "".equals(name)) {
                    // 未获取完毕
                    return;
                }

                showRouteNames(viewModel.getStartName(), name);

                showRouteNames(viewModel.getStartName(), name);
            }
        });

        /**
         * 站点数据
         */
        viewModel.getRouteItemsLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                List<Object> list = (List<Object>) data;
                updateRouteItems(list);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e);
                // On failure the list shows its off-network view and the refresh spin stops, just
                // as a success would stop it.
                binding.routeList.showOffNetworkView();
                if (binding.refreshIcon.getAnimation() != null) {
                    binding.refreshIcon.clearAnimation();
                }
            }

            @Override
            public void onLoading() {
                binding.routeList.showProgress(true);
            }

            private void updateRouteItems(List<Object> list) {

                // The adapter is empty only before the first loaded list, or after a load that
                // returned an empty list. Only then is history saved and the delayed ad load
                // scheduled.
                if (routeAdapter.getList().isEmpty()) {

                    // 保存历史
                    saveBusHistory();

                    // The one-second delay runs on the computation scheduler. loadAdvertisement is
                    // then called back on the main thread, and errors go to L.e.
                    Observable.just(null).delay(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    loadAdvertisement();
                                }
                            }, L::e);
                }

                // The whole list is replaced and fully redrawn on every result.
                routeAdapter.setList(list);
                routeAdapter.notifyDataSetChanged();
                // Stops the spin started by the refresh button, if it is still running.
                if (binding.refreshIcon.getAnimation() != null) {
                    binding.refreshIcon.clearAnimation();
                }
            }
        });

        /**
         * 线路名称
         */
        viewModel.getRouteNameLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                String name = (String) data;
                showTitle(name);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onLoading() {

            }

            private void showTitle(String routeName) {
                setTitle(routeName, 2);
            }
        });

        /**
         * 是否已收藏
         */
        viewModel.getCollectionResultLiveData().observe(this, new ViewModelObserver() {
            @Override
            public void onSuccess(Object data) {
                updateFavoriteIcon((Boolean) data);
            }


            @Override
            public void onError(Throwable e) {
                showToast(e);
            }

            @Override
            public void onLoading() {

            }

            private void updateFavoriteIcon(Boolean isCollected) {
                // Unboxing: the view model must post a non-null Boolean here.
                if (isCollected) {
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorites_press);
                } else {
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorites);

                }
            }
        });
    }

    private void setupClickListeners() {

        binding.shareButton.setOnClickListener((view) -> {
            // Each click decodes the drawable and inserts a new copy into MediaStore. insertImage
            // returns null on failure, and then nothing is shared.
            Bitmap bitmapshare = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
            String imagePath = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmapshare, null, null);
            if (imagePath == null) {
                return;
            }
            Uri imageUri = Uri.parse(imagePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);// 设置分享的动作
            intent.putExtra(Intent.EXTRA_STREAM, imageUri); // 传递一个Uri
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "分享到"));//设置分享的目标
        });

        //收藏
        binding.favoriteButton.setOnClickListener((view) -> viewModel.addToCollection());

        //刷新
        binding.refreshButton.setOnClickListener(view -> {
            // Waits for one location fix before reloading. The flag is true when the sheet is in
            // state 4, BottomSheetBehavior.STATE_COLLAPSED, the state in which onStateChanged
            // requests the route map.
            locationManager.startOnceLocation(location -> {
                viewModel.loadRouteStations(mBehavior.getState() == 4);
            });
            // The spin starts at once, before the location fix, and stops when the station
            // observer reports success or error.
            startRotateAnimation(binding.refreshIcon);
        });

        binding.switchButton.setOnClickListener(view -> {
            // Passes the same collapsed-sheet flag as refresh.
            viewModel.toggleDirection(mBehavior.getState() == 4);
        });

        //定位
        binding.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same zoom as the initial camera move in onCreate.
                moveNowPosition(aMap, 15.7f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches setRequestCode(2) on the settings dialog below. Returning from it
        // reloads stations whatever the result code.
        if (requestCode == 2) {
            viewModel.loadRouteStations(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-checks the favorite state each time the screen becomes visible, so the icon follows
        // changes made elsewhere.
        viewModel.checkCollection();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        viewModel.loadRouteStations(false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showPermissionDeniedDialog(perms);
    }

    private void showPermissionDeniedDialog(List<String> perms) {
        // A permanently denied permission leads to the app-settings dialog; otherwise a plain
        // notice is shown. The settings dialog's negative button and the notice's only button both
        // reload stations without waiting for the permission.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButton(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel),
                            (dialog, which) -> viewModel.loadRouteStations(false))
                    .setRequestCode(2)
                    .build()
                    .show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok), (dialog1, which) -> viewModel.loadRouteStations(false))
                    .create();
            // With cancel disabled, the notice can only close through its button, which triggers
            // the reload.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 显示Map加载中
     */
    public void showMapLoading() {
        loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(this, false);
    }

    /**
     * 显示Map失败
     */
    public void showMapFail() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        showToast("暂无法匹配地图线路");
    }

    private void startRotateAnimation(View view) {
        // Rotates around the view's own center: one linear 360° turn per second, repeated until
        // cleared, and holding the final frame if stopped.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // A null view gets no animation and raises no error.
        if (view != null) {
            view.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void onDestroy() {

        // The map view is destroyed before super.onDestroy, the reverse of the order used in
        // onCreate.
        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }

        if(routeAdapter != null){
            // Detaches the adapter from the list before the activity is destroyed.
            binding.routeList.setAdapter(null);
        }
        aMap.setOnMapTouchListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map pauses before super.onPause, the mirror of onResume, where it resumes after
        // super.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDispatcher turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showRouteNames(String startName, String endName) {

        // Builds "start + connector + end", where only the connector string from R.string.to uses
        // the application typeface.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startName);
        appendTypefaceSpan(builder, getString(R.string.to), MyApplication.get().getTypeFace());
        builder.append(endName);
        binding.routeNameText.setText(builder);
    }

    /**
     * 设置自定义spannable封装
     *
     * @param text    显示的文字
     * @param font    字体样式
     */
    private SpannableStringBuilder appendTypefaceSpan(SpannableStringBuilder builder, String text, Typeface font) {
        builder.append(text);
        CustomTypefaceSpan customTfSpan = new CustomTypefaceSpan("", font);
        // The span covers just the text appended above: with "Pier" already in the builder (length
        // 4) and "to" appended, it spans 4 to 6. EXCLUSIVE_EXCLUSIVE keeps the end name appended
        // later out of the span.
        builder.setSpan(customTfSpan, builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 保存本次查询信息
     */
    private void saveBusHistory() {
        // Values are read from the view model at the time of the first station load, the only
        // caller, so they reflect the route and direction that load was made for.
        String routeId = viewModel.getRouteId();
        String routeName = viewModel.getRouteName();
        String direction = viewModel.getDirection();
        String endSn = viewModel.getEndName();

        BusHistoryUtil.getInstance().addStationHistory(routeId, routeName, direction, endSn);
    }
}
