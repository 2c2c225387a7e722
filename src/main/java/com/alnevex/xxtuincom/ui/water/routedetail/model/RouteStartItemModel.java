/*
 * Plain data holder for the start-station row of a route detail list, with no logic.
 */
package com.alnevex.xxtuincom.ui.water.routedetail.model;

/**
 * 线路详情起点item
 */
public class RouteStartItemModel {

    public String station_name;

    public String time;

    public String number;

    public int pass_ship_number;

    public int station_ship_number;

    public String station_id;

}
