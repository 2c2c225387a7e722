package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.CityServer.FAIL;
import static server.CityServer.LOGIN;
import static server.CityServer.address;
import static server.CityServer.distance;
import static server.CityServer.find;
import static server.CityServer.has;
import static server.CityServer.json;
import static server.CityServer.num;
import static server.CityServer.obj;
import static server.CityServer.str;

/**
 * Stands in for the app's data server (the paths HttpDataController calls): search, bus lines
 * with live buses, subway, water bus, tour bus, weather, ads, modules, versions, accounts and
 * collections, all computed from the data set (see CityServer).
 */
class DataApi {
    private static final double SHIP_SPEED = 20;

    private final CityServer s;
    private final JsonArray crashLogs = new JsonArray();
    private final JsonArray onlineData = new JsonArray();
    private final JsonArray busCalls = new JsonArray();

    DataApi(CityServer server) {
        this.s = server;
    }

    void register(String prefix) {
        api(prefix, "system/log/uploadCrashLog", (q, c) -> {
            crashLogs.add(q);
            return null;
        });
        api(prefix, "system/user/onlineData", (q, c) -> {
            JsonArray list = q.has("list") ? q.getAsJsonArray("list") : new JsonArray();
            onlineData.addAll(list);
            return json("已上传" + list.size() + "条");
        });
        api(prefix, "system/appConfig/getAll", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonObject config : each(s.list("appConfigs"))) {
                out.add(obj("id", num(config, "id"), "key", str(config, "key"), "value", address(str(config, "value"), c)));
            }
            return out;
        });
        api(prefix, "system/advertise/getAdProvider", (q, c) -> s.list("adProviders"));
        api(prefix, "system/advertise/getAd", this::ads);
        api(prefix, "system/advertise/actionClick", (q, c) -> {
            JsonObject ad = find(s.list("ads"), "id", str(q, "adid"));
            if (ad == null) throw new CityServer.Failure(FAIL, "没有这个广告");
            ad.addProperty("clicks", num(ad, "clicks") + 1);
            return null;
        });
        api(prefix, "system/version/checkNew", this::version);
        api(prefix, "system/module/listModules", this::modules);
        api(prefix, "system/traffic/broadcast", (q, c) -> newest(s.list("broadcasts"), null));
        api(prefix, "content/weibo/getByType", (q, c) -> newest(s.list("weibo"), str(q, "type")));
        api(prefix, "weather/shikuang", (q, c) -> obj("shikuang", weather(q).get("now")));
        api(prefix, "weather/future", this::forecast);
        api(prefix, "system/search/getByName", this::searchByName);
        api(prefix, "system/search/getByGPS", this::searchByPosition);
        api(prefix, "bus/route/getByName", this::routesByName);
        api(prefix, "bus/route/getStatics", this::routeStatics);
        api(prefix, "bus/route/getDynamic", this::routeDynamic);
        api(prefix, "bus/departurePlan/getByRouteAndDirection", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonObject plan : each(s.list("plans"))) {
                if (str(plan, "routeId").equals(str(q, "routeId")) && str(plan, "direction").equals(str(q, "direction"))) {
                    out.add(obj("name", str(plan, "name"), "hot", num(plan, "hot"), "list", plan.get("list")));
                }
            }
            return out;
        });
        api(prefix, "bus/dispatch/getBusDispatch.do", this::dispatch);
        api(prefix, "bus/routeStation/getByStation", this::routesAtStop);
        api(prefix, "bus/runbus/getByRouteAndDirection", this::runningBuses);
        api(prefix, "bus/station/getByStationNameId", (q, c) -> {
            JsonObject stop = stop(str(q, "stationNameId"));
            JsonArray out = new JsonArray();
            out.add(obj("i", num(stop, "id"), "n", str(stop, "name"), "la", str(stop, "lat"), "lo", str(stop, "lng")));
            return out;
        });
        api(prefix, "bus/forecast/getByStationNameID", this::forecastAtStop);
        api(prefix, "subway/getByLid", this::subwayLine);
        api(prefix, "subway/getTransferLinesBySid", this::subwayTransfers);
        api(prefix, "water/route/getAllRoute", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonObject route : each(water("routes"))) {
                for (int d = 0; d < 2; d++) {
                    List<JsonObject> piers = piers(route, d);
                    out.add(obj("i", str(route, "id"), "n", str(route, "name"), "d", String.valueOf(d),
                            "start", str(piers.get(0), "name"), "end", str(piers.get(piers.size() - 1), "name")));
                }
            }
            return out;
        });
        api(prefix, "water/routeStation/getByRouteIdAndDirection", this::waterStations);
        api(prefix, "water/runbus/getByRouteAndDirection", this::waterShips);
        api(prefix, "water/route/getMapByRouteID", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonObject pier : piers(waterRoute(str(q, "routeId")), (int) num(q, "direction"))) {
                out.add(obj("sid", str(pier, "id"), "sn", str(pier, "name"), "lat", str(pier, "lat"), "lng", str(pier, "lng"), "iss", "1"));
            }
            return out;
        });
        api(prefix, "water/routeStation/getByStation", this::waterRoutesAtPier);
        api(prefix, "bus/tourbus/route/station", (q, c) -> {
            JsonArray out = new JsonArray();
            for (JsonObject stop : tourStops(q)) {
                out.add(obj("station_id", num(stop, "id"), "station_name", str(stop, "name"), "latitude", num(stop, "lat"), "longitude", num(stop, "lng")));
            }
            return out;
        });
        api(prefix, "bus/tourbus/route/trace", (q, c) -> {
            List<JsonObject> stops = tourStops(q);
            JsonArray out = new JsonArray();
            for (int i = 0; i <= stops.size(); i++) {
                JsonObject stop = stops.get(i % stops.size());
                out.add(obj("seg_id", 1, "node_id", i + 1, "order_num", i + 1, "latitude", num(stop, "lat"), "longitude", num(stop, "lng")));
            }
            return out;
        });
        api(prefix, "bus/tourbus/runbus", this::tourBuses);
        api(prefix, "bus/tourbus/nextBus", this::tourNextBuses);
        api(prefix, "bus/tourbus/call", this::tourCall);
        api(prefix, "system/captcha/getCaptcha", (q, c) -> {
            s.sendCaptcha(tel(q), (int) num(q, "type"));
            return json("验证码已发送");
        });
        api(prefix, "system/user/login", (q, c) -> {
            JsonObject user = find(users(), "tel", str(q, "tel"));
            if (user == null) throw new CityServer.Failure(FAIL, "该手机号尚未注册");
            if (!pwd(user).equalsIgnoreCase(String.valueOf(str(q, "pwd")))) throw new CityServer.Failure(FAIL, "密码错误");
            return obj("id", num(user, "id"), "uname", str(user, "uname"), "pwd", pwd(user), "pic", address(str(user, "pic"), c),
                    "tel", str(user, "tel"), "city", str(user, "city"));
        });
        api(prefix, "system/user/add", (q, c) -> {
            String tel = tel(q);
            if (find(users(), "tel", tel) != null) throw new CityServer.Failure(FAIL, "该手机号已注册");
            samePasswords(q);
            s.checkCaptcha(tel, 1, str(q, "code"));
            users().add(obj("id", nextId(), "uname", tel, "tel", tel, "md5", str(q, "pwd"), "pic", "", "city", str(s.city.getAsJsonObject("city"), "name")));
            return json("注册成功");
        });
        api(prefix, "system/user/resetPwd", (q, c) -> {
            JsonObject user = find(users(), "tel", tel(q));
            if (user == null) throw new CityServer.Failure(FAIL, "该手机号尚未注册");
            samePasswords(q);
            s.checkCaptcha(str(q, "tel"), 2, str(q, "code"));
            user.addProperty("md5", str(q, "pwd"));
            return json("密码已重置");
        });
        api(prefix, "system/user/getUserByTel", (q, c) -> {
            JsonObject user = account("tel", str(q, "tel"));
            if (user == null) throw new CityServer.Failure(FAIL, "该手机号尚未注册");
            JsonObject out = obj("pic", address(str(user, field(user, "pic")), c));
            for (String key : new String[]{"id", "uname", "rname", "city", "birthday", "sex", "age", "email", "career"}) {
                if (user.has(field(user, key))) out.add(key, user.get(field(user, key)));
            }
            return out;
        });
        api(prefix, "system/user/updateUser", (q, c) -> {
            JsonObject user = account("id", str(q, "id"));
            if (user == null) throw new CityServer.Failure(LOGIN, "请先登录");
            if (has(q, "pic")) q.addProperty("pic", s.upload(str(q, "pic")));
            for (String key : new String[]{"uname", "rname", "pic", "city", "birthday", "sex", "age", "email", "career"}) {
                if (q.has(key) && !q.get(key).isJsonNull()) user.add(field(user, key), q.get(key));
            }
            return null;
        });
        api(prefix, "system/user/userCollect/getRoutes", this::collections);
        api(prefix, "system/user/userCollect/addRoute", this::addCollection);
        api(prefix, "system/user/userCollect/cancel", (q, c) -> {
            JsonArray collections = s.list("collections");
            for (int i = 0; i < collections.size(); i++) {
                JsonObject collection = collections.get(i).getAsJsonObject();
                if (str(collection, "id").equals(str(q, "id")) && owns(collection, q)) {
                    collections.remove(i);
                    return json("已取消收藏");
                }
            }
            throw new CityServer.Failure(FAIL, "没有这条收藏");
        });
        api(prefix, "system/user/userCollect/transfer", (q, c) -> {
            if (!has(q, "uid") || !has(q, "uuid")) throw new CityServer.Failure(LOGIN, "请先登录");
            int moved = 0;
            for (JsonObject collection : each(s.list("collections"))) {
                if (str(q, "uid").equals(str(collection, "uid")) && !has(collection, "uuid")) {
                    collection.addProperty("uuid", str(q, "uuid"));
                    moved++;
                }
            }
            return json(moved);
        });
    }

    private void api(String prefix, String path, CityServer.Api api) {
        s.apis.put(prefix + path, api);
    }

    // ------------------------------------------------------------------ ads, modules, versions

    /**
     * The slot's ads by sort, starting after the sort shown last (so each call moves on).
     */
    private JsonElement ads(JsonObject q, CityServer.Call c) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : each(s.list("ads"))) {
            if (str(ad, "positoinid").equals(str(q, "positoinid"))) ads.add(ad);
        }
        ads.sort(Comparator.comparingDouble(ad -> num(ad, "sort")));
        int first = 0;
        while (first < ads.size() && q.has("sort") && num(ads.get(first), "sort") <= num(q, "sort")) first++;
        JsonArray out = new JsonArray();
        for (int i = 0; i < ads.size(); i++) {
            JsonObject ad = ads.get((first + i) % ads.size()).deepCopy();
            ad.remove("positoinid");
            ad.remove("clicks");
            ad.addProperty("pic", address(str(ad, "pic"), c));
            ad.addProperty("url", address(str(ad, "url"), c));
            out.add(ad);
        }
        return out;
    }

    private JsonElement version(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject newest = null;
        for (JsonObject version : each(s.list("versions"))) {
            if (num(version, "versiontype") == num(q, "versiontype") && num(version, "devtype") == num(q, "devtype")
                    && (newest == null || num(version, "versioncode") > num(newest, "versioncode"))) {
                newest = version;
            }
        }
        if (newest == null) throw new CityServer.Failure(FAIL, "没有该类型的版本");
        JsonObject out = newest.deepCopy();
        out.addProperty("versiontype", str(newest, "versiontype"));
        out.addProperty("softurl", address(str(newest, "softurl"), c));
        return out;
    }

    /**
     * Every valid module, or those of one role (passenger, driver, tourist), by sort.
     */
    private JsonElement modules(JsonObject q, CityServer.Call c) {
        List<JsonObject> modules = new ArrayList<>();
        for (JsonObject module : each(s.list("modules"))) {
            boolean inRole = !has(q, "role") || module.getAsJsonArray("roles").contains(json(str(q, "role")));
            if (num(module, "isValid") == 1 && inRole) modules.add(module);
        }
        modules.sort(Comparator.comparingDouble(m -> num(m, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject module : modules) {
            JsonObject m = module.deepCopy();
            m.remove("roles");
            m.addProperty("pic", address(str(m, "pic"), c));
            m.addProperty("url", address(str(m, "url"), c));
            out.add(m);
        }
        return out;
    }

    private static JsonArray newest(JsonArray items, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : each(items)) {
            if (type == null || type.equals(str(item, "type"))) list.add(item);
        }
        list.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject weather(JsonObject q) throws CityServer.Failure {
        JsonObject weather = find(s.list("weather"), "city", str(q, "city"));
        if (weather == null) throw new CityServer.Failure(FAIL, "没有该城市的天气");
        return weather;
    }

    /**
     * One forecast a day from today.
     */
    private JsonElement forecast(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonArray out = new JsonArray();
        Calendar day = Calendar.getInstance();
        for (JsonObject f : each(weather(q).getAsJsonArray("future"))) {
            JsonObject entry = f.deepCopy();
            entry.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
            out.add(entry);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return obj("future", out);
    }

    // ------------------------------------------------------------------ search

    private JsonElement searchByName(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        String name = str(q, "name");
        if (name == null || name.trim().isEmpty()) throw new CityServer.Failure(FAIL, "请输入要搜索的名称");
        name = name.trim();
        JsonArray busStops = new JsonArray(), busRoutes = new JsonArray();
        for (JsonObject stop : each(s.list("stations"))) {
            if (str(stop, "name").contains(name)) busStops.add(obj("id", num(stop, "id"), "name", str(stop, "name"), "pass_line", routesThrough(stop)));
        }
        for (JsonObject route : each(s.list("routes"))) {
            if (str(route, "name").contains(name)) busRoutes.add(routeEnds(route, "id", "name"));
        }
        JsonArray subwayStops = new JsonArray(), subwayLines = new JsonArray();
        for (JsonObject stop : each(subway("stations"))) {
            if (!str(stop, "name").contains(name)) continue;
            List<JsonObject> lines = linesThrough(stop);
            StringBuilder names = new StringBuilder();
            for (JsonObject line : lines) names.append(names.length() > 0 ? "," : "").append(str(line, "name"));
            subwayStops.add(obj("sid", num(stop, "id"), "sname", str(stop, "name"), "color", str(lines.get(0), "color"), "tranlines", names.toString(),
                    "isTran", lines.size() > 1 ? 1 : 0, "latitude", num(stop, "lat"), "longitude", num(stop, "lng")));
        }
        for (JsonObject line : each(subway("lines"))) {
            if (str(line, "name").contains(name)) {
                List<JsonObject> stops = subwayStops(line);
                subwayLines.add(obj("id", num(line, "id"), "gid", str(line, "gid"), "name", str(line, "name"), "color", str(line, "color"),
                        "sname", str(stops.get(0), "name"), "ename", str(stops.get(stops.size() - 1), "name"), "stations", line.get("stations")));
            }
        }
        JsonArray piers = new JsonArray(), waterRoutes = new JsonArray();
        for (JsonObject pier : each(water("piers"))) {
            if (str(pier, "name").contains(name)) piers.add(obj("i", num(pier, "id"), "n", str(pier, "name"), "c", routesThrough(pier), "la", num(pier, "lat"), "lo", num(pier, "lng")));
        }
        for (JsonObject route : each(water("routes"))) {
            if (str(route, "name").contains(name)) {
                List<JsonObject> list = piers(route, 0);
                waterRoutes.add(obj("i", str(route, "id"), "n", str(route, "name"), "start", str(list.get(0), "name"), "end", str(list.get(list.size() - 1), "name")));
            }
        }
        JsonArray places = new JsonArray(), coach = new JsonArray();
        for (JsonObject place : each(s.list("places"))) {
            if (str(place, "name").contains(name)) {
                JsonObject p = poi(place);
                p.addProperty("adcode", str(place, "adcode"));
                p.addProperty("district", str(place, "district"));
                places.add(p);
            }
        }
        for (JsonObject station : each(s.list("coachStations"))) {
            if (str(station, "name").contains(name)) coach.add(coach(station));
        }
        return obj("bus", obj("station", busStops, "route", busRoutes), "subway", obj("station", subwayStops, "line", subwayLines),
                "water", obj("station", piers, "route", waterRoutes), "gd", places, "keyun", coach);
    }

    /**
     * Everything within the radius (metres) of the point, nearest first.
     */
    private JsonElement searchByPosition(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        double lat = num(q, "lat"), lon = num(q, "lon"), radius = num(q, "radius");
        if (radius <= 0) throw new CityServer.Failure(FAIL, "搜索半径必须大于0");
        JsonArray bus = new JsonArray(), piers = new JsonArray(), places = new JsonArray(), coach = new JsonArray();
        for (JsonObject stop : near(s.list("stations"), lat, lon, radius)) {
            bus.add(obj("i", num(stop, "id"), "n", str(stop, "name"), "c", routesThrough(stop), "latitude", num(stop, "lat"), "longitude", num(stop, "lng")));
        }
        for (JsonObject pier : near(water("piers"), lat, lon, radius)) {
            piers.add(obj("i", num(pier, "id"), "n", str(pier, "name"), "c", routesThrough(pier), "la", str(pier, "lat"), "lo", str(pier, "lng")));
        }
        for (JsonObject place : near(s.list("places"), lat, lon, radius)) {
            JsonObject p = poi(place);
            p.addProperty("distance", String.valueOf(Math.round(distance(lat, lon, num(place, "lat"), num(place, "lng")))));
            places.add(p);
        }
        for (JsonObject station : near(s.list("coachStations"), lat, lon, radius)) coach.add(coach(station));
        JsonArray subwayStops = new JsonArray(), subwayLines = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject stop : near(subway("stations"), lat, lon, radius)) {
            StringBuilder names = new StringBuilder();
            for (JsonObject line : linesThrough(stop)) {
                names.append(names.length() > 0 ? "," : "").append(str(line, "name"));
                if (seen.contains(str(line, "id"))) continue;
                seen.add(str(line, "id"));
                List<JsonObject> stops = subwayStops(line);
                subwayLines.add(obj("id", num(line, "id"), "gid", str(line, "gid"), "lname", str(line, "name"), "sname", str(stops.get(0), "name"),
                        "ename", str(stops.get(stops.size() - 1), "name"), "distance", String.valueOf(Math.round(distance(lat, lon, num(stop, "lat"), num(stop, "lng"))))));
            }
            subwayStops.add(obj("id", num(stop, "id"), "name", str(stop, "name"), "lines", names.toString(), "latitude", num(stop, "lat"), "longitude", num(stop, "lng")));
        }
        return obj("bus", bus, "water", piers, "subway", obj("station", subwayStops, "line", subwayLines), "gd", places, "keyun", coach);
    }

    private static List<JsonObject> near(JsonArray items, double lat, double lon, double radius) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : each(items)) {
            if (distance(lat, lon, num(item, "lat"), num(item, "lng")) <= radius) list.add(item);
        }
        list.sort(Comparator.comparingDouble(item -> distance(lat, lon, num(item, "lat"), num(item, "lng"))));
        return list;
    }

    private static JsonObject poi(JsonObject place) {
        return obj("id", str(place, "id"), "name", str(place, "name"), "address", str(place, "address"), "typecode", str(place, "typecode"),
                "location", str(place, "lng") + "," + str(place, "lat"));
    }

    private static JsonObject coach(JsonObject station) {
        return obj("id", str(station, "id"), "name", str(station, "name"), "address", str(station, "address"),
                "latitude", num(station, "lat"), "longitude", num(station, "lng"));
    }

    // ------------------------------------------------------------------ bus lines

    private JsonElement routesByName(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        String name = str(q, "name");
        if (name == null || name.trim().isEmpty()) throw new CityServer.Failure(FAIL, "请输入线路名称");
        JsonArray out = new JsonArray();
        for (JsonObject route : each(s.list("routes"))) {
            String routeName = str(route, "name");
            if (routeName.equals(name.trim()) || routeName.equals(name.trim() + "路")) out.add(routeEnds(route, "i", "n"));
        }
        return out;
    }

    private JsonObject routeEnds(JsonObject route, String idKey, String nameKey) {
        List<JsonObject> stops = stops(route, 0);
        return obj(idKey, str(route, "id"), nameKey, str(route, "name"), "start", str(stops.get(0), "name"), "end", str(stops.get(stops.size() - 1), "name"));
    }

    private JsonElement routeStatics(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject route = route(str(q, "routeId"));
        int direction = (int) num(q, "direction");
        List<JsonObject> stops = stops(route, direction);
        JsonArray rs = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = stops.get(i);
            JsonArray metro = new JsonArray();
            for (JsonObject subwayStop : near(subway("stations"), num(stop, "lat"), num(stop, "lng"), 300)) {
                for (JsonObject line : linesThrough(subwayStop)) metro.add(obj("name", str(line, "name"), "color", str(line, "color")));
            }
            rs.add(obj("rsn", str(stop, "name"), "rsi", routeStationId(route, direction, i), "lat", str(stop, "lat"), "lon", str(stop, "lng"),
                    "brt", 0, "sw", metro.size() > 0 ? 1 : 0, "swi", metro));
        }
        return obj("rn", str(route, "name"), "ft", str(route, "startTime"), "lt", str(route, "endTime"), "com", str(route, "company"), "rs", rs);
    }

    /**
     * Buses at and between the stops, the traffic on each stretch (the slowest bus on it: 1 free,
     * 2 slow under 18 km/h, 3 jammed under 12 km/h, 0 no bus), and the buses coming to the chosen stop.
     */
    private JsonElement routeDynamic(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject route = route(str(q, "routeId"));
        int direction = (int) num(q, "direction");
        List<JsonObject> stops = stops(route, direction);
        List<JsonObject> buses = buses(route, direction);
        JsonArray bus = new JsonArray(), block = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonArray at = new JsonArray(), between = new JsonArray();
            double slowest = -1;
            for (JsonObject b : buses) {
                if ((int) num(b, "at") != i) continue;
                double[] position = position(stops, b, false);
                JsonObject info = obj("id", str(b, "id"), "serviceType", str(b, "type"), "plateNumber", str(b, "plate"),
                        "subId", subRouteId(route, direction), "lat", String.valueOf(position[0]), "lon", String.valueOf(position[1]));
                if (num(b, "progress") == 0) {
                    at.add(info);
                } else {
                    between.add(info);
                    slowest = slowest < 0 ? num(b, "speed") : Math.min(slowest, num(b, "speed"));
                }
            }
            bus.add(obj("bl", at, "bbl", between));
            if (i < stops.size() - 1) block.add(slowest < 0 ? 0 : slowest < 12 ? 3 : slowest < 18 ? 2 : 1);
        }
        JsonArray time = new JsonArray();
        int chosen = stopIndex(route, direction, str(q, "routeStationId"));
        if (chosen >= 0) {
            for (double[] arrival : arrivals(stops, buses, chosen, false)) {
                JsonObject b = buses.get((int) arrival[2]);
                time.add(obj("plateNumber", str(b, "plate"), "count", (int) arrival[0], "time", minutes(arrival[1], num(b, "speed")), "crowdLevel", num(b, "flow")));
            }
        }
        // the app shows three buses: the places of those not coming are "not yet departed" (-1)
        while (chosen >= 0 && time.size() < 3) {
            time.add(obj("plateNumber", "", "count", -1, "time", -1, "crowdLevel", -1));
        }
        return obj("bus", bus, "block", block, "remind", new JsonArray(), "time", time);
    }

    /**
     * The bus's trip: departure and the minutes from it to each stop at the bus's speed.
     */
    private JsonElement dispatch(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        String subId = str(q, "subId");
        for (JsonObject dispatch : each(s.list("dispatches"))) {
            JsonObject route = find(s.list("routes"), "id", str(dispatch, "routeId"));
            int direction = (int) num(dispatch, "direction");
            if (route == null || !subRouteId(route, direction).equals(subId) || !str(dispatch, "busId").equals(str(q, "busId"))) continue;
            double speed = num(find(s.list("buses"), "id", str(dispatch, "busId")), "speed");
            List<JsonObject> stops = stops(route, direction);
            JsonArray list = new JsonArray();
            double metres = 0;
            for (int i = 0; i < stops.size(); i++) {
                if (i > 0) metres += distance(stops.get(i - 1), stops.get(i));
                list.add(obj("i", str(stops.get(i), "id"), "n", str(stops.get(i), "name"), "ti", minutes(metres, speed)));
            }
            return obj("s", "1", "d", obj("forecastDepartureTime", str(dispatch, "departure"), "stationBySubRouteIdModels", list));
        }
        throw new CityServer.Failure(FAIL, "暂无该车辆的调度信息");
    }

    /**
     * The lines and directions that stop here (a line's last stop is left out).
     */
    private JsonElement routesAtStop(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject stop = stop(str(q, "stationNameId"));
        JsonArray lines = new JsonArray();
        for (Object[] passing : passing(stop)) {
            JsonObject route = (JsonObject) passing[0];
            int direction = (int) passing[1];
            List<JsonObject> stops = stops(route, direction);
            lines.add(obj("ri", str(route, "id"), "rn", str(route, "name"), "rsi", routeStationId(route, direction, (int) passing[2]),
                    "d", String.valueOf(direction), "dn", str(stops.get(0), "name") + "-" + str(stops.get(stops.size() - 1), "name")));
        }
        return obj("i", str(stop, "id"), "n", str(stop, "name"), "lat", num(stop, "lat"), "lon", num(stop, "lng"), "l", lines);
    }

    /**
     * For each line and direction of routesAtStop, in the same order: the nearest bus's stops and
     * minutes, -1 when none is coming.
     */
    private JsonElement forecastAtStop(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonArray out = new JsonArray();
        for (Object[] passing : passing(stop(str(q, "stationNameId")))) {
            int[] next = nextBus((JsonObject) passing[0], (int) passing[1], (int) passing[2]);
            out.add(obj("stationNum", next[0], "time", next[1]));
        }
        return out;
    }

    /**
     * The nearest bus coming to stop k of the line: {stops, minutes}, or {-1, -1}.
     */
    private int[] nextBus(JsonObject route, int direction, int k) {
        List<JsonObject> buses = buses(route, direction);
        List<double[]> arrivals = arrivals(stops(route, direction), buses, k, false);
        if (arrivals.isEmpty()) return new int[]{-1, -1};
        double[] next = arrivals.get(0);
        return new int[]{(int) next[0], minutes(next[1], num(buses.get((int) next[2]), "speed"))};
    }

    private List<Object[]> passing(JsonObject stop) {
        List<Object[]> list = new ArrayList<>();
        for (JsonObject route : each(s.list("routes"))) {
            for (int d = 0; d < 2; d++) {
                List<JsonObject> stops = stops(route, d);
                int index = stops.indexOf(stop);
                if (index >= 0 && index < stops.size() - 1) list.add(new Object[]{route, d, index});
            }
        }
        return list;
    }

    /**
     * For each stop of a bus line or the tour loop: the buses at it and those on the way to the next.
     */
    private JsonElement runningBuses(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        String routeId = str(q, "routeId");
        int direction = (int) num(q, "direction");
        boolean tour = routeId.equals(str(s.city.getAsJsonObject("tour"), "routeId"));
        JsonObject route = tour ? null : route(routeId);
        List<JsonObject> stops = tour ? each(s.city.getAsJsonObject("tour").getAsJsonArray("stations")) : stops(route, direction);
        List<JsonObject> buses = tour ? each(s.city.getAsJsonObject("tour").getAsJsonArray("buses")) : buses(route, direction);
        JsonArray out = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonArray at = new JsonArray(), between = new JsonArray();
            for (JsonObject b : buses) {
                if ((int) num(b, "at") != i) continue;
                double[] position = position(stops, b, tour);
                if (num(b, "progress") == 0) {
                    at.add(obj("busId", str(b, "id"), "busNum", str(b, "plate")));
                } else {
                    between.add(obj("busId", str(b, "id"), "serviceId", routeId, "serviceTypeId", str(b, "type"), "busNum", str(b, "plate"),
                            "subRoute", tour ? routeId : subRouteId(route, direction), "latitude", String.valueOf(position[0]), "longitude", String.valueOf(position[1])));
                }
            }
            out.add(obj("runBusInStationModels", at, "runBusBetweenStationModels", between));
        }
        return out;
    }

    // ------------------------------------------------------------------ subway

    private JsonElement subwayLine(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject line = find(subway("lines"), "id", str(q, "lid"));
        if (line == null) throw new CityServer.Failure(FAIL, "没有这条地铁线路");
        List<JsonObject> stops = subwayStops(line);
        String start = str(stops.get(0), "name"), end = str(stops.get(stops.size() - 1), "name");
        JsonArray items = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            int back = stops.size() - 1 - i;
            items.add(obj("id", num(stops.get(i), "id"), "station", str(stops.get(i), "name"), "stationor", str(stops.get(i), "name") + "站",
                    "lid", str(line, "id"), "lname", str(line, "name"), "dire1", end + "方向", "dire2", start + "方向",
                    "st1", later(str(line, "first"), 3 * i), "et1", later(str(line, "last"), 3 * i),
                    "st2", later(str(line, "first"), 3 * back), "et2", later(str(line, "last"), 3 * back)));
        }
        return obj("lid", num(line, "id"), "gid", str(line, "gid"), "lname", str(line, "name"), "sname", start, "ename", end, "stations", items);
    }

    private JsonElement subwayTransfers(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject stop = find(subway("stations"), "id", str(q, "sid"));
        if (stop == null) throw new CityServer.Failure(FAIL, "没有这个地铁站");
        JsonArray lines = new JsonArray();
        for (JsonObject line : linesThrough(stop)) {
            List<JsonObject> stops = subwayStops(line);
            lines.add(obj("lid", num(line, "id"), "lname", str(line, "name"), "sname", str(stops.get(0), "name"),
                    "ename", str(stops.get(stops.size() - 1), "name"), "gdid", str(line, "gid")));
        }
        return obj("sid", num(stop, "id"), "sname", str(stop, "name"), "latitude", num(stop, "lat"), "longitude", num(stop, "lng"), "lines", lines);
    }

    private List<JsonObject> linesThrough(JsonObject subwayStop) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : each(subway("lines"))) {
            if (line.getAsJsonArray("stations").contains(subwayStop.get("id"))) lines.add(line);
        }
        return lines;
    }

    private List<JsonObject> subwayStops(JsonObject line) {
        return byIds(subway("stations"), line.getAsJsonArray("stations"));
    }

    private static String later(String time, int minutes) {
        int total = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3)) + minutes;
        return String.format(Locale.CHINA, "%02d:%02d", total / 60 % 24, total % 60);
    }

    // ------------------------------------------------------------------ water bus

    private JsonElement waterStations(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject route = waterRoute(str(q, "routeId"));
        int direction = (int) num(q, "direction");
        List<JsonObject> piers = piers(route, direction);
        JsonArray list = new JsonArray();
        for (int i = 0; i < piers.size(); i++) {
            JsonObject pier = piers.get(i);
            list.add(obj("i", routeStationId(route, direction, i), "sni", str(pier, "id"), "si", str(pier, "id"), "n", str(pier, "name"),
                    "st", "1", "la", str(pier, "lat"), "lo", str(pier, "lng")));
        }
        // the water route screen reads its times as "HHmm"
        return obj("rn", str(route, "name"), "ft", str(route, "startTime").replace(":", ""), "lt", str(route, "endTime").replace(":", ""),
                "d", String.valueOf(direction), "l", list);
    }

    /**
     * For each pier: the ships at it and those on the way to the next one.
     */
    private JsonElement waterShips(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject route = waterRoute(str(q, "routeId"));
        int direction = (int) num(q, "direction");
        List<JsonObject> piers = piers(route, direction);
        JsonArray out = new JsonArray();
        for (int i = 0; i < piers.size(); i++) {
            JsonArray at = new JsonArray(), between = new JsonArray();
            for (JsonObject ship : ships(route, direction)) {
                if ((int) num(ship, "at") != i) continue;
                double[] position = position(piers, ship, false);
                (num(ship, "progress") == 0 ? at : between).add(obj("i", str(ship, "id"), "la", String.valueOf(position[0]), "lo", String.valueOf(position[1])));
            }
            out.add(obj("bl", at, "bbl", between));
        }
        return out;
    }

    private JsonElement waterRoutesAtPier(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject pier = find(water("piers"), "id", str(q, "stationNameId"));
        if (pier == null) throw new CityServer.Failure(FAIL, "没有这个码头");
        JsonArray list = new JsonArray();
        for (JsonObject route : each(water("routes"))) {
            for (int d = 0; d < 2; d++) {
                List<JsonObject> piers = piers(route, d);
                int index = piers.indexOf(pier);
                if (index < 0 || index == piers.size() - 1) continue;
                List<JsonObject> ships = ships(route, d);
                List<double[]> arrivals = arrivals(piers, ships, index, false);
                list.add(obj("ri", str(route, "id"), "rn", str(route, "name"), "d", String.valueOf(d), "rsi", routeStationId(route, d, index),
                        "dn", str(piers.get(0), "name") + "-" + str(piers.get(piers.size() - 1), "name"),
                        "rt", arrivals.isEmpty() ? "暂无船只" : minutes(arrivals.get(0)[1], SHIP_SPEED) + "分钟"));
            }
        }
        return obj("i", str(pier, "id"), "n", str(pier, "name"), "l", list);
    }

    // ------------------------------------------------------------------ tour bus

    private List<JsonObject> tourStops(JsonObject q) throws CityServer.Failure {
        JsonObject tour = s.city.getAsJsonObject("tour");
        if (!str(tour, "routeId").equals(str(q, "routeId"))) throw new CityServer.Failure(FAIL, "没有这条旅游线路");
        return each(tour.getAsJsonArray("stations"));
    }

    private JsonElement tourBuses(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        JsonObject tour = s.city.getAsJsonObject("tour");
        List<JsonObject> stops = tourStops(q);
        JsonArray out = new JsonArray();
        for (JsonObject b : each(tour.getAsJsonArray("buses"))) {
            double[] position = position(stops, b, true);
            out.add(obj("bus_id", num(b, "id"), "route_id", num(tour, "routeId"), "route_name", str(tour, "name"), "service_name", str(tour, "routeId"),
                    "number_plate", str(b, "plate"), "bus_code", str(b, "id"), "bus_type", num(b, "type"), "passenger_flow", num(b, "flow"),
                    "speed", num(b, "speed"), "latitude", position[0], "longitude", position[1], "gps_direction", 0,
                    "run_status", num(b, "progress") == 0 ? "到站" : "运行", "redis_time", System.currentTimeMillis() / 1000));
        }
        return out;
    }

    /**
     * The next three buses round the loop to the stop, as the tour screens show them: tips_type 3
     * for a bus standing at the stop, 2 for one on its way (arrival_time in seconds).
     */
    private JsonElement tourNextBuses(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        List<JsonObject> stops = tourStops(q);
        JsonObject stop = find(s.city.getAsJsonObject("tour").getAsJsonArray("stations"), "id", str(q, "stationId"));
        if (stop == null) throw new CityServer.Failure(FAIL, "没有这个站点");
        List<JsonObject> buses = each(s.city.getAsJsonObject("tour").getAsJsonArray("buses"));
        JsonArray out = new JsonArray();
        for (double[] arrival : arrivals(stops, buses, stops.indexOf(stop), true)) {
            if (out.size() == 3) break;
            JsonObject b = buses.get((int) arrival[2]);
            int count = (int) arrival[0];
            String tips = count == 0 ? "已到站" : "还有" + count + "站," + Math.round(arrival[1]) + "米后到达";
            out.add(obj("tips_type", count == 0 ? 3 : 2, "tips_info", tips, "station_num", count, "arrival_time", (int) Math.ceil(arrival[1] / (num(b, "speed") / 3.6)),
                    "number_plate", str(b, "plate"), "bus_num", num(b, "id"), "service", num(b, "id"), "last_bus_flag", 0));
        }
        if (out.size() == 0) out.add(obj("tips_type", 6, "tips_info", "暂无车辆", "station_num", -1, "arrival_time", -1));
        return out;
    }

    private JsonElement tourCall(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        if (!has(q, "uuid")) throw new CityServer.Failure(LOGIN, "请先登录");
        JsonObject tour = s.city.getAsJsonObject("tour");
        JsonArray next = tourNextBuses(obj("routeId", str(tour, "routeId"), "stationId", str(q, "stationId")), c).getAsJsonArray();
        JsonObject first = next.get(0).getAsJsonObject();
        JsonObject stop = find(tour.getAsJsonArray("stations"), "id", str(q, "stationId"));
        busCalls.add(obj("uuid", str(q, "uuid"), "stationId", str(q, "stationId")));
        if (num(first, "tips_type") == 6) return obj("result", "暂无车辆,请稍后再叫车");
        return obj("result", "已通知" + str(first, "number_plate") + "在" + str(stop, "name") + "停靠,约" + (int) Math.ceil(num(first, "arrival_time") / 60) + "分钟后到达");
    }

    // ------------------------------------------------------------------ accounts and collections

    private JsonArray users() {
        return s.list("users");
    }

    /**
     * The data server's account, else the auth server's (one account system), which gets an id
     * here when first found.
     */
    private JsonObject account(String key, String value) {
        JsonObject user = find(users(), key, value);
        if (user == null && (user = find(s.list("authUsers"), key, value)) != null && !user.has("id")) user.addProperty("id", nextId());
        return user;
    }

    private int nextId() {
        int id = 1;
        for (JsonObject user : each(users())) id = Math.max(id, (int) num(user, "id") + 1);
        for (JsonObject user : each(s.list("authUsers"))) id = Math.max(id, (int) num(user, "id") + 1);
        return id;
    }

    /**
     * An auth account keeps the name and picture as nickname and headimgurl.
     */
    private static String field(JsonObject user, String key) {
        if (!user.has("uuid")) return key;
        return "uname".equals(key) ? "nickname" : "pic".equals(key) ? "headimgurl" : key;
    }

    private static String tel(JsonObject q) throws CityServer.Failure {
        String tel = str(q, "tel");
        if (tel == null || !tel.matches("1\\d{10}")) throw new CityServer.Failure(FAIL, "手机号输入有误");
        return tel;
    }

    private static void samePasswords(JsonObject q) throws CityServer.Failure {
        if (!has(q, "pwd") || !str(q, "pwd").equals(str(q, "cpwd"))) throw new CityServer.Failure(FAIL, "两次输入的密码不一致");
    }

    /**
     * The MD5 the app sends for the user's password.
     */
    static String pwd(JsonObject user) {
        return has(user, "md5") ? str(user, "md5") : md5(str(user, "password"));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A collection belongs to the auth account (uuid) if one is sent, else to the data account (uid).
     */
    private static boolean owns(JsonObject collection, JsonObject q) {
        return has(q, "uuid") ? str(q, "uuid").equals(str(collection, "uuid")) : str(q, "uid").equals(str(collection, "uid"));
    }

    private JsonElement collections(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        if (!has(q, "uuid") && !has(q, "uid")) throw new CityServer.Failure(LOGIN, "请先登录");
        JsonArray out = new JsonArray();
        for (JsonObject collection : each(s.list("collections"))) {
            if (!owns(collection, q) || (has(q, "type") && !str(q, "type").equals(str(collection, "type")))) continue;
            JsonObject route = find(s.list("routes"), "id", str(collection, "routeId"));
            int direction = (int) num(collection, "direction");
            int index = route == null ? -1 : stopIndex(route, direction, str(collection, "routeStationId"));
            int[] next = index < 0 ? new int[]{-1, -1} : nextBus(route, direction, index);
            out.add(obj("id", num(collection, "id"), "typeid", num(collection, "type"), "title", str(collection, "title"),
                    "userid", has(q, "uuid") ? str(q, "uuid") : str(q, "uid"), "content", str(collection, "content"), "inputtime", num(collection, "input_time"),
                    "direction", num(collection, "direction"), "dname", str(collection, "dName"), "reserved", str(collection, "routeId"),
                    "routeStationId", str(collection, "routeStationId"), "routeStationName", str(collection, "routeStationName"), "count", next[0], "time", next[1]));
        }
        return out;
    }

    private JsonElement addCollection(JsonObject q, CityServer.Call c) throws CityServer.Failure {
        if (!has(q, "uuid") && !has(q, "uid")) throw new CityServer.Failure(LOGIN, "请先登录");
        JsonArray collections = s.list("collections");
        int id = 1;
        for (JsonObject collection : each(collections)) {
            id = Math.max(id, (int) num(collection, "id") + 1);
            if (owns(collection, q) && str(collection, "type").equals(str(q, "type")) && str(collection, "routeId").equals(str(q, "routeId"))
                    && str(collection, "direction").equals(str(q, "direction")) && String.valueOf(str(collection, "routeStationId")).equals(String.valueOf(str(q, "routeStationId")))) {
                throw new CityServer.Failure(FAIL, "已经收藏过了");
            }
        }
        collections.add(obj("id", id, "uid", has(q, "uuid") ? null : str(q, "uid"), "uuid", str(q, "uuid"), "type", num(q, "type"),
                "routeId", str(q, "routeId"), "direction", num(q, "direction"), "routeStationId", str(q, "routeStationId"),
                "routeStationName", str(q, "routeStationName"), "dName", str(q, "dname"), "title", str(q, "title"), "content", str(q, "content"),
                "input_time", System.currentTimeMillis()));
        return obj("id", id);
    }

    // ------------------------------------------------------------------ lines, stops and vehicles

    private JsonObject route(String id) throws CityServer.Failure {
        JsonObject route = find(s.list("routes"), "id", id);
        if (route == null) throw new CityServer.Failure(FAIL, "没有这条线路");
        return route;
    }

    private JsonObject stop(String id) throws CityServer.Failure {
        JsonObject stop = find(s.list("stations"), "id", id);
        if (stop == null) throw new CityServer.Failure(FAIL, "没有这个站点");
        return stop;
    }

    private JsonObject waterRoute(String id) throws CityServer.Failure {
        JsonObject route = find(water("routes"), "id", id);
        if (route == null) throw new CityServer.Failure(FAIL, "没有这条水巴线路");
        return route;
    }

    private JsonArray subway(String key) {
        return s.city.getAsJsonObject("subway").getAsJsonArray(key);
    }

    private JsonArray water(String key) {
        return s.city.getAsJsonObject("water").getAsJsonArray(key);
    }

    /**
     * The line's stops in the direction: 0 as listed, 1 backwards.
     */
    private List<JsonObject> stops(JsonObject route, int direction) {
        List<JsonObject> stops = byIds(s.list("stations"), route.getAsJsonArray("stations"));
        if (direction == 1) java.util.Collections.reverse(stops);
        return stops;
    }

    private List<JsonObject> piers(JsonObject route, int direction) {
        List<JsonObject> piers = byIds(water("piers"), route.getAsJsonArray("piers"));
        if (direction == 1) java.util.Collections.reverse(piers);
        return piers;
    }

    private List<JsonObject> buses(JsonObject route, int direction) {
        return vehicles(s.list("buses"), route, direction);
    }

    private List<JsonObject> ships(JsonObject route, int direction) {
        List<JsonObject> ships = vehicles(water("ships"), route, direction);
        for (JsonObject ship : ships) ship.addProperty("speed", SHIP_SPEED);
        return ships;
    }

    private static List<JsonObject> vehicles(JsonArray all, JsonObject route, int direction) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : each(all)) {
            if (str(v, "routeId").equals(str(route, "id")) && (int) num(v, "direction") == direction) list.add(v);
        }
        return list;
    }

    /**
     * How many lines (bus lines for a stop, water routes for a pier) pass here.
     */
    private int routesThrough(JsonObject place) {
        int count = 0;
        for (JsonObject route : each(s.list("routes"))) {
            if (route.getAsJsonArray("stations").contains(place.get("id"))) count++;
        }
        for (JsonObject route : each(water("routes"))) {
            if (route.getAsJsonArray("piers").contains(place.get("id"))) count++;
        }
        return count;
    }

    private static String routeStationId(JsonObject route, int direction, int index) {
        return String.valueOf(Integer.parseInt(str(route, "id")) * 1000 + direction * 100 + index + 1);
    }

    private static String subRouteId(JsonObject route, int direction) {
        return String.valueOf(Integer.parseInt(str(route, "id")) * 10 + direction);
    }

    /**
     * The position of a route station id on the line, or -1 if it is not one of this direction's.
     */
    private static int stopIndex(JsonObject route, int direction, String routeStationId) {
        if (routeStationId == null || !routeStationId.matches("\\d+")) return -1;
        int id = Integer.parseInt(routeStationId);
        int base = Integer.parseInt(str(route, "id")) * 1000 + direction * 100;
        int index = id - base - 1;
        return index >= 0 && index < route.getAsJsonArray("stations").size() ? index : -1;
    }

    /**
     * A vehicle's position between its last stop and the next.
     */
    private static double[] position(List<JsonObject> stops, JsonObject v, boolean loop) {
        int at = (int) num(v, "at");
        JsonObject a = stops.get(at);
        JsonObject b = at + 1 < stops.size() ? stops.get(at + 1) : loop ? stops.get(0) : a;
        double p = num(v, "progress");
        return new double[]{num(a, "lat") + (num(b, "lat") - num(a, "lat")) * p, num(a, "lng") + (num(b, "lng") - num(a, "lng")) * p};
    }

    /**
     * The vehicles still coming to stop k, nearest first: {stops to go, metres to go, index in
     * vehicles}. On a line a vehicle past k is left out; round a loop every vehicle comes.
     */
    private static List<double[]> arrivals(List<JsonObject> stops, List<JsonObject> vehicles, int k, boolean loop) {
        int n = stops.size();
        List<double[]> list = new ArrayList<>();
        for (int v = 0; v < vehicles.size(); v++) {
            int at = (int) num(vehicles.get(v), "at");
            double p = num(vehicles.get(v), "progress");
            int count = loop ? (k - at + n) % n : k - at;
            if (count == 0 && p > 0) {
                if (!loop) continue;
                count = n;
            }
            if (count < 0) continue;
            double metres = 0;
            for (int i = 0; i < count; i++) {
                double stretch = distance(stops.get((at + i) % n), stops.get((at + i + 1) % n));
                metres += i == 0 ? (1 - p) * stretch : stretch;
            }
            list.add(new double[]{count, metres, v});
        }
        list.sort(Comparator.comparingDouble(a -> a[1]));
        return list;
    }

    private static int minutes(double metres, double speed) {
        return (int) Math.ceil(metres / (speed * 1000 / 60));
    }

    private static List<JsonObject> byIds(JsonArray items, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) list.add(find(items, "id", id.getAsString()));
        return list;
    }

    static List<JsonObject> each(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }
}
