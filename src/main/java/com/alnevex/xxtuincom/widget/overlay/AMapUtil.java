/*
 * Converts search-service LatLonPoint coordinates into the map's LatLng type, either one at a time
 * or as a list, and the overlays in this package use it to turn search results into polylines and
 * markers.
 */
package com.alnevex.xxtuincom.widget.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class AMapUtil {
    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 把集合体LatLonPoint转化为集合体LatLng
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> shapeList) {
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        // Output order matches input order, and an empty list yields an empty list.
        for (LatLonPoint point : shapeList) {
            LatLng latLngTemp = toLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }
}
