package com.alnevex.xxtuincom.data.bus.model;

/**
 * 功能描述：开往站点的下一班车：还有几站、几分钟，-1 为尚未发车
 */
public class LeastStationNumModel {
    public int stationNum;
    public int time;
}
