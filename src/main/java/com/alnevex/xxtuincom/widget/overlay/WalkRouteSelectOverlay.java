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
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws walking plans as dotted polylines in model order. selectRoute's index refers to that order.
 */
public class WalkRouteSelectOverlay {
    private AMap aMap;
    private List<Polyline> polylines = new ArrayList<Polyline>();
    private Marker startMarker;
    private Marker endMarker;
    private float lineWidth = 18f;
    private int normalColor = Color.parseColor("#bce09a");
    private int selectedColor = Color.parseColor("#00ba1f");

    public WalkRouteSelectOverlay(AMap aMap){
        this.aMap = aMap;
    }

    public void drawRoutes(List<WalkPlanModel> models){
        clearAll();
        for (WalkPlanModel model : models){
            PolylineOptions options = new PolylineOptions()
                    .width(lineWidth)
                    .color(normalColor)
                    .zIndex(0f)
                    .setDottedLine(true)
                    .addAll(model.line)
                    .visible(true);
            polylines.add(aMap.addPolyline(options));
        }
    }

    public void selectRoute(int index,int width, int height){
        if (polylines.isEmpty()){
            return;
        }
        for(int i = 0; i < polylines.size(); i++){
            polylines.get(i).setColor(i == index ? selectedColor : normalColor);
            polylines.get(i).setZIndex(i == index ? 1f : 0f);
        }
        List<LatLng> points = polylines.get(index).getPoints();
        if (points.isEmpty()){
            return;
        }
        LatLng start = points.get(0);
        LatLng end = points.get(points.size() - 1);
        removeMarkers();
        startMarker = aMap.addMarker(new MarkerOptions().position(start).draggable(false).infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)).visible(true));
        endMarker = aMap.addMarker(new MarkerOptions().position(end).draggable(false).infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)).visible(true));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points){
            builder.include(point);
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 50, 50, width, height);
        aMap.animateCamera(update);
    }

    public void clearAll(){
        removeMarkers();
        for (Polyline line : polylines){
            line.remove();
        }
        polylines.clear();
    }

    private void removeMarkers(){
        if (startMarker != null){
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null){
            endMarker.remove();
            endMarker = null;
        }
    }
}
