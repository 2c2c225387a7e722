// Stand-in for AMap's com.amap.api.services.route.BusPath: one bus plan with its steps and totals.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {
    private final List<BusStep> steps;
    private final long duration;
    private final float cost;
    private final float walkDistance;

    BusPath(List<BusStep> steps, long duration, float cost, float walkDistance) {
        this.steps = steps;
        this.duration = duration;
        this.cost = cost;
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /**
     * Seconds.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Yuan.
     */
    public float getCost() {
        return cost;
    }

    public float getWalkDistance() {
        return walkDistance;
    }
}
