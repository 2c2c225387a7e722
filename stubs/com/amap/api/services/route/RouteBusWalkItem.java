// Stand-in for AMap's com.amap.api.services.route.RouteBusWalkItem: the walk of a bus plan's step,
// kept as given.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {
    private final LatLonPoint origin;
    private final LatLonPoint destination;

    RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination, float distance, long duration, List<WalkStep> steps) {
        super(distance, duration, steps);
        this.origin = origin;
        this.destination = destination;
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }
}
