/*
 * Base fragment for screens that show an AMap map. It gets the shared once-location manager in
 * onCreate and stops it in onDetach. It sets up a MapView's map with the location button and zoom
 * controls hidden. moveNowPosition jumps to the last stored location, then animates to a fresh
 * one-shot fix, or to the stored position if the fix fails.
 */
package com.alnevex.xxtuincom.ui;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.map.MyLoactionCallBack;
import com.alnevex.xxtuincom.map.MyLocation;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;

/**
 * 高德地图管理Fragment，负责AMap的初始化，地图相关函数的提供
 */

public class AmapBaseFragment extends BaseFragment {
    /**
     * 定位服务管理器--负责对定位相关的业务进行管理
     */
    protected MyOnceLocationManager locationManager;
    /**
     * 高德地图
     */
    protected AMap aMap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = MyOnceLocationManager.getInstance(getContext());
    }

    /**
     * 初始化地图及其界面设置
     */
    protected void initMap(MapView mapView) {
        //获取地图实例
        if (aMap == null) {
            // Only the first MapView passed in supplies aMap; later calls reuse it and just
            // reapply the UI settings.
            aMap = mapView.getMap();
        }
        //隐藏定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置Logo位置
        aMap.getUiSettings().setLogoPosition(2);

    }

    /**
     * 重新定位到当前地点，作为Fragment的工具函数
     */
    public void moveNowPosition(final AMap aMap, final float zoomLevel, MyLoactionCallBack loactionCallBack) {
        // The aMap parameter shadows the field, so the camera moves on whichever map the caller
        // passes.
        AMapLocation aMapLocation;
        // An immediate jump without animation, skipped when nothing is stored, so the map shows a
        // likely position before the new fix arrives.
        if ((aMapLocation = AMapData.getLocation().getAMapLocation()) != null) { // 先移动到已保存的位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(),
                    aMapLocation.getLongitude()), zoomLevel));
        }
        locationManager.startOnceLocation(new MyLoactionCallBack() {
            @Override
            public void onLocation(MyLocation myAMapLocation) {
                // 初始化地图中心点
                if (myAMapLocation.getAMapLocation()
                        .getErrorCode() == 0) {
                    // 切换中心点
                    LatLng mapCenterLatlng = new LatLng(myAMapLocation.getAMapLocation()
                            .getLatitude(),
                            myAMapLocation.getAMapLocation()
                                    .getLongitude());
                    // An error code of 0 means the fix succeeded; the camera animates to it at the
                    // caller's zoom.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapCenterLatlng, zoomLevel));
                } else {
                    // 定位失败，移动到已保存的位置
                    showToast(getResources().getString(R.string.tip_get_location_fail));
                    // This fallback ignores zoomLevel and uses 15.7. It converts the stored
                    // coordinates with GPSTOAMAP, unlike the jump above, which uses the stored
                    // AMapLocation directly.
                    LatLng mapCenterLatlng = GPSTOAMAP.convertFromAMap(AMapData.getLocation()
                            .getLongitude(), AMapData.getLocation()
                            .getLatitude());
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapCenterLatlng, 15.7f));
                }
                // The caller's callback runs after the camera move on both success and failure.
                if (loactionCallBack != null) {
                    loactionCallBack.onLocation(myAMapLocation);
                }
            }
        });
    }

    public void moveNowPosition(final AMap aMap, final float zoomLevel) {
        moveNowPosition(aMap, zoomLevel, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (locationManager != null) {
            locationManager.stop();
        }
    }
}
