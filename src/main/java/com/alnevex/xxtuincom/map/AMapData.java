/*
 * Process-wide cache of the last valid location; getLocation never returns null and falls back to
 * a fixed default point whose AMapLocation is null.
 */
package com.alnevex.xxtuincom.map;

import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.L;

public class AMapData {
    private static MyLocation location;

    public static MyLocation getLocation() {
        if (location == null)
            location = MyLocation.fromLatLonPoint(new LatLonPoint(23.137855, 113.32472));
        return location;
    }

    public static MyLocation setLocation(MyLocation location) {
        // A rejected value leaves the cache as it was; the parameter shadows the field, so both
        // branches return the caller's own object.
        if (location != null && location.isValid()) {
            AMapData.location = location;
            L.d("WTF", "setLatlng:" + location.toString());
            return location;
        }
        return location;
    }

}
