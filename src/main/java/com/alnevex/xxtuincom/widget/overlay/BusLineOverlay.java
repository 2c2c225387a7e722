/*
 * Draws one bus line from a BusLineItem onto an AMap: a polyline through its direction coordinates
 * plus one marker per station, with separate icons for the first, last and intermediate stations.
 * The constructor caches the station list. addToMap adds the layer, zoomToSpan fits the camera to
 * the line, and removeFromMap takes the polyline and markers off and recycles the icon descriptors
 * held in fields. The markers list is filled in station order, and indexOfMarker relies on that
 * order to map a tapped marker back to a station index.
 */
package com.alnevex.xxtuincom.widget.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxtuincom.R;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay {
    private Context mContext;
    private AMap mAMap;
    private List<BusStationItem> busStations;
    private BusLineItem busLine;
    /**
     * Filled by addToMap in station order; indexOfMarker returns positions in this list.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();

    /**
     * Read only when addToMap builds the polyline, so a change must come before that call to take
     * effect.
     */
    public float mWidth = 18;
    /**
     * Null until addToMap adds the line; removeFromMap checks it before removing.
     */
    private Polyline routePolyline;
    // 起点
    private BitmapDescriptor startIcon;
    // 终点
    private BitmapDescriptor endIcon;
    // 公交站点
    private BitmapDescriptor busIcon;

    public BusLineOverlay(Context mContext, AMap mAMap, BusLineItem busLine) {
        super();
        this.mContext = mContext;
        this.busLine = busLine;
        this.mAMap = mAMap;
        // busLine must be non-null, and the station list fetched here drives every marker index
        // used below.
        busStations = this.busLine.getBusStations();
    }

    /**
     * 添加公交线路到地图中
     */
    public void addToMap() {
        // Any failure is caught and printed, so the polyline and some markers may already be on
        // the map when drawing stops.
        try {
            List<LatLonPoint> busLatLonPoints = busLine.getDirectionsCoordinates();
            ArrayList<LatLng> lineShapes = AMapUtil.toLatLngList(busLatLonPoints);
            // 添加公交线路
            routePolyline = mAMap.addPolyline((new PolylineOptions())
                    .addAll(lineShapes).color(getLineColor()).width(mWidth));
            // With no stations, only the polyline is drawn.
            if (busStations.size() < 1) {
                return;
            }
            // 添加起点
            Marker startMarker = mAMap
                    .addMarker(createMarkerOptions(0));
            startMarker.setInfoWindowEnable(false);
            markers.add(startMarker);
            // 添加途径的公交站
            for (int i = 1; i < busStations.size() - 1; i++) {
                Marker busMarker = mAMap.addMarker(createMarkerOptions(i));
                busMarker.setInfoWindowEnable(false);
                markers.add(busMarker);
            }
            // 添加终点
            Marker endMarker = mAMap
                    .addMarker(createMarkerOptions(busStations.size() - 1));
            endMarker.setInfoWindowEnable(false);
            markers.add(endMarker);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 从地图上删除公交路线图层
     */
    public void removeFromMap() {
        if (routePolyline != null) {
            routePolyline.remove();
        }
        try {
            for (Marker marker : markers) {
                marker.remove();
            }

            // Runs only if every marker.remove() call returned without throwing.
            recycleIcons();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Each field holds the descriptor from the latest create call of its kind, so only those are
     * recycled; nulling the fields makes a second call do nothing.
     */
    private void recycleIcons() {
        if (startIcon != null) {
            startIcon.recycle();
            startIcon = null;
        }
        if (endIcon != null) {
            endIcon.recycle();
            endIcon = null;
        }
        if (busIcon != null) {
            busIcon.recycle();
            busIcon = null;
        }
    }

    /**
     * 移动镜头并缩放比例尺到可以看到整条线路
     */
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        try {
            List<LatLonPoint> busLatLonPoints = busLine
                    .getDirectionsCoordinates();
            // Null or empty coordinates leave the camera where it is.
            if (busLatLonPoints != null && busLatLonPoints.size() > 0) {
                LatLngBounds bounds = buildBounds(busLatLonPoints);
                // Pads the bounds of every direction coordinate by 5.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                        5));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Includes every direction point, so the bounds cover the whole line, not only the stations.
     */
    private LatLngBounds buildBounds(List<LatLonPoint> busLinePoint) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < busLinePoint.size(); i++) {
            b.include(new LatLng(busLinePoint.get(i).getLatitude(), busLinePoint
                    .get(i).getLongitude()));
        }
        return b.build();
    }

    /**
     * 给公交点添加Marker
     */
    private MarkerOptions createMarkerOptions(int i) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(
                        new LatLng(busStations.get(i).getLatLonPoint()
                                .getLatitude(), busStations.get(i)
                                .getLatLonPoint().getLongitude()))
                .draggable(false).title(getTitle(i))
                .snippet(getSnippet(i));
        // The index-0 test comes first, so a single-station line gets the start icon for both of
        // its markers. Intermediate stations anchor at (0.5, 0.8), which puts the map point 80% of
        // the way down the icon.
        if (i == 0) {
            markerOptions.icon(createStartIcon());
        } else if (i == busStations.size() - 1) {
            markerOptions.icon(createEndIcon());
        } else {
            markerOptions.anchor(0.5f, 0.8f);
            markerOptions.icon(createBusIcon());
        }
        return markerOptions;
    }

    /**
     * 获取起点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createStartIcon() {
        startIcon = BitmapDescriptorFactory.
                fromResource(R.drawable.ic_map_start);
        return startIcon;
    }

    /**
     * 获取终点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createEndIcon() {
        endIcon = BitmapDescriptorFactory.
                fromResource(R.drawable.ic_map_end);
        return endIcon;
    }

    /**
     * 获取中间点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createBusIcon() {
        busIcon = BitmapDescriptorFactory.fromResource(R.drawable.amap_bus);
        return busIcon;
    }

    public String getTitle(int i) {
        return busStations.get(i).getBusStationName();
    }

    /**
     * Returns an empty snippet; a subclass can override this, and getTitle, to change the marker
     * text.
     */
    protected String getSnippet(int i) {
        return "";
    }

    /**
     * 判断公交站点的Marker
     */
    public int indexOfMarker(Marker mark) {
        // Compares with equals and returns -1 for a marker not added by this overlay; the result
        // equals the station index when the line has 2 or more stations.
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).equals(mark)) {
                return i;
            }
        }
        return -1;
    }

    protected int getLineColor() {
        return Color.parseColor("#537edc");
    }

    /**
     * view must contain a TextView with id marker_tv_title, and its text is set before measuring
     * so the bitmap shows the title.
     */
    public final Bitmap screenShot(View view, String title) {
        if (view == null) {
            throw new IllegalArgumentException("parameter can't be null.");
        }
        TextView title_tv = (TextView) view.findViewById(R.id.marker_tv_title);
        title_tv.setText(title);
        // Size-0 UNSPECIFIED specs let the view measure at its natural size, and laying it out at
        // (0,0) gives it bounds so the drawing cache can render it.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache.
        return view.getDrawingCache();
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}
