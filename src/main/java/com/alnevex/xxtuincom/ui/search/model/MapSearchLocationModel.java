package com.alnevex.xxtuincom.ui.search.model;

/**
 * 地图选点的当前位置地址
 */
public class MapSearchLocationModel {

    public String location = "";
    public double lat = 0;
    public double lon = 0;
}
