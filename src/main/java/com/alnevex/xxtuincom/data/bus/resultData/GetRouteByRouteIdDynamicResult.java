package com.alnevex.xxtuincom.data.bus.resultData;

import java.util.List;

/**
 * 功能描述：线路一个方向的实时信息。bus 与 remind 按站点顺序排列，block 为相邻两站之间的路况（0、1 畅通，2 缓行，3 拥堵），
 * time 为开往所选站点的车辆
 */
public class GetRouteByRouteIdDynamicResult {
    public List<Bus> bus;
    public List<Integer> block;
    public List<Remind> remind;
    public List<Time> time;

    /**
     * bl 为停在站点上的车辆，bbl 为开往下一站途中的车辆
     */
    public static class Bus {
        public List<BusInfo> bl;
        public List<BusInfo> bbl;
    }

    public static class BusInfo {
        public String id;
        public String serviceType;
        public String lon;
        public String lat;
        public String plateNumber;
        public String subId;
    }

    public static class Remind {
        public String id;
        public String type;
    }

    public static class Time {
        public String plateNumber;
        public int count;
        public int time;
        public int crowdLevel;
    }
}
