// Stand-in for AMap's com.amap.api.services.route.RouteBusLineItem: the ride of a bus plan's step,
// from one stop of a line to a later one, kept as given.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;
    private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();

    RouteBusLineItem(BusLineItem line, int from, int to) {
        super(line.getBusLineId(), line.getBusLineName(), line.getBusLineType(), line.getBusStations());
        departureBusStation = line.getBusStations().get(from);
        arrivalBusStation = line.getBusStations().get(to);
        passStations = new ArrayList<BusStationItem>(line.getBusStations().subList(from + 1, to));
        for (BusStationItem station : line.getBusStations().subList(from, to + 1)) {
            polyline.add(station.getLatLonPoint());
        }
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    /**
     * The stops passed between the departure and the arrival.
     */
    public int getPassStationNum() {
        return passStations.size();
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
