package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：搜索坐标附近的站点，radius 为半径（米）
 */
public class SearchLatLonQuery {
    public double lat;
    public double lon;
    public int radius;

    public SearchLatLonQuery(double lat, double lon, int radius) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }
}
