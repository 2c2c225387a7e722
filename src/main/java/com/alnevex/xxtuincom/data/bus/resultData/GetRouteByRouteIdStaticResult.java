package com.alnevex.xxtuincom.data.bus.resultData;

import com.alnevex.xxtuincom.data.bus.model.MetroInfo;

import java.util.List;

/**
 * 功能描述：线路一个方向的静态信息：线路名、首末班时间、公司与站点
 */
public class GetRouteByRouteIdStaticResult {
    public String rn;
    public String ft;
    public String lt;
    public String com;
    public List<Rs> rs;

    /**
     * 线路上的站点：名称、线路站点 id、坐标、是否 BRT 站（1 是）、是否可换乘地铁（1 是）及地铁线路
     */
    public static class Rs {
        public String rsn;
        public String rsi;
        public String lat;
        public String lon;
        public int brt;
        public int sw;
        public List<MetroInfo> swi;
    }
}
