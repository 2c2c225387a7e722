// Not an AMap class: the data set of the AMap search and routing replacements (BusLineSearch,
// PoiSearch, GeocodeSearch, RouteSearch). It reads the city that the app's server replacement
// serves, <dir>/city.json (bus routes, subway lines, piers, coach stations, places), and
// <dir>/places.json (the province and the roads), where <dir> is the system property amap.data,
// by default stubs/data under the working directory.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CityData {
    private static CityData instance;

    private final String province;
    private final String city;
    private final List<BusLineItem> lines = new ArrayList<BusLineItem>();
    private final Map<String, Float> prices = new HashMap<String, Float>();
    private final List<PoiItem> pois = new ArrayList<PoiItem>();
    private final List<PoiItem> districts = new ArrayList<PoiItem>();
    private final List<PoiItem> addresses = new ArrayList<PoiItem>();

    public static synchronized CityData get() {
        if (instance == null) {
            instance = new CityData(System.getProperty("amap.data", "stubs/data"));
        }
        return instance;
    }

    private CityData(String dir) {
        City data = read(new File(dir, "city.json"), City.class);
        Places extra = read(new File(dir, "places.json"), Places.class);
        province = extra.province;
        city = data.city.name + "市";
        Map<String, Point> stations = index(data.stations);
        Map<String, Map<String, String>> linesAt = new HashMap<String, Map<String, String>>();
        for (Route route : data.routes) {
            addLine("4401" + route.id, route.name, "普通公交", stations, route.stations, "b", linesAt);
            prices.put(route.name, Float.parseFloat(route.price));
        }
        Map<String, Point> subwayStations = index(data.subway.stations);
        for (Route line : data.subway.lines) {
            addLine(line.gid, line.name, "地铁", subwayStations, line.stations, "s", linesAt);
        }
        Map<String, Point> piers = index(data.water.piers);
        for (Route route : data.water.routes) {
            for (String id : route.piers) {
                linesAt(linesAt, "w" + id).put(route.name, route.name);
            }
        }
        for (Point place : data.places) {
            districts.add(poi(place.id, place, place.name, place.address, place.district));
        }
        pois.addAll(districts);
        for (Point road : extra.roads) {
            pois.add(poi(road.id, road, road.name, road.address, road.district));
        }
        for (Point coach : data.coachStations) {
            pois.add(poi(coach.id, coach, coach.name, coach.address, districtAt(coach).getAdName()));
        }
        addresses.addAll(pois);
        addStops(stations, "b", "(公交站)", linesAt);
        addStops(subwayStations, "s", "(地铁站)", linesAt);
        addStops(piers, "w", "", linesAt);
    }

    /**
     * A line in both directions: "id0" from the first stop to the last, "id1" back; the subway's
     * first direction keeps its own id. Each stop also learns the names of the lines calling there.
     */
    private void addLine(String id, String name, String type, Map<String, Point> stops, List<String> ids,
                         String kind, Map<String, Map<String, String>> linesAt) {
        List<String> order = new ArrayList<String>(ids);
        for (int direction = 0; direction < 2; direction++) {
            List<BusStationItem> items = new ArrayList<BusStationItem>();
            for (String stop : order) {
                Point point = stops.get(stop);
                items.add(new BusStationItem(kind + stop, point.name, new LatLonPoint(point.lat, point.lng)));
                linesAt(linesAt, kind + stop).put(name, name);
            }
            String lineId = "s".equals(kind) && direction == 0 ? id : id + direction;
            lines.add(new BusLineItem(lineId, name + "(" + items.get(0).getBusStationName() + "--"
                    + items.get(items.size() - 1).getBusStationName() + ")", type, items));
            Collections.reverse(order);
        }
    }

    private void addStops(Map<String, Point> stops, String kind, String suffix, Map<String, Map<String, String>> linesAt) {
        for (Map.Entry<String, Point> stop : stops.entrySet()) {
            StringBuilder names = new StringBuilder();
            for (String line : linesAt(linesAt, kind + stop.getKey()).keySet()) {
                names.append(names.length() == 0 ? "" : ";").append(line);
            }
            pois.add(poi(kind + stop.getKey(), stop.getValue(), stop.getValue().name + suffix, names.toString(),
                    districtAt(stop.getValue()).getAdName()));
        }
    }

    private static Map<String, String> linesAt(Map<String, Map<String, String>> linesAt, String stop) {
        if (!linesAt.containsKey(stop)) {
            linesAt.put(stop, new LinkedHashMap<String, String>());
        }
        return linesAt.get(stop);
    }

    /**
     * The snippet of a place is its street address, less the district that starts it.
     */
    private PoiItem poi(String id, Point point, String title, String snippet, String district) {
        if (snippet.startsWith(district)) {
            snippet = snippet.substring(district.length());
        }
        PoiItem item = new PoiItem(id, new LatLonPoint(point.lat, point.lng), title, snippet);
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(district);
        return item;
    }

    private PoiItem districtAt(Point point) {
        return nearest(districts, new LatLonPoint(point.lat, point.lng));
    }

    private static Map<String, Point> index(List<Point> points) {
        Map<String, Point> map = new LinkedHashMap<String, Point>();
        for (Point point : points) {
            map.put(point.id, point);
        }
        return map;
    }

    private static <T> T read(File file, Class<T> type) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("AMap stand-in data not found: " + file.getAbsolutePath()
                    + " (set the system property amap.data to the folder of city.json)", e);
        }
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    static PoiItem nearest(List<PoiItem> items, LatLonPoint point) {
        PoiItem best = null;
        for (PoiItem item : items) {
            if (best == null || distance(point, item.getLatLonPoint()) < distance(point, best.getLatLonPoint())) {
                best = item;
            }
        }
        return best;
    }

    /**
     * A line's name without the stops in brackets: "B1路(A--B)" gives "B1路".
     */
    public static String nameOf(BusLineItem line) {
        String name = line.getBusLineName();
        int bracket = name.indexOf('(');
        return bracket < 0 ? name : name.substring(0, bracket);
    }

    public List<BusLineItem> lines() {
        return lines;
    }

    public List<PoiItem> pois() {
        return pois;
    }

    public String province() {
        return province;
    }

    public String city() {
        return city;
    }

    /**
     * Province, city and the district of the nearest place, then the street address and name of
     * the nearest place (not a stop) within the radius: "广东省广州市天河区天河路208号天河城".
     */
    public String address(LatLonPoint point, float radius) {
        String address = province + city + nearest(districts, point).getAdName();
        PoiItem near = nearest(addresses, point);
        if (distance(point, near.getLatLonPoint()) <= radius) {
            address += near.getSnippet() + near.getTitle();
        }
        return address;
    }

    /**
     * The fare of a ride: a bus route's own price; the subway 2 yuan for the first 4 km and 1 more
     * for each 4 km begun after that.
     */
    public float fare(BusLineItem line, float metres) {
        Float price = prices.get(nameOf(line));
        if (price != null) {
            return price;
        }
        return 2 + (float) Math.ceil(Math.max(0, metres - 4000) / 4000);
    }

    private static class City {
        Point city;
        List<Point> stations;
        List<Route> routes;
        Subway subway;
        Water water;
        List<Point> places;
        List<Point> coachStations;
    }

    private static class Places {
        String province;
        List<Point> roads;
    }

    private static class Point {
        String id;
        String name;
        String address;
        String district;
        double lat;
        double lng;
    }

    private static class Route {
        String id;
        String gid;
        String name;
        String price;
        List<String> stations;
        List<String> piers;
    }

    private static class Subway {
        List<Point> stations;
        List<Route> lines;
    }

    private static class Water {
        List<Point> piers;
        List<Route> routes;
    }
}
