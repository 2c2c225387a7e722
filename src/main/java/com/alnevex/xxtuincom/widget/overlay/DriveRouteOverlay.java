/*
 * Draws driving route plans as polylines on an AMap and highlights one of them. drawRoutes clears
 * earlier layers and adds one polyline per DrivePlanModel in list order, so polyline positions
 * match model positions. selectRoute recolours the lines by that position, places start and end
 * markers on the chosen line's first and last points, and animates the camera to them. clearAll
 * removes the markers and polylines together.
 */
package com.alnevex.xxtuincom.widget.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.transferplan.model.DrivePlanModel;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteOverlay {
    private AMap aMap;
    /**
     * Index i holds the line for the i-th model of the last drawRoutes call.
     */
    private List<Polyline> polylines = new ArrayList<Polyline>();
    private Marker startMarker;
    private Marker endMarker;
    private float lineWidth = 24f;
    /**
     * Unselected lines use this green at z 0; the selected line uses the darker selectedColor at z
     * 1, so it draws on top.
     */
    private int normalColor = Color.argb(255,29,216,78);
    private int selectedColor = Color.argb(255,29,172,71);


    public DriveRouteOverlay(AMap aMap){
        this.aMap = aMap;
    }

    public void drawRoutes(List<DrivePlanModel> models){
        clearAll();
        // A null models list throws NullPointerException; an empty list leaves the map cleared.
        for (DrivePlanModel model : models){
            List<LatLng> points = new ArrayList<LatLng>();
            List<NaviLatLng> line = model.line;
            for(NaviLatLng point : line){
                points.add(new LatLng(point.getLatitude(),point.getLongitude()));
            }
            PolylineOptions options = new PolylineOptions()
                    .width(lineWidth)
                    .color(normalColor)
                    .zIndex(0f)
                    .addAll(points)
                    .visible(true);
            Polyline line1 = aMap.addPolyline(options);
            polylines.add(line1);
        }
    }

    /**
     * index must lie in 0..size-1. Otherwise the colours are reset in the loop and then
     * polylines.get throws.
     */
    public void selectRoute(int index,int width, int height){
        if (polylines == null || polylines.isEmpty()){
            return;
        }

        for(int i = 0; i < polylines.size(); i++){
            Polyline polyline = polylines.get(i);
            polyline.setColor(i == index ? selectedColor : normalColor);
            polyline.setZIndex(i == index ? 1f : 0f);
        }
        Polyline selectLine = polylines.get(index);
        List<LatLng> points = selectLine.getPoints();
        // Needs at least one point on the chosen line; a single-point line gives the same start
        // and end.
        LatLng start = points.get(0);
        LatLng end = points.get(points.size() - 1);
        addStartEndMarkers(start, end);
        zoomToBounds(start, end ,width, height);
    }

    public void addStartEndMarkers(LatLng start,LatLng end){
        // Old markers are removed first, so a null start or end leaves no markers at all.
        removeMarkers();
        if (start == null || end == null){
            return;
        }
        MarkerOptions startOptions = new MarkerOptions()
                .position(start)
                .draggable(false)
                .infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_line_start))
                .visible(true);

        MarkerOptions endOptions = new MarkerOptions()
                .position(end)
                .draggable(false)
                .infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_line_end))
                .visible(true);

        startMarker = aMap.addMarker(startOptions);
        endMarker = aMap.addMarker(endOptions);
    }

    public void zoomToBounds(LatLng start,LatLng end,int width, int height){
        if (start == null || end == null){
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds cover only the start and end points, not the full line.
        builder.include(start);
        builder.include(end);
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(builder.build(),50, 50, width, height);
        aMap.animateCamera(update);
    }


    public void clearAll(){
        removeMarkers();
        removePolylines();
    }

    public void removeMarkers(){
        if (startMarker != null){
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null){
            endMarker.remove();
            endMarker = null;
        }
    }

    public void removePolylines(){
        if (polylines == null || polylines.size() == 0){
            return;
        }
        for (Polyline line : polylines){
            line.remove();
        }
        // Clearing the list keeps indices in step with the models of the next drawRoutes call.
        polylines.clear();
    }

}
