/*
 * Draws one or more transit route plans from BusStep lists onto an AMap and lets one of them be
 * highlighted. drawRoute builds polylines for bus legs, dotted walking legs and connectors between
 * legs, plus bus and walk markers, and stores them in two SparseArrays keyed by the step list's
 * hashCode(); selectRoute and clearRoute look them up by the same key. Colours and z-index depend
 * on whether the route is checked: drawRoute sets busColor and walkColor first, and every create
 * helper reads them. A single shared start/end marker pair reflects the latest drawRoute call, and
 * zoomToRoute frames those two points.
 */
package com.alnevex.xxtuincom.widget.overlay;

import android.graphics.Color;
import android.util.SparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.alnevex.xxtuincom.R;

import java.util.ArrayList;
import java.util.List;

public class BusRouteSelectOverlay {
    /**
     * The selected bus and walk colours are equal, and so are the two unselected colours;
     * selectRoute matches lines on these values to recolour them.
     */
    private int selectedBusColor = Color.parseColor("#00ba1f");
    private int selectedWalkColor = Color.parseColor("#00ba1f");
    private int unselectedBusColor = Color.parseColor("#bce09a");
    private int unselectedWalkColor = Color.parseColor("#bce09a");
    /**
     * Set by each drawRoute call and read by the line helpers; selectRoute also reads walkColor,
     * so its value depends on whether the last route drawn was checked.
     */
    private int busColor;
    private int walkColor;
    private LatLng startLatLng;
    private LatLng endLatLng;
    private AMap mAMap;
    /**
     * Visibility given to new markers. drawRoute sets it on each bus leg, and because it is a
     * field, the value carries over into later steps and later calls.
     */
    private boolean markersVisible = true;
    /**
     * Maps a route key to the markers or polylines drawn for it; a polyline list can hold null
     * where a connector was skipped.
     */
    private SparseArray<List<Marker>> markersByRoute = new SparseArray<List<Marker>>();
    private SparseArray<List<Polyline>> polylinesByRoute = new SparseArray<List<Polyline>>();

    private float lineWidth = 16;

    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Key of the highlighted route; it stays 0 until a checked route is drawn or selectRoute runs.
     */
    private int selectedRouteHash;
    /**
     * Last point of the most recent walk sub-step; it is the start of the dotted line to the
     * destination for a step with no walk and no vehicle.
     */
    private LatLng latLng;

    public BusRouteSelectOverlay(AMap mAMap) {
        super();
        this.mAMap = mAMap;
    }


    public void drawRoute(List<BusStep> busPath, LatLonPoint startPoint,
                                        LatLonPoint endPoint, boolean isChecked) {
        startLatLng = AMapUtil.toLatLng(startPoint);
        endLatLng = AMapUtil.toLatLng(endPoint);
        // clearPaths recomputes this key from BusPath.getSteps(), so that same list must be the
        // one passed here.
        int pathHashCode = busPath.hashCode();
        if (isChecked) {
            walkColor = selectedWalkColor;
            busColor = selectedBusColor;
            selectedRouteHash = pathHashCode;
        } else {
            walkColor = unselectedWalkColor;
            busColor = unselectedBusColor;
        }
        List<Marker> newMarkers = new ArrayList<Marker>();
        List<Polyline> newPolylines = new ArrayList<Polyline>();

        // An exception stops drawing and is printed. Layers already added stay on the map, but
        // they are never stored, so clearRoute cannot reach them.
        try {

            for (int i = 0; i < busPath.size(); i++) {
                BusStep busStep = busPath.get(i);
                // Connectors are added only when a following step exists; busPreStep is the step
                // at i + 1.
                if (i < busPath.size() - 1) {
                    BusStep busPreStep = busPath.get(i + 1);
                    // Walk then bus in the same step: a dotted line runs from the walk's last
                    // point to the bus line's first point, and is skipped when the two coincide.
                    if (busStep.getWalk() != null
                            && busStep.getWalk().getSteps().size() > 0
                            && busStep.getBusLine() != null) {
                        if (isChecked) {
                            newPolylines.add(createStartWalkLine(busStep, 100));
                        } else {
                            newPolylines.add(createStartWalkLine(busStep, 1));
                        }
                    }
                    // Bus here and a walk in the next step: a dotted line runs from this bus
                    // line's last point to the next walk's first point.
                    if (busStep.getBusLine() != null
                            && busPreStep.getWalk() != null
                            && busPreStep.getWalk().getSteps().size() > 0) {
                        if (isChecked) {
                            newPolylines.add(createWalkToBusLine(busStep,
                                    busPreStep, 100));
                        } else {
                            newPolylines
                                    .add(createWalkToBusLine(busStep, busPreStep, 1));
                        }
                    }
                    // Bus followed directly by bus: a solid line runs from this line's end to the
                    // next line's start when the two points differ.
                    if (busStep.getBusLine() != null
                            && busPreStep.getWalk() == null
                            && busPreStep.getBusLine() != null) {
                        if (isChecked) {
                            newPolylines.add(createBusToBusLine(busStep, busPreStep, 100));
                        } else {
                            newPolylines
                                    .add(createBusToBusLine(busStep, busPreStep, 1));
                        }
                    }
                    // Same condition as the block above, so createTransferLine can add a second
                    // solid line over the same gap, but only when that gap passes its
                    // 0.0001-degree test.
                    if (busStep.getBusLine() != null
                            && busPreStep.getWalk() == null
                            && busPreStep.getBusLine() != null) {
                        if (isChecked) {
                            newPolylines
                                    .add(createTransferLine(busStep, busPreStep, 100));
                        } else {
                            newPolylines
                                    .add(createTransferLine(busStep, busPreStep, 1));
                        }
                    }
                }

                // The walk branch draws the walking legs. A step with no walk, bus, railway or
                // taxi instead gets a dotted line from latLng, the last walk point drawn so far,
                // to the destination.
                if (busStep.getWalk() != null
                        && busStep.getWalk().getSteps().size() > 0) {
                    //步行部分的站点和线的绘制
                    if (isChecked) {
                        drawWalkStep(newPolylines, newMarkers, busStep, 100);
                    } else {
                        drawWalkStep(newPolylines, newMarkers, busStep, 1);
                    }
                } else if (busStep.getBusLine() == null && busStep.getRailway() == null && busStep.getTaxi() == null) {
                    if (isChecked) {
                        newPolylines.add(createDottedLine(latLng, endLatLng, 100));
                    } else {
                        newPolylines.add(createDottedLine(latLng, endLatLng, 1));
                    }
                }
                // Each bus leg draws its route polyline and one marker at its departure station.
                // zIndex is 100 for a checked route and 1 otherwise, the same two values
                // selectRoute switches between.
                if (busStep.getBusLine() != null) {
                    RouteBusLineItem busline = busStep.getBusLine();
                    if (isChecked) {
                        newPolylines.add(createBusLinePolyline(busline, 100));
                    } else {
                        newPolylines.add(createBusLinePolyline(busline, 1));
                    }
                    if (isChecked) {
                        markersVisible = true;
                    } else {
                        markersVisible = false;
                    }
                    //公交站点
                    newMarkers.add(createBusMarker(busline));
                    // When the final step is a bus leg, a dotted line links the bus line's end to
                    // the destination.
                    if (i == busPath.size() - 1) {
                        if (isChecked) {
                            newPolylines.add(createDottedLine(AMapUtil.toLatLng(getBusEndPoint(busStep)), endLatLng, 100));
                        } else {
                            newPolylines.add(createDottedLine(AMapUtil.toLatLng(getBusEndPoint(busStep)), endLatLng, 1));
                        }
                    }
                }
            }

            markersByRoute.put(pathHashCode, newMarkers);
            polylinesByRoute.put(pathHashCode, newPolylines);

            // The start and end markers are replaced on every call, so after several routes are
            // drawn they mark the last route's endpoints.
            addEndpointMarkers();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 把步行道绘制在地图上
     */
    private void drawWalkStep(List<Polyline> newPolylines, List<Marker> newMarkers, BusStep busStep, float zIndex) {
        List<WalkStep> walkStec = busStep.getWalk().getSteps();
        // Only the first sub-step gets a label marker, titled with its road and carrying the total
        // walking distance as snippet. Each sub-step becomes a dotted polyline, and a dotted
        // bridge joins one sub-step's end to the next one's start when they differ. latLng ends at
        // the last point of the last sub-step.
        for (int j = 0; j < walkStec.size(); j++) {
            WalkStep walkStep = walkStec.get(j);
            if (j == 0) {
                Marker walkMarkder = createLabelMarker(AMapUtil.toLatLng(walkStep.getPolyline().get(0)), walkStep.getRoad(), getWalkDescription(walkStec));
                newMarkers.add(walkMarkder);
            }
            List<LatLng> lineLatLngs = AMapUtil.toLatLngList(walkStep.getPolyline());
            latLng = lineLatLngs.get(lineLatLngs.size()-1);
            Polyline dottedPolyline = createDottedPolyline(lineLatLngs, zIndex);
            newPolylines.add(dottedPolyline);
            if (j < walkStec.size() - 1) {
                WalkStep preWalkStep = walkStec.get(j + 1);
                LatLng preStartPoint = AMapUtil.toLatLng(preWalkStep.getPolyline().get(0));
                LatLng preEndPoint = lineLatLngs.get(lineLatLngs.size() - 1);
                if (!preEndPoint.equals(preStartPoint)) {
                    Polyline dottedLine = createDottedLine(preEndPoint, preStartPoint, zIndex);
                    newPolylines.add(dottedLine);
                }
            }
        }
    }

    /**
     * 从当前的路线切换到某个路线
     */
    public void selectRoute(int pathHashCode) {
        // Selecting the route that is already current does nothing.
        if (pathHashCode == selectedRouteHash) {
            return;
        }
        // Returns when nothing has been drawn yet.
        if (markersByRoute.size() <= 0 || polylinesByRoute.size() <= 0) {
            return;
        }
        // pathHashCode must be a key stored by drawRoute. An unset current selection falls back
        // to empty lists.
        List<Marker> newSelectMarkers = markersByRoute
                .get(pathHashCode);
        for (int i = 0; i < newSelectMarkers.size(); i++) {
            Marker marker = newSelectMarkers.get(i);
            if (marker != null) {
                marker.setVisible(true);
            }
        }
        List<Polyline> newSelectPolylines = polylinesByRoute
                .get(pathHashCode);

        for (int i = 0; i < newSelectPolylines.size(); i++) {
            Polyline polyline = newSelectPolylines.get(i);
            if (polyline != null) {
                // Lines of the new route move to z 100. A line in unselectedBusColor becomes
                // selectedBusColor, and any other becomes walkColor. Both unselected colours are
                // #bce09a, so walk lines also match and turn #00ba1f.
                polyline.setZIndex(100);
                polyline
                        .setColor(polyline.getColor() == unselectedBusColor ? selectedBusColor
                                : walkColor);
            }
        }
        List<Marker> oldSelectMarkers = markersByRoute.get(selectedRouteHash,
                new ArrayList<Marker>(0));
        for (int i = 0; i < oldSelectMarkers.size(); i++) {
            Marker marker = oldSelectMarkers.get(i);
            if (marker != null) {
                marker.setVisible(false);
            }
        }
        List<Polyline> oldSelectPolylines = polylinesByRoute
                .get(selectedRouteHash, new ArrayList<Polyline>(0));
        for (int i = 0; i < oldSelectPolylines.size(); i++) {
            Polyline polyline = oldSelectPolylines.get(i);
            if (polyline != null) {
                // Lines of the old route drop to z 1. Those in #00ba1f (both selected colours)
                // become unselectedBusColor and any others become unselectedWalkColor, which has
                // the same value.
                polyline.setZIndex(1);
                polyline
                        .setColor(polyline.getColor() == selectedBusColor ? unselectedBusColor
                                : unselectedWalkColor);
            }
        }
        selectedRouteHash = pathHashCode;
    }

    private Polyline createBusLinePolyline(final RouteBusLineItem busline, float zIndex) {
        // 公交路线
        return createBusPolyline(busline.getPolyline(), zIndex);
    }

    private Polyline createBusPolyline(List<LatLonPoint> latlonPoints, float zIndex) {
        // Returns null for an empty point list. The null is still added to the stored list, and
        // selectRoute and clearRoute skip it.
        if (latlonPoints.size() < 1) {
            return null;
        }
        return addPolyline(new PolylineOptions().width(16).color(busColor)
                .addAll(AMapUtil.toLatLngList(latlonPoints)).zIndex(zIndex));
    }

    private Marker createLabelMarker(LatLng latlng, String title, String snippet) {
        return addMarker(new MarkerOptions().position(latlng).title(title)
                .snippet(snippet).anchor(0.5f, 0.5f).visible(markersVisible)
                .icon(createWalkIcon()));
    }

    /**
     * 添加Marker到地图中。
     */
    protected Marker addMarker(MarkerOptions options) {
        // Returns null for null options; otherwise each added marker has its info window switched
        // off.
        if (options == null) {
            return null;
        }
        Marker marker = mAMap.addMarker(options);
        marker.setInfoWindowEnable(false);
        return marker;
    }

    /**
     * 添加线段到地图中
     */
    protected Polyline addPolyline(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        return mAMap.addPolyline(options);
    }

    private Marker createBusMarker(final RouteBusLineItem busline) {
        // The marker sits at the departure station, with the line name as title.
        LatLng position = AMapUtil.toLatLng(busline.getDepartureBusStation().getLatLonPoint());
        String title = busline.getBusLineName();
        String snippet = getBusLineSnippet(busline);
        return addMarker(new MarkerOptions().position(position).title(title)
                .snippet(snippet).anchor(0.5f, 0.5f).visible(markersVisible)
                .icon(createBusIcon()));
    }

    /**
     * 绘制两个公交站之间没有步行的线
     */
    private Polyline createTransferLine(BusStep busStep, BusStep preBusStep, float zIndex) {
        LatLng startPoint = AMapUtil.toLatLng(getBusEndPoint(busStep));
        LatLng endPoint = AMapUtil.toLatLng(getBusStartPoint(preBusStep));
        // The test uses signed differences. With start latitude 30.0000 and end latitude 30.0002,
        // the difference 0.0002 exceeds 0.0001 and a line is drawn. An end latitude of 29.9998
        // gives -0.0002, so nothing is drawn unless the longitude test passes.
        if ((endPoint.latitude - startPoint.latitude > 0.0001)
                || (endPoint.longitude - startPoint.longitude > 0.0001)) {
            return createPolyline(startPoint, endPoint, zIndex);
        }
        return null;
    }

    /**
     * 公交之间的连线
     */
    private Polyline createBusToBusLine(BusStep busStep, BusStep preBusStep, float zIndex) {
        LatLng startPoint = AMapUtil.toLatLng(getBusEndPoint(busStep));
        LatLng endPoint = AMapUtil.toLatLng(getBusStartPoint(preBusStep));
        // Draws only when the two points differ by LatLng.equals.
        if (!startPoint.equals(endPoint)) {
            return createPolyline(startPoint, endPoint, zIndex);
        }
        return null;
    }

    private Polyline createWalkToBusLine(BusStep busStep, BusStep preBusStep, float zIndex) {
        LatLonPoint startLatLonPoint = getBusEndPoint(busStep);
        LatLonPoint endLatLonPoint = getWalkStartPoint(preBusStep);
        // Compares the LatLonPoint values with equals; matching points get no connector.
        if (!startLatLonPoint.equals(endLatLonPoint)) {
            return createLine(busStep, startLatLonPoint, endLatLonPoint, zIndex);
        }
        return null;
    }

    /**
     * 清除当前的路线
     */
    public void clearRoute(int pathHashCode) {
        // Also removes the shared start and end markers, whatever key is passed; the fields keep
        // their references.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        // An unknown key yields empty lists, and the map entries are kept after their layers are
        // removed.
        List<Marker> markers = markersByRoute.get(pathHashCode,
                new ArrayList<Marker>(0));
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }

        List<Polyline> polylines = polylinesByRoute.get(pathHashCode,
                new ArrayList<Polyline>(0));
        for (int i = 0; i < polylines.size(); i++) {
            if (polylines.get(i) != null) {
                polylines.get(i).remove();
            }
        }
    }

    /**
     * 绘制步行终点到公交起点的路线
     *
     * @param zIndex  绘制的层次
     */
    private Polyline createStartWalkLine(BusStep busStep, float zIndex) {
        LatLonPoint startLatLonPoint = getWalkEndPoint(busStep);
        LatLonPoint endLatLonPoint = getBusStartPoint(busStep);
        if (!startLatLonPoint.equals(endLatLonPoint)) {
            return createLine(busStep, startLatLonPoint, endLatLonPoint, zIndex);
        }
        return null;
    }

    /**
     * 获取行走段的起始点
     */
    private LatLonPoint getWalkStartPoint(BusStep busStep) {
        // Needs a non-empty walk step list whose first polyline has a point; an empty one throws,
        // and drawRoute catches that.
        return busStep.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    private Polyline createLine(BusStep busStep, LatLonPoint startLatLonPoint,
                                LatLonPoint endLatLonPoint, float zIndex) {
        LatLng startLatLng = AMapUtil.toLatLng(startLatLonPoint);
        LatLng endLatLng = AMapUtil.toLatLng(endLatLonPoint);
        return createDottedLine(startLatLng, endLatLng, zIndex);
    }

    /**
     * 创建虚线
     */
    private Polyline createDottedLine(LatLng startLatLng, LatLng endLatLng, float zIndex) {
        return addPolyline(new PolylineOptions().add(startLatLng, endLatLng)
                .width(lineWidth).color(walkColor).setDottedLine(true).zIndex(zIndex));
    }

    private Polyline createDottedPolyline(List<LatLng> lineLatLngs, float zIndex) {
        return addPolyline(new PolylineOptions().addAll(lineLatLngs)
                .color(walkColor).width(lineWidth).setDottedLine(true).zIndex(zIndex));
    }

    /**
     * 步行信息
     */
    private String getWalkDescription(List<WalkStep> walkStep) {
        float dis = 0;

        for (WalkStep step : walkStep) {
            dis += step.getDistance();
        }
        // Distances are summed as a float, so walks of 120 and 230 metres give 步行350.0米.
        return "步行" + dis + "米";
    }

    /**
     * 绘制两个公交站之间的线
     */
    public Polyline createPolyline(LatLng start, LatLng end, float zIndex) {
        // width(lineWidth) is set after width(3f), so the line ends up lineWidth wide; it is solid
        // and uses busColor.
        return addPolyline(new PolylineOptions()
                .add(start, end).width(3f)
                .color(busColor).width(lineWidth).zIndex(zIndex));
    }

    /**
     * 公交站点的信息
     */
    private String getBusLineSnippet(RouteBusLineItem busline) {
        // The stop count is passStationNum + 1, so 3 stations passed gives 经过4站.
        return "(" + busline.getDepartureBusStation().getBusStationName() + "-->"
                + busline.getArrivalBusStation().getBusStationName() + ") 经过"
                + (busline.getPassStationNum() + 1) + "站";
    }

    /**
     * 获取最后一段步行的终点坐标
     */
    private LatLonPoint getWalkEndPoint(BusStep busStep) {
        // Returns the last point of the last walk sub-step.
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        List<LatLonPoint> lineShapes = walkSteps.get(walkSteps.size() - 1).getPolyline();
        return lineShapes.get(lineShapes.size() - 1);
    }

    /**
     * 获取一段公交的结束点
     */
    private LatLonPoint getBusEndPoint(BusStep busStep) {
        List<LatLonPoint> lineShapesTemp = busStep.getBusLine().getPolyline();
        return lineShapesTemp.get(lineShapesTemp.size() - 1);
    }

    /**
     * 获取一段公交的开始点
     */
    private LatLonPoint getBusStartPoint(BusStep busStep) {
        return busStep.getBusLine().getPolyline().get(0);
    }

    /**
     * 获取起点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createStartIcon() {
        return BitmapDescriptorFactory.
                fromResource(R.drawable.ic_map_start);
    }

    /**
     * 获取终点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createEndIcon() {
        return BitmapDescriptorFactory.
                fromResource(R.drawable.ic_map_end);
    }

    /**
     * 获取中间点图标。
     *
     * @return BitmapDescriptor
     */
    protected BitmapDescriptor createBusIcon() {
        return BitmapDescriptorFactory.
                fromResource(R.drawable.amap_bus);
    }

    /**
     * 获取中间步行点图标。
     */
    protected BitmapDescriptor createWalkIcon() {
        return BitmapDescriptorFactory.
                fromResource(R.drawable.amap_man);
    }

    /**
     * 给起点和终点Marker设置图标，并添加到地图上。
     */
    protected void addEndpointMarkers() {
        // The old pair is removed before a new pair is added, so only one start/end pair is on the
        // map at a time.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        // startLatLng and endLatLng come from the latest drawRoute call.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startLatLng)
                .icon(createStartIcon()).title("起点"));
        startMarker.setInfoWindowEnable(false);
        endMarker = mAMap.addMarker(new MarkerOptions().position(endLatLng)
                .icon(createEndIcon()).title("终点"));
        endMarker.setInfoWindowEnable(false);
    }

    /**
     * 根据起点和终点坐标计算Bounds。
     */
    protected LatLngBounds buildBounds() {
        // The bounds cover only the origin and destination, not the shape of the route.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startLatLng.latitude, startLatLng.longitude));
        b.include(new LatLng(endLatLng.latitude, endLatLng.longitude));
        return b.build();
    }

    /**
     * 缩放地图
     */
    public void zoomToRoute(int width, int height) {
        // Returns when no route has been drawn yet.
        if (startLatLng == null) {
            return;
        }
        if (mAMap == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, 50, 50, width, height);
            mAMap.animateCamera(update);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void clearPaths(List<BusPath> paths) {
        // Each path's layers are found by the hashCode of its step list, the same key drawRoute
        // used.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        for (BusPath path : paths) {
            clearRoute(path.getSteps().hashCode());
        }
    }
}
