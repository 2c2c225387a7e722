/*
 * Pairs an AMapLocation with its coordinates shifted by GPSTOAMAP.convertToAMap. The two factories
 * are the only way to build one. Instances made from a LatLonPoint carry no AMapLocation, so they
 * are never valid. isValid decides whether AMapData accepts a result.
 */
package com.alnevex.xxtuincom.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.L;

public class MyLocation {
    /**
     * Null for instances built by fromLatLonPoint, and getAMapLocation then returns null.
     */
    private AMapLocation amapLocation;
    private double longitude;
    private double latitude;

    private MyLocation(AMapLocation amapLocation) {
        this.amapLocation = amapLocation;
    }

    public static MyLocation fromAMapLocation(AMapLocation location){
        MyLocation myLocation = new MyLocation(location);
        // 将高德定位点转为纠正后的地图点
        LatLng latLngFromGPS = GPSTOAMAP.convertToAMap(location.getLongitude(), location.getLatitude());
        myLocation.setLongitude(latLngFromGPS.longitude);
        myLocation.setLatitude(latLngFromGPS.latitude);
        return myLocation;
    }

    public static MyLocation fromLatLonPoint(LatLonPoint point){
        MyLocation myLocation = new MyLocation(null);
        // 将高德定位点转为纠正后的地图点
        LatLng latLngFromGPS = GPSTOAMAP.convertToAMap(point.getLongitude(), point.getLatitude());
        myLocation.setLongitude(latLngFromGPS.longitude);
        myLocation.setLatitude(latLngFromGPS.latitude);
        return myLocation;
    }

    /**
     * 经度
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 纬度
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 将高德定位对象返回
     */
    public AMapLocation getAMapLocation() {
        return amapLocation;
    }

    @Override
    public String toString() {
        return "MyLocation [longitude=" + longitude + ", latitude=" + latitude + ", amLocation=" + amapLocation + "]";
    }

    public boolean isValid() {
        //有定位信息
        if (amapLocation != null) {
            //定位成功
            if (amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
                return true;
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                L.e("WTF", "定位失败：" + amapLocation.getErrorCode() + ":" + amapLocation.getErrorInfo());
            }
        }
        // Reached without logging when there is no AMapLocation, as for the default point.
        return false;
    }
}
