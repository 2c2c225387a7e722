package oldserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The transit part of the older app's server replacement (OldServer hands it every request
 * first): bus and water-bus lines, their stops and live vehicles, transfer plans, arrival
 * reminders, city weather and feedback, all computed from the request and the "transit",
 * "weather" and "defaultCity" parts of older.json.
 *
 * Vehicles run on each line's timetable: one leaves each end every "headway" minutes between
 * "first" and "last" (the down direction half a headway later) and takes "hop" minutes from stop
 * to stop. The clock is Guangzhou's, or the system property oldserver.clock ("HH:mm") when set.
 *
 * Road states follow the hourly congestion index of the road's area ("congestion") times the
 * road's own factor.
 *
 * Interfaces: lineSearch, stationSearch, line, lineBuses, stationLines, transfer, remindStation,
 * trafficRoads, weather, cities, feedbackNew.
 */
class Transit {
	/** Stops within this many metres of a point count as near it */
	private static final double NEAR = 800;
	private final JsonObject data;
	private static final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<Map<String, String>>();

	Transit(JsonObject data) {
		this.data = data;
	}

	/** The answer of a transit interface, or null when name is none of them */
	JsonObject answer(String name, Map<String, String> params) {
		switch (name) {
		case "lineSearch":
			return lineSearch(params);
		case "stationSearch":
			return stationSearch(params);
		case "line":
			return line(get(params, "lineName"));
		case "lineBuses":
			return lineBuses(get(params, "lineId"));
		case "stationLines":
			return stationLines(get(params, "stationName"));
		case "transfer":
			return transfer(get(params, "start"), get(params, "end"));
		case "remindStation":
			return remindStation(get(params, "station"), get(params, "lineName"), get(params, "direction"));
		case "trafficRoads":
			return trafficRoads(get(params, "keyword"));
		case "weather":
			return weather(get(params, "city"));
		case "cities":
			return cities();
		case "feedbackNew":
			return feedback(params);
		default:
			return null;
		}
	}

	private static String get(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").trim();
	}

	// ---- data ----

	private JsonArray stations() {
		return data.getAsJsonObject("transit").getAsJsonArray("stations");
	}

	private JsonArray lines() {
		return data.getAsJsonObject("transit").getAsJsonArray("lines");
	}

	/** The station of that id or name, or null */
	private JsonObject station(String key) {
		for (JsonElement e : stations()) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("id").getAsString().equals(key) || s.get("name").getAsString().equals(key))
				return s;
		}
		return null;
	}

	private JsonObject lineNamed(String name) {
		for (JsonElement e : lines())
			if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name))
				return e.getAsJsonObject();
		return null;
	}

	/** Station ids of a direction: 0 as listed, 1 reversed */
	private static List<String> stops(JsonObject line, int direction) {
		List<String> ids = new ArrayList<String>();
		for (JsonElement e : line.getAsJsonArray("stops"))
			ids.add(e.getAsString());
		if (direction == 1)
			Collections.reverse(ids);
		return ids;
	}

	private static JsonObject result(int result, String message) {
		return OldServer.result(result, message);
	}

	/** Metres between two points (equirectangular, good for a city) */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
		double y = Math.toRadians(lat2 - lat1);
		return Math.sqrt(x * x + y * y) * 6371000;
	}

	private static double[] point(String lngLat) {
		String[] parts = lngLat.split(",");
		if (parts.length != 2)
			return null;
		try {
			return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean near(JsonObject station, double[] p, double metres) {
		return distance(station.get("lng").getAsDouble(), station.get("lat").getAsDouble(), p[0], p[1]) <= metres;
	}

	private static String lngLat(JsonObject station) {
		return station.get("lng").getAsString() + "," + station.get("lat").getAsString();
	}

	// ---- clock and vehicles ----

	/** Minutes since midnight, with seconds as a fraction */
	static double now() {
		String clock = System.getProperty("oldserver.clock", "");
		if (clock.matches("\\d{1,2}:\\d{2}")) {
			String[] hm = clock.split(":");
			return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
		}
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) / 60.0;
	}

	private static int minutes(String hhmm) {
		String[] hm = hhmm.split(":");
		return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
	}

	/**
	 * Where the vehicles of one direction are now, in stops from its first stop (0 = at the first
	 * stop, 1.5 = half way from the second to the third), nearest the end first
	 */
	static List<Double> vehicles(JsonObject line, int direction, double now) {
		int stopCount = line.getAsJsonArray("stops").size();
		double headway = line.get("headway").getAsDouble(), hop = line.get("hop").getAsDouble();
		double first = minutes(line.get("first").getAsString()) + direction * headway / 2;
		double last = minutes(line.get("last").getAsString());
		List<Double> positions = new ArrayList<Double>();
		for (double start = first; start <= last && start <= now; start += headway) {
			double travelled = (now - start) / hop;
			if (travelled <= stopCount - 1)
				positions.add(travelled);
		}
		Collections.reverse(positions);
		return positions;
	}

	/**
	 * Live vehicles as two parallel arrays: the stop (numbered from 1) and 2 when a vehicle stands
	 * at it or 1 when one is on its way to it
	 */
	private static void addVehicles(JsonObject answer, String prefix, JsonObject line, int direction) {
		JsonArray indexes = new JsonArray(), values = new JsonArray();
		for (double p : vehicles(line, direction, now())) {
			boolean atStop = p - Math.floor(p) < 1e-6;
			indexes.add(atStop ? (int) Math.floor(p) + 1 : (int) Math.floor(p) + 2);
			values.add(atStop ? 2 : 1);
		}
		answer.add(prefix + "Indexes", indexes);
		answer.add(prefix + "Values", values);
	}

	// ---- interfaces ----

	/** Lines of a kind (bus, water) whose name holds keyword, or that stop near x,y */
	private JsonObject lineSearch(Map<String, String> params) {
		String keyword = get(params, "keyword"), kind = get(params, "kind");
		double[] p = point(get(params, "x") + "," + get(params, "y"));
		if (keyword.isEmpty() && p == null)
			return result(-2, "请输入线路名称");
		JsonArray found = new JsonArray();
		for (JsonElement e : lines()) {
			JsonObject line = e.getAsJsonObject();
			if (!line.get("kind").getAsString().equals(kind))
				continue;
			boolean match = p == null ? line.get("name").getAsString().toLowerCase().contains(keyword.toLowerCase()) : false;
			for (String id : stops(line, 0))
				match |= p != null && near(station(id), p, NEAR);
			if (match) {
				JsonObject item = new JsonObject();
				List<String> ids = stops(line, 0);
				item.addProperty("name", line.get("name").getAsString());
				item.addProperty("detail", station(ids.get(0)).get("name").getAsString() + "--"
						+ station(ids.get(ids.size() - 1)).get("name").getAsString());
				found.add(item);
			}
		}
		return list("lines", found, "没有找到相关的线路");
	}

	/** Stops of a kind whose name holds keyword, or near x,y; each with the lines through it */
	private JsonObject stationSearch(Map<String, String> params) {
		String keyword = get(params, "keyword"), kind = get(params, "kind");
		double[] p = point(get(params, "x") + "," + get(params, "y"));
		if (keyword.isEmpty() && p == null)
			return result(-2, "请输入站点名称");
		JsonArray found = new JsonArray();
		for (JsonElement e : stations()) {
			JsonObject s = e.getAsJsonObject();
			StringBuilder through = new StringBuilder();
			for (JsonElement l : lines()) {
				JsonObject line = l.getAsJsonObject();
				if (line.get("kind").getAsString().equals(kind) && stops(line, 0).contains(s.get("id").getAsString()))
					through.append(through.length() == 0 ? "" : ",").append(line.get("name").getAsString());
			}
			boolean match = p == null ? s.get("name").getAsString().contains(keyword) : near(s, p, NEAR);
			if (match && through.length() > 0) {
				JsonObject item = new JsonObject();
				item.addProperty("name", s.get("name").getAsString());
				item.addProperty("x", s.get("lng").getAsString());
				item.addProperty("y", s.get("lat").getAsString());
				item.addProperty("lines", through.toString());
				found.add(item);
			}
		}
		return list("stations", found, "没有找到相关的站点");
	}

	private static JsonObject list(String key, JsonArray items, String none) {
		if (items.size() == 0)
			return result(0, none);
		JsonObject answer = result(1, "");
		answer.add(key, items);
		return answer;
	}

	/** Both directions of a line: its stops, timetable and live vehicles */
	private JsonObject line(String name) {
		JsonObject line = lineNamed(name);
		if (line == null)
			return result(0, "没有" + name + "的线路信息");
		JsonObject answer = result(1, "");
		for (int direction = 0; direction < 2; direction++) {
			String prefix = direction == 0 ? "up" : "down";
			List<String> ids = stops(line, direction);
			StringBuilder names = new StringBuilder(), coordinates = new StringBuilder();
			for (String id : ids) {
				JsonObject s = station(id);
				names.append(names.length() == 0 ? "" : ",").append(s.get("name").getAsString());
				coordinates.append(coordinates.length() == 0 ? "" : ";").append(lngLat(s));
			}
			JsonObject d = new JsonObject();
			d.addProperty("lineId", line.get("name").getAsString() + "_" + direction);
			d.addProperty("title", line.get("name").getAsString());
			d.addProperty("code", line.get("code").getAsString());
			d.addProperty("startStation", station(ids.get(0)).get("name").getAsString());
			d.addProperty("endStation", station(ids.get(ids.size() - 1)).get("name").getAsString());
			d.addProperty("firstBusTime", line.get("first").getAsString());
			d.addProperty("lastBusTime", line.get("last").getAsString());
			d.addProperty("remark", line.get("remark").getAsString());
			d.addProperty("stationNames", names.toString());
			d.addProperty("stationIds", String.join(",", ids));
			d.addProperty("coordinates", coordinates.toString());
			answer.add(prefix, d);
			addVehicles(answer, prefix, line, direction);
		}
		return answer;
	}

	/** Live vehicles of one direction, by its id "name_direction" */
	private JsonObject lineBuses(String lineId) {
		int cut = lineId.lastIndexOf('_');
		JsonObject line = cut < 0 ? null : lineNamed(lineId.substring(0, cut));
		if (line == null || !lineId.substring(cut + 1).matches("[01]"))
			return result(0, "没有这条线路");
		JsonObject answer = result(1, "");
		addVehicles(answer, "", line, Integer.parseInt(lineId.substring(cut + 1)));
		return answer;
	}

	/** Every line and direction through a stop, with how far its next vehicle is */
	private JsonObject stationLines(String stationName) {
		JsonObject s = station(stationName);
		if (s == null)
			return result(0, "没有" + stationName + "的站点信息");
		String id = s.get("id").getAsString();
		double now = now();
		JsonArray found = new JsonArray();
		for (JsonElement e : lines()) {
			JsonObject line = e.getAsJsonObject();
			for (int direction = 0; direction < 2; direction++) {
				List<String> ids = stops(line, direction);
				int index = ids.indexOf(id);
				if (index < 0 || index == ids.size() - 1)
					continue;
				String runtime = "暂无车辆";
				for (double p : vehicles(line, direction, now)) {
					if (p <= index) {
						int away = (int) Math.ceil(index - p - 1e-6);
						runtime = away == 0 ? "车辆已到站" : "还有" + away + "站";
						break;
					}
				}
				JsonObject item = new JsonObject();
				item.addProperty("name", line.get("name").getAsString());
				item.addProperty("kind", line.get("kind").getAsString());
				item.addProperty("linedirection", String.valueOf(direction));
				item.addProperty("detail", "开往 " + station(ids.get(ids.size() - 1)).get("name").getAsString());
				item.addProperty("runtime", runtime);
				item.addProperty("index", String.valueOf(index));
				item.addProperty("stationId", id);
				item.addProperty("stationCount", String.valueOf(ids.size()));
				item.addProperty("stationIds", String.join(",", ids));
				found.add(item);
			}
		}
		return list("lines", found, stationName + "没有途经的线路");
	}

	/** One ride of a plan: a line and direction from one stop index to a later one */
	private static final class Ride {
		final JsonObject line;
		final List<String> ids;
		final int from, to;

		Ride(JsonObject line, List<String> ids, int from, int to) {
			this.line = line;
			this.ids = ids;
			this.from = from;
			this.to = to;
		}

		String name() {
			return line.get("name").getAsString();
		}

		int stops() {
			return to - from;
		}

		double minutes() {
			return stops() * line.get("hop").getAsDouble() + line.get("headway").getAsDouble() / 2;
		}
	}

	/** Up to five plans from start to end ("lng,lat"), direct rides first, then rides with one change */
	private JsonObject transfer(String start, String end) {
		double[] a = point(start), b = point(end);
		if (a == null || b == null)
			return result(-2, "起点或终点坐标有误");
		List<Ride> rides = new ArrayList<Ride>();
		for (JsonElement e : lines())
			for (int direction = 0; direction < 2; direction++)
				rides.add(new Ride(e.getAsJsonObject(), stops(e.getAsJsonObject(), direction), 0, 0));
		List<List<Ride>> plans = new ArrayList<List<Ride>>();
		for (Ride r : rides)
			for (int i = 0; i < r.ids.size(); i++)
				for (int j = i + 1; j < r.ids.size(); j++)
					if (near(station(r.ids.get(i)), a, NEAR) && near(station(r.ids.get(j)), b, NEAR))
						plans.add(Collections.singletonList(new Ride(r.line, r.ids, i, j)));
		for (Ride r : rides)
			for (Ride s : rides)
				if (r.line != s.line)
					for (int i = 0; i < r.ids.size(); i++)
						if (near(station(r.ids.get(i)), a, NEAR))
							for (int x = i + 1; x < r.ids.size(); x++) {
								int y = s.ids.indexOf(r.ids.get(x));
								for (int j = y + 1; y >= 0 && j < s.ids.size(); j++)
									if (near(station(s.ids.get(j)), b, NEAR) && !near(station(r.ids.get(x)), b, NEAR))
										plans.add(java.util.Arrays.asList(new Ride(r.line, r.ids, i, x),
												new Ride(s.line, s.ids, y, j)));
							}
		plans.sort(Comparator.comparingDouble(Transit::minutes));
		JsonArray found = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (List<Ride> plan : plans) {
			StringBuilder key = new StringBuilder();
			for (Ride r : plan)
				key.append(r.name()).append('>');
			if (seen.contains(key.toString()) || found.size() == 5)
				continue;
			seen.add(key.toString());
			found.add(plan(found.size() + 1, plan));
		}
		return list("plans", found, "没有找到换乘方案");
	}

	private static double minutes(List<Ride> plan) {
		double m = 0;
		for (Ride r : plan)
			m += r.minutes();
		return m;
	}

	private JsonObject plan(int serial, List<Ride> plan) {
		JsonObject p = new JsonObject();
		JsonArray sections = new JsonArray();
		StringBuilder lines = new StringBuilder(), depict = new StringBuilder("方案" + serial + ":");
		int stops = 0;
		for (int k = 0; k < plan.size(); k++) {
			Ride r = plan.get(k);
			String from = station(r.ids.get(r.from)).get("name").getAsString();
			String to = station(r.ids.get(r.to)).get("name").getAsString();
			StringBuilder hops = new StringBuilder();
			for (int i = r.from; i < r.to; i++)
				hops.append(i == r.from ? "" : "&").append(lngLat(station(r.ids.get(i)))).append(';')
						.append(lngLat(station(r.ids.get(i + 1))));
			JsonObject section = new JsonObject();
			section.addProperty("lineName", r.name());
			section.addProperty("lineType", r.line.get("kind").getAsString().equals("water") ? "3" : "1");
			section.addProperty("transferStation", k + 1 < plan.size() ? to : "");
			section.addProperty("startStation", from);
			section.addProperty("endStation", to);
			section.addProperty("stationCount", r.stops());
			section.addProperty("sequence", k + 1);
			section.addProperty("flag", k == plan.size() - 1 ? 1 : 0);
			section.addProperty("stationNames", hops.toString());
			sections.add(section);
			lines.append(k == 0 ? "" : " → ").append(r.name());
			depict.append(k == 0 ? "" : ";").append("从").append(from).append("乘坐").append(r.name())
					.append(",经过").append(r.stops()).append("站,在").append(to).append("下车");
			stops += r.stops();
		}
		p.addProperty("title", "方案" + serial);
		p.addProperty("description", lines.toString());
		p.addProperty("timeDistance", "约" + Math.round(minutes(plan)) + "分钟/共" + stops + "站");
		p.addProperty("depict", depict.toString());
		p.addProperty("stationCount", stops);
		p.add("sections", sections);
		return p;
	}

	/** The stop a reminder watches: the station (id or name) on that line and direction */
	private JsonObject remindStation(String stationKey, String lineName, String direction) {
		JsonObject line = lineNamed(lineName), s = station(stationKey);
		if (line == null || s == null || !direction.matches("[01]"))
			return result(0, "没有找到提醒的站点");
		List<String> ids = stops(line, Integer.parseInt(direction));
		int index = ids.indexOf(s.get("id").getAsString());
		if (index < 0)
			return result(0, lineName + "不经过" + s.get("name").getAsString());
		JsonObject answer = result(1, "");
		answer.addProperty("stationCode", s.get("id").getAsString());
		answer.addProperty("stationName", s.get("name").getAsString());
		answer.addProperty("index", index);
		return answer;
	}

	// ---- roads ----

	/** Roads whose name holds keyword (all when empty) with their state this hour, most congested first */
	private JsonObject trafficRoads(String keyword) {
		int hour = (int) (now() / 60) % 24;
		List<JsonObject> roads = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonObject("transit").getAsJsonArray("roads")) {
			JsonObject road = e.getAsJsonObject();
			if (!road.get("name").getAsString().contains(keyword))
				continue;
			double areaIndex = 0;
			for (JsonElement a : data.getAsJsonArray("congestion"))
				if (a.getAsJsonObject().get("code").getAsString().equals(road.get("area").getAsString()))
					areaIndex = a.getAsJsonObject().getAsJsonArray("hourly").get(hour).getAsDouble();
			double index = Math.min(10, Math.round(areaIndex * road.get("factor").getAsDouble() * 10) / 10.0);
			JsonObject item = new JsonObject();
			item.addProperty("name", road.get("name").getAsString());
			item.addProperty("index", String.valueOf(index));
			item.addProperty("state", OldServer.congestionLevel(index).replaceAll("[（）]", ""));
			item.addProperty("speed", Math.round(Math.max(5, 60 - 5.5 * index)) + "公里/小时");
			item.addProperty("x", road.get("lng").getAsString());
			item.addProperty("y", road.get("lat").getAsString());
			roads.add(item);
		}
		roads.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("index").getAsDouble()));
		JsonArray found = new JsonArray();
		roads.forEach(found::add);
		return list("roads", found, "没有找到" + keyword + "的路况");
	}

	// ---- weather ----

	private JsonObject cityWeather(String city) {
		for (JsonElement e : data.getAsJsonArray("weather"))
			if (e.getAsJsonObject().get("city").getAsString().equals(city))
				return e.getAsJsonObject();
		return null;
	}

	private JsonObject cities() {
		JsonArray names = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("weather"))
			names.add(e.getAsJsonObject().get("city").getAsString());
		JsonObject answer = result(1, "");
		answer.add("cities", names);
		return answer;
	}

	/** Today's weather of a city with its life indices, and seven days of forecast */
	private JsonObject weather(String city) {
		JsonObject w = cityWeather(city.isEmpty() ? data.get("defaultCity").getAsString() : city);
		if (w == null)
			return result(0, "没有" + city + "的天气");
		int high = w.get("high").getAsInt(), low = w.get("low").getAsInt(), humidity = w.get("humidity").getAsInt();
		int aqi = w.get("aqi").getAsInt(), windLevel = w.get("windLevel").getAsInt();
		double hour = now() / 60;
		// the day's curve: lowest at 5 o'clock, highest at 14
		double warmth = hour < 5 || hour > 14 ? (1 + Math.cos(Math.PI * ((hour + 19) % 24) / 15)) / 2
				: (1 - Math.cos(Math.PI * (hour - 5) / 9)) / 2;
		String day = w.get("day").getAsString(), night = w.get("night").getAsString();
		boolean rain = (day + night).contains("雨"), sunny = day.contains("晴");
		JsonObject info = new JsonObject();
		info.addProperty("city", w.get("city").getAsString());
		info.addProperty("weatherDesc", day.equals(night) ? day : day + "/" + night);
		info.addProperty("dayIcon", w.get("dayIcon").getAsString());
		info.addProperty("nightIcon", w.get("nightIcon").getAsString());
		info.addProperty("temperature", low + "~" + high + "℃");
		info.addProperty("currentTemp", Math.round(low + (high - low) * warmth) + "℃");
		info.addProperty("highTemp", high + "℃");
		info.addProperty("lowTemp", low + "℃");
		info.addProperty("updateTime", String.format("%02d:%02d", (int) hour, (int) (now() % 60)));
		info.addProperty("airQuality", String.valueOf(aqi));
		info.addProperty("airQualityLevel", aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染");
		info.addProperty("humidity", humidity + "%");
		info.addProperty("windPower", windLevel + "级");
		info.addProperty("windDirection", w.get("wind").getAsString());
		info.addProperty("pressure", w.get("pressure").getAsString() + "hPa");
		info.addProperty("visibility", w.get("visibility").getAsString() + "公里");
		info.addProperty("clothingIndex", "穿衣指数" + (high >= 28 ? "1级炎热，宜穿短袖" : high >= 20 ? "2级舒适，宜穿薄外套" : high >= 10 ? "3级较冷，宜穿毛衣" : "4级寒冷，宜穿棉衣"));
		info.addProperty("uvIndex", "紫外线指数" + (sunny ? "4级很强，注意防晒" : rain ? "1级最弱，无需防护" : "2级较弱，适当防护"));
		info.addProperty("fireIndex", "火险指数" + (humidity < 40 ? "4级极易，严禁野外用火" : humidity < 60 ? "3级较易，注意防火" : "1级不易，注意安全"));
		info.addProperty("heatIndex", "中暑指数" + (high >= 33 ? "4级极易，避免午间外出" : high >= 30 ? "3级较易，注意防暑" : "1级不易，放心出行"));
		info.addProperty("coldIndex", "感冒指数" + (high - low >= 10 || high < 10 ? "3级较易，注意保暖" : "1级少发，无需担心"));
		info.addProperty("hazeIndex", "灰霾指数" + (aqi > 100 ? "3级较重，减少外出" : aqi > 50 ? "2级轻微，体弱者注意" : "1级无霾，空气清新"));
		info.addProperty("umbrellaIndex", "雨伞指数" + (rain ? "3级需要，出门带伞" : "1级不需要，天气干燥"));
		info.addProperty("dryingIndex", "晾晒指数" + (rain ? "4级不宜，衣物难干" : sunny ? "1级极适宜，抓紧晾晒" : "2级适宜，可以晾晒"));
		info.addProperty("drivingIndex", "驾驶指数" + (rain ? "3级较差，路面湿滑" : "1级良好，注意安全"));
		info.addProperty("mildewIndex", "霉变指数" + (humidity >= 75 ? "3级易霉，注意防潮" : "1级不易，无需担心"));
		info.addProperty("comfortIndex", "舒适指数" + (high >= 32 || high < 5 ? "3级较差，注意防护" : high >= 28 ? "2级较舒适，午后稍热" : "1级舒适，感觉良好"));
		JsonArray forecasts = new JsonArray(), highs = new JsonArray(), lows = new JsonArray();
		List<JsonArray> days = new ArrayList<JsonArray>();
		JsonArray today = new JsonArray();
		today.add(day);
		today.add(night);
		today.add(high);
		today.add(low);
		days.add(today);
		for (JsonElement e : w.getAsJsonArray("forecast"))
			days.add(e.getAsJsonArray());
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		String[] weekdays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		for (JsonArray d : days) {
			JsonObject f = new JsonObject();
			f.addProperty("date", (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日");
			f.addProperty("week", weekdays[date.get(Calendar.DAY_OF_WEEK) - 1]);
			f.addProperty("weather", d.get(0).getAsString().equals(d.get(1).getAsString()) ? d.get(0).getAsString()
					: d.get(0).getAsString() + "转" + d.get(1).getAsString());
			f.addProperty("temperature", d.get(3).getAsInt() + "~" + d.get(2).getAsInt() + "℃");
			forecasts.add(f);
			highs.add(d.get(2).getAsInt());
			lows.add(d.get(3).getAsInt());
			date.add(Calendar.DAY_OF_MONTH, 1);
		}
		JsonObject answer = result(1, "");
		answer.add("info", info);
		answer.add("forecasts", forecasts);
		answer.add("highs", highs);
		answer.add("lows", lows);
		return answer;
	}

	// ---- feedback ----

	/** Keeps a user's feedback; the app reads "content" 1 as accepted */
	private JsonObject feedback(Map<String, String> params) {
		String content = get(params, "content"), contact = get(params, "contract");
		if (content.isEmpty() || content.length() > 200 || contact.isEmpty() || contact.length() > 40)
			return result(-2, "反馈内容或联系方式不符合要求");
		feedbacks.add(params);
		JsonObject answer = result(1, "感谢您的反馈");
		answer.addProperty("content", "1");
		answer.addProperty("count", feedbacks.size());
		return answer;
	}
}
