package com.alnevex.xxtuincom.ui.search.model;

/**
 * 地图选点的周边地点
 */
public class MapSearchResultModel {

    public String result = "";
    public String location = "";
    public double lat = 0;
    public double lon = 0;
}
