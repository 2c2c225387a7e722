// Stand-in for AMap's com.amap.api.services.route.RouteSearch, an online service: this replacement
// plans on the lines of the data set (com.amap.api.services.core.CityData). A walk goes straight
// from start to end. A bus plan walks (at most 1500 m) to a stop, rides a line, may walk (at most
// 500 m) to another line and ride it, and walks to the end; each line keeps its fastest plan, a
// plan with a change only when it beats every direct one, and none that is slower than walking or
// takes more than twice the fastest.
// Distances come from the coordinates; walking is 1.2 m/s, a bus 20 km/h, the subway 35 km/h.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CityData;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouteSearch {
    private static final float WALK_SPEED = 1.2f;
    private static final float BUS_SPEED = 20 / 3.6f;
    private static final float SUBWAY_SPEED = 35 / 3.6f;
    private static final float MAX_WALK = 1500;
    private static final float MAX_TRANSFER_WALK = 500;
    private static final String[] ORIENTATIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public RouteSearch(Context context) {
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = check(query == null ? null : query.fromAndTo);
        WalkStep step = walkStep(fromAndTo.from, fromAndTo.to, "到达目的地");
        return new WalkRouteResult(Collections.singletonList(
                new WalkPath(step.getDistance(), Math.round(step.getDuration()), new ArrayList<WalkStep>(Collections.singletonList(step)))));
    }

    /**
     * Null when no line can be reached on foot from both ends; no plans when every plan is slower
     * than walking.
     */
    public BusRouteResult calculateBusRoute(BusRouteQuery query) throws AMapException {
        FromAndTo fromAndTo = check(query == null ? null : query.fromAndTo);
        LatLonPoint from = fromAndTo.from;
        LatLonPoint to = fromAndTo.to;
        List<BusLineItem> lines = CityData.get().lines();
        Map<String, Plan> fastest = new LinkedHashMap<String, Plan>();
        for (BusLineItem a : lines) {
            List<BusStationItem> stopsA = a.getBusStations();
            for (int i = 0; i < stopsA.size(); i++) {
                if (CityData.distance(from, stopsA.get(i).getLatLonPoint()) > MAX_WALK) {
                    continue;
                }
                for (int j = i + 1; j < stopsA.size(); j++) {
                    LatLonPoint off = stopsA.get(j).getLatLonPoint();
                    if (CityData.distance(off, to) <= MAX_WALK) {
                        offer(fastest, new Plan(from, to, new Leg(a, i, j)));
                    }
                    for (BusLineItem b : lines) {
                        List<BusStationItem> stopsB = b.getBusStations();
                        for (int k = 0; k < stopsB.size() && !CityData.nameOf(b).equals(CityData.nameOf(a)); k++) {
                            if (CityData.distance(off, stopsB.get(k).getLatLonPoint()) > MAX_TRANSFER_WALK) {
                                continue;
                            }
                            for (int l = k + 1; l < stopsB.size(); l++) {
                                if (CityData.distance(stopsB.get(l).getLatLonPoint(), to) <= MAX_WALK) {
                                    offer(fastest, new Plan(from, to, new Leg(a, i, j), new Leg(b, k, l)));
                                }
                            }
                        }
                    }
                }
            }
        }
        if (fastest.isEmpty()) {
            return null;
        }
        float bestDirect = Float.MAX_VALUE;
        for (Plan plan : fastest.values()) {
            if (plan.legs.length == 1) {
                bestDirect = Math.min(bestDirect, plan.seconds);
            }
        }
        float fastestOfAll = Float.MAX_VALUE;
        for (Plan plan : fastest.values()) {
            fastestOfAll = Math.min(fastestOfAll, plan.seconds);
        }
        float walkAlone = CityData.distance(from, to) / WALK_SPEED;
        List<Plan> plans = new ArrayList<Plan>();
        for (Plan plan : fastest.values()) {
            if (plan.seconds < walkAlone && plan.seconds <= 2 * fastestOfAll
                    && (plan.legs.length == 1 || plan.seconds < bestDirect)) {
                plans.add(plan);
            }
        }
        Collections.sort(plans, new Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                return Float.compare(a.seconds, b.seconds);
            }
        });
        Map<String, BusPath> paths = new LinkedHashMap<String, BusPath>();
        for (Plan plan : plans) {
            if (!paths.containsKey(plan.stops())) {
                paths.put(plan.stops(), plan.toPath(lines));
            }
        }
        return new BusRouteResult(new ArrayList<BusPath>(paths.values()));
    }

    private static FromAndTo check(FromAndTo fromAndTo) throws AMapException {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        return fromAndTo;
    }

    private static void offer(Map<String, Plan> fastest, Plan plan) {
        String key = plan.lines();
        if (!fastest.containsKey(key) || plan.seconds < fastest.get(key).seconds) {
            fastest.put(key, plan);
        }
    }

    /**
     * A straight walk, its orientation one of eight compass points.
     */
    private static WalkStep walkStep(LatLonPoint from, LatLonPoint to, String arrival) {
        float metres = Math.round(CityData.distance(from, to));
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
        String orientation = ORIENTATIONS[(int) Math.round((bearing + 360) / 45) % 8];
        return new WalkStep(new ArrayList<LatLonPoint>(Arrays.asList(from, to)), orientation, arrival,
                metres, metres / WALK_SPEED);
    }

    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to, String arrival) {
        WalkStep step = walkStep(from, to, arrival);
        if (step.getDistance() < 1) {
            return null;
        }
        return new RouteBusWalkItem(from, to, step.getDistance(), Math.round(step.getDuration()),
                new ArrayList<WalkStep>(Collections.singletonList(step)));
    }

    /**
     * A ride on a line from stop i to a later stop j.
     */
    private static class Leg {
        final BusLineItem line;
        final int from;
        final int to;
        final float metres;
        final float seconds;

        Leg(BusLineItem line, int from, int to) {
            this.line = line;
            this.from = from;
            this.to = to;
            float sum = 0;
            for (int i = from; i < to; i++) {
                sum += CityData.distance(stop(i).getLatLonPoint(), stop(i + 1).getLatLonPoint());
            }
            metres = Math.round(sum);
            seconds = Math.round(metres / ("地铁".equals(line.getBusLineType()) ? SUBWAY_SPEED : BUS_SPEED));
        }

        BusStationItem stop(int index) {
            return line.getBusStations().get(index);
        }

        RouteBusLineItem item() {
            return new RouteBusLineItem(line, from, to);
        }
    }

    private static class Plan {
        final LatLonPoint start;
        final LatLonPoint end;
        final Leg[] legs;
        final float seconds;

        Plan(LatLonPoint start, LatLonPoint end, Leg... legs) {
            this.start = start;
            this.end = end;
            this.legs = legs;
            float sum = 0;
            LatLonPoint at = start;
            for (Leg leg : legs) {
                sum += CityData.distance(at, leg.stop(leg.from).getLatLonPoint()) / WALK_SPEED + leg.seconds;
                at = leg.stop(leg.to).getLatLonPoint();
            }
            seconds = sum + CityData.distance(at, end) / WALK_SPEED;
        }

        String lines() {
            StringBuilder key = new StringBuilder();
            for (Leg leg : legs) {
                key.append(leg.line.getBusLineId()).append('>');
            }
            return key.toString();
        }

        String stops() {
            StringBuilder key = new StringBuilder();
            for (Leg leg : legs) {
                key.append(leg.stop(leg.from).getBusStationId()).append('-').append(leg.stop(leg.to).getBusStationId()).append('>');
            }
            return key.toString();
        }

        /**
         * Each ride also lists the other lines that ride between the same two stops.
         */
        BusPath toPath(List<BusLineItem> lines) {
            List<BusStep> steps = new ArrayList<BusStep>();
            LatLonPoint at = start;
            float walked = 0;
            float cost = 0;
            long duration = 0;
            for (Leg leg : legs) {
                BusStationItem on = leg.stop(leg.from);
                BusStationItem off = leg.stop(leg.to);
                RouteBusWalkItem walk = walk(at, on.getLatLonPoint(), "到达" + on.getBusStationName());
                List<RouteBusLineItem> rides = new ArrayList<RouteBusLineItem>();
                rides.add(leg.item());
                for (BusLineItem other : lines) {
                    int x = indexOf(other, on);
                    int y = indexOf(other, off);
                    if (other != leg.line && x >= 0 && x < y) {
                        rides.add(new Leg(other, x, y).item());
                    }
                }
                steps.add(new BusStep(walk, rides));
                walked += walk == null ? 0 : walk.getDistance();
                duration += (walk == null ? 0 : walk.getDuration()) + Math.round(leg.seconds);
                cost += CityData.get().fare(leg.line, leg.metres);
                at = off.getLatLonPoint();
            }
            RouteBusWalkItem last = walk(at, end, "到达目的地");
            if (last != null) {
                steps.add(new BusStep(last, new ArrayList<RouteBusLineItem>()));
                walked += last.getDistance();
                duration += last.getDuration();
            }
            return new BusPath(steps, duration, cost, walked);
        }

        private static int indexOf(BusLineItem line, BusStationItem stop) {
            for (int i = 0; i < line.getBusStations().size(); i++) {
                if (line.getBusStations().get(i).getBusStationId().equals(stop.getBusStationId())) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }
}
