/*
 * Holds one map search result or history entry (name, address, position, time) and sorts history
 * newest first.
 */
package com.alnevex.xxtuincom.ui.search.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapSearchModel {

    public String name = "";
    public String address = "";
    public double lat = 0;
    public double lon = 0;
    public double altitude = 0;
    /**
     * 搜索历史纪录的时间
     */
    public long time;
    public String key;

    @Override
    public boolean equals(Object o) {
        if (o== null){
            return false;
        }
        MapSearchModel newArg = (MapSearchModel) o;
        // Two entries are equal only when names match and lat and lon are exactly equal.
        return newArg.name.equals(this.name) && newArg.lon == lon && newArg.lat == lat;
    }

    /**
     * 对输入的历史数据根据time降序
     */
    public static List<MapSearchModel> sortSearchListByTime(List<MapSearchModel> list) {
        //倒序
        Collections.sort(list, new Comparator<MapSearchModel>() {
            @Override
            public int compare(MapSearchModel complexSearchModel, MapSearchModel t1) {
                // Reversed comparison puts the largest time first; sorting is in place.
                return Long.valueOf(t1.time).compareTo(complexSearchModel.time);
            }
        });
        return list;
    }

}
