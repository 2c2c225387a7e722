// Stand-in for AMap's com.amap.api.services.route.BusStep: one step of a bus plan, a walk and then
// a ride (with the other lines that ride the same stops), kept as given.
package com.amap.api.services.route;

import java.util.List;

public class BusStep {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteBusLineItem getBusLine() {
        return busLines.isEmpty() ? null : busLines.get(0);
    }

    public Doorway getEntrance() {
        return null;
    }

    public Doorway getExit() {
        return null;
    }

    public RouteRailItem getRailway() {
        return null;
    }

    public TaxiItem getTaxi() {
        return null;
    }
}
