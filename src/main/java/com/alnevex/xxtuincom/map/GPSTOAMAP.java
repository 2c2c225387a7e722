/*
 * Shifts coordinates by a fixed offset on each axis; convertToAMap adds it and convertFromAMap
 * subtracts it, so each undoes the other.
 */
package com.alnevex.xxtuincom.map;

import com.amap.api.maps.model.LatLng;

/**
 * Gps坐标转高德坐标
 * longitude经度
 * latitude纬度
 */
public class GPSTOAMAP {
    //GPS经度修正
    private static final double modifyLongitude = -0.005306;
    //GPS纬度修正
    private static final double modifyLatitude = 0.002706;

    public static LatLng convertToAMap(double longitude, double latitude) {
        // Arguments come longitude first, but LatLng takes latitude first; for example 113.32472,
        // 23.137855 gives latitude 23.140561 and longitude 113.319414.
        LatLng latLngFromGPS = new LatLng(latitude + modifyLatitude, longitude + modifyLongitude);
        return latLngFromGPS;
    }

    //地图转GPS
    public static LatLng convertFromAMap(double longitude, double latitude) {
        LatLng latLngFromGPS = new LatLng(latitude - modifyLatitude, longitude - modifyLongitude);
        return latLngFromGPS;
    }

}
