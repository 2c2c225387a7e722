/*
 * Base activity for AMap screens: it holds the shared location manager, sets up the map UI and the
 * location dot, and turns location results into camera moves and a position marker. setupMap must
 * run before setupLocationStyle, because the latter uses aMap as is. Each one-shot request goes
 * through the singleton manager, which stops any pending request first, so only the latest
 * callback fires. When a fix fails, the camera falls back to the cached AMapData point, converted
 * back with GPSTOAMAP.convertFromAMap, at zoom CAMERA_POINT.
 */
package com.alnevex.xxtuincom.map;

import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.AppActivity;

public class AMapBaseActivity extends AppActivity {
    /**
     * Shared singleton from MyOnceLocationManager.getInstance, so its single callback slot is
     * shared with every other user of the manager.
     */
    protected MyOnceLocationManager locationManager;
    protected AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * Set by aMapLocate and kept so that the next aMapLocate call can remove it before it places a
     * new one.
     */
    private Marker currentMarker;//当前位置图标
    /**
     * 获取当前位置的LatLng
     */
    protected LatLng nowLatLng;
    /**
     * Zoom used when a fix fails and the camera falls back to the cached point, whatever zoom the
     * caller passed.
     */
    public static final float CAMERA_POINT = 15.7F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context, so it outlives this activity; onDestroy stops it.
        locationManager = MyOnceLocationManager.getInstance(this);
    }

    /**
     * 初始化
     */
    protected void setupMap(MapView mapView) {
        // Only the first MapView passed in is used; later calls reuse the cached aMap and just
        // apply the UI settings again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        //禁用地图ui 使用自定义的按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        //缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //底部高德图标
        aMap.getUiSettings().setLogoPosition(2);

    }

    /**
     * 初始化地图样式
     */
   protected void setupLocationStyle() {
        // 自定义系统定位蓝点
        locationStyle = new MyLocationStyle();
        // setupMap must have run first, because aMap is used below without a check.
        locationStyle.interval(2000);//连续定位间隔时间
        locationStyle.strokeColor(Color.TRANSPARENT);//周围动画圆圈的颜色
        locationStyle.strokeWidth(0);
        locationStyle.radiusFillColor(Color.TRANSPARENT);//周围动画圆的填充色

        //自定义定位图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(locationStyle);

        aMap.setMyLocationEnabled(true);
    }

    /**
     * 设置定位模式
     *
     * @param locationType
     */
    protected void setLocationType(int locationType) {
        // Does nothing until both setupMap and setupLocationStyle have run.
        if (aMap == null || locationStyle == null) return;
        aMap.setMyLocationStyle(locationStyle.myLocationType(locationType));
    }

    /**
     * 将地图移动到定当前位置
     */
    public void moveNowPosition(final AMap map, final float zoom, final MyLoactionCallBack callBack) {

        //已有缓存值 马上移动到那里 (防止定位不出来时无变化)
        AMapLocation amnLocation = AMapData.getLocation().getAMapLocation();
        // AMapData's default entry wraps no AMapLocation, so before any successful fix this is
        // null and the camera only moves once the new request answers.
        if (amnLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amnLocation.getLatitude(), amnLocation.getLongitude()), zoom));
        }
        // Starting this stops any earlier one-shot request on the shared manager and drops its
        // callback.
        locationManager.startOnceLocation(new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                //返回一次定位信息
                if (location.getAMapLocation().getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LatLng latLng = new LatLng(location.getAMapLocation().getLatitude(), location.getAMapLocation().getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                } else {
                    //定位失败
                    showToast(getResources().getString(R.string.tip_get_location_fail));
                    // The cached point is stored with the GPSTOAMAP offset added, and
                    // convertFromAMap removes it; for the default point, the stored 23.140561,
                    // 113.319414 becomes 23.137855, 113.32472 again.
                    LatLng latLng = GPSTOAMAP.convertFromAMap(AMapData.getLocation().getLongitude(), AMapData.getLocation().getLatitude());
                    //所有定位都失败时，移动到默认点
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_POINT));
                }
                // The caller is told in both branches; location is never null here, so success has
                // to be read from its error code.
                if (callBack != null) {
                    callBack.onLocation(location);
                }
            }
        });
    }

    /**
     * 将地图移动到定当前位置
     */
    public void moveNowPosition(final AMap map, final float zoom) {
        moveNowPosition(map, zoom, null);
    }

    /**
     * 每2s返回一次定位信息
     */
    public void getLocationOnTime(MyLoactionCallBack locationCallBack) {
        // Does not stop a pending one-shot request; it replaces the manager's callback and
        // switches the client to repeated fixes until stop is called.
        locationManager.startTimedLocation(locationCallBack);
    }

    /**
     * 定位一次，成功时保存当前位置
     */
    public void getNowLocation() {
        locationManager.startOnceLocation(new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                //返回一次定位信息
                if (location.getAMapLocation().getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LatLng latLng = new LatLng(location.getAMapLocation().getLatitude(), location.getAMapLocation().getLongitude());
                    // Set only on success, so it stays null until the first fix; it holds the raw
                    // AMapLocation coordinates, not the offset ones stored in MyLocation.
                    nowLatLng = latLng;
                } else {
                    //定位失败
                    showToast(getResources().getString(R.string.tip_get_location_fail));
                }
            }
        });
    }

    /**
     * 定位一次，结果交给回调
     */
    public void getNowLocation(MyLoactionCallBack myLoactionCallBack) {
        // The callback receives every result, failed ones included, so it must check the error
        // code itself.
        locationManager.startOnceLocation(myLoactionCallBack);
    }

    /**
     * 定位一次AMap
     *
     * @param map AMap
     */
    public void aMapLocate(AMap map) {
        // Reuses the current zoom, so locating again does not change the scale.
        float zoom = map.getCameraPosition().zoom;
        aMapLocate(map, zoom);
    }

    /**
     * 定位一次AMap
     *
     * @param map AMap
     */
    public void aMapLocate(final AMap map, final float cameraZoom) {
        //先移除上一次定位点
        if (currentMarker != null) {
            // Removed before the request is made, so the map shows no marker until the result
            // arrives.
            currentMarker.remove();
        }
        locationManager.startOnceLocation(new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation location) {
                //返回一次定位信息
                if (location.getAMapLocation().getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LatLng latLng = new LatLng(location.getAMapLocation().getLatitude(), location.getAMapLocation().getLongitude());
                    // The marker goes at the raw AMapLocation coordinates, the same point the
                    // camera moves to.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraZoom));
                    //定位成功添加图标
                    MarkerOptions markerOptions =
                            new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location));
                    currentMarker = map.addMarker(markerOptions);
                } else {
                    //定位失败
                    showToast(getResources().getString(R.string.tip_get_location_fail));
                    // Same fallback as in moveNowPosition: the cached point minus the offset, at
                    // zoom CAMERA_POINT rather than cameraZoom, and it still gets the position
                    // marker.
                    LatLng latLng = GPSTOAMAP.convertFromAMap(AMapData.getLocation().getLongitude(), AMapData.getLocation().getLatitude());
                    //所有定位都失败时，移动到默认点
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_POINT));
                    //在默认点添加图标
                    MarkerOptions markerOptions =
                            new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location));
                    currentMarker = map.addMarker(markerOptions);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // The manager is shared, so stopping here also clears a callback that another screen
            // may have registered.
            locationManager.stop();
        }
    }
}
