/*
 * Plain data holder for the end-station row of a route detail list, with no logic of its own.
 */
package com.alnevex.xxtuincom.ui.water.routedetail.model;

/**
 * 线路详情终点item
 */
public class RouteEndItemModel {

    public String station_name;

    public String time;

    public String number;

    /**
     * 经过此站的船
     */
    public int pass_ship_number;

    /**
     * 停留在此站的船
     */
    public int station_ship_number;

    public String station_id;
}
