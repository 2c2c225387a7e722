package oldserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stands in for the older app's (xxt.com.cn) server: one JDK HttpServer that computes every answer
 * from the request and the small data set stubs/data/older.json (or the file named by the system
 * property oldserver.data).
 *
 * Protocol (the app's service.SettingsStore): each request is a UTF-8 form POST to base URL +
 * interface name, carrying devType, IMSI, devNumber and version besides its own fields; the answer
 * is a JSON object whose "result" is 1 on success (0 no data, negative a failure) and whose
 * "message" says why. Interfaces: key, login, version, report, background (a PNG), congestionInfo,
 * config, notice, and ad (an HTML page, GET or HEAD); the transit interfaces (lines, stops, live
 * vehicles, transfers, reminders, weather, feedback) are answered by Transit; the modules'
 * (flights, trains, congestion, driving schools and bookings, car quotas, logistics, news) by
 * answerModules; postal delivery by ModulesB; taxi, travel and park by ModulesC.
 *
 * Start: OldServer.start(port) (0 picks a free port; getUrl() gives the base URL), or run main with
 * the port as its argument (default 18091, the app's R.string.server_url). The app takes the base
 * URL from its setting xxt.com.cn.service.ServerUrl, or R.string.server_url when that is empty.
 */
public class OldServer {
	private final HttpServer http;
	private final JsonObject data;
	/** devNumber to the key handed out to that device */
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	/** devNumber to its last device report */
	private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();
	private final SecureRandom random = new SecureRandom();

	private OldServer(int port, JsonObject data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static OldServer start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		String file = System.getProperty("oldserver.data", "stubs/data/older.json");
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		return new OldServer(port, data);
	}

	public static void main(String[] args) throws IOException {
		OldServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18091);
		System.out.println("older app's server at " + server.getUrl());
	}

	/** The base URL, ending in "/" */
	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring(1);
			Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
			params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
			if (name.equals("background")) {
				reply(exchange, "image/png", background(Integer.parseInt(params.get("width")),
						Integer.parseInt(params.get("height"))));
			} else if (name.equals("ad")) {
				reply(exchange, "text/html; charset=UTF-8", adPage().getBytes(StandardCharsets.UTF_8));
			} else {
				JsonObject answer = answer(name, params);
				if (answer == null)
					reply(exchange, 404, "text/plain", ("no interface " + name).getBytes(StandardCharsets.UTF_8));
				else
					reply(exchange, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON answer of interface name, or null when there is no such interface */
	private JsonObject answer(String name, Map<String, String> params) {
		JsonObject transitAnswer = new Transit(data).answer(name, params);
		if (transitAnswer != null)
			return transitAnswer;
		JsonObject modulesBAnswer = new ModulesB(data).answer(name, params);
		if (modulesBAnswer != null)
			return modulesBAnswer;
		JsonObject modulesCAnswer = new ModulesC(data).answer(name, params);
		if (modulesCAnswer != null)
			return modulesCAnswer;
		String device = params.getOrDefault("devNumber", "");
		switch (name) {
		case "key": {
			if (device.isEmpty())
				return result(-2, "缺少设备号");
			String key = keys.computeIfAbsent(device, d -> String.format("%016x", random.nextLong()));
			JsonObject answer = result(1, "");
			answer.addProperty("key", key);
			return answer;
		}
		case "login": {
			if (!keys.containsKey(device))
				return result(-1, "设备未认证，请重新启动程序");
			JsonObject version = data.getAsJsonObject("version");
			if (compareVersions(params.getOrDefault("version", ""), version.get("minimum").getAsString()) < 0)
				return result(-3, "版本过旧，请更新");
			String city = params.getOrDefault("city", "");
			if (city.isEmpty())
				city = data.get("defaultCity").getAsString();
			JsonObject answer = result(1, "登录成功");
			for (JsonElement e : data.getAsJsonArray("weather")) {
				JsonObject w = e.getAsJsonObject();
				if (w.get("city").getAsString().equals(city)) {
					JsonObject weather = new JsonObject();
					for (String field : new String[] { "city", "day", "night", "dayIcon", "nightIcon" })
						weather.add(field, w.get(field));
					weather.addProperty("temperature", w.get("low").getAsInt() + "~" + w.get("high").getAsInt() + "℃");
					answer.add("weather", weather);
				}
			}
			if (!answer.has("weather"))
				answer.addProperty("message", "没有" + city + "的天气");
			return answer;
		}
		case "version": {
			JsonObject version = data.getAsJsonObject("version");
			JsonObject answer = result(1, "");
			answer.add("latest", version.get("latest"));
			answer.add("description", version.get("description"));
			return answer;
		}
		case "report": {
			if (device.isEmpty())
				return result(-2, "缺少设备号");
			devices.put(device, params);
			JsonObject answer = result(1, "");
			answer.addProperty("devices", devices.size());
			return answer;
		}
		case "congestionInfo": {
			int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.HOUR_OF_DAY);
			StringBuilder text = new StringBuilder(hour + "时拥堵指数：");
			for (JsonElement e : data.getAsJsonArray("congestion")) {
				JsonObject area = e.getAsJsonObject();
				double index = area.getAsJsonArray("hourly").get(hour).getAsDouble();
				text.append(' ').append(area.get("name").getAsString()).append(' ').append(index)
						.append(congestionLevel(index));
			}
			JsonObject answer = result(1, "");
			answer.addProperty("text", text.toString());
			return answer;
		}
		case "config": {
			JsonObject answer = result(1, "");
			answer.addProperty("adUrl", getUrl() + "ad");
			answer.addProperty("adFlag", data.get("homeAd").getAsBoolean() ? "1" : "0");
			return answer;
		}
		case "notice": {
			JsonObject latest = latestNotice();
			if (latest == null)
				return result(0, "没有通知");
			JsonObject answer = result(1, "");
			for (Map.Entry<String, JsonElement> field : latest.entrySet())
				answer.add(field.getKey(), field.getValue());
			return answer;
		}
		default:
			return answerModules(name, params);
		}
	}

	static JsonObject result(int result, String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("result", result);
		answer.addProperty("message", message);
		return answer;
	}

	/** 0-2 畅通, 2-4 基本畅通, 4-6 轻度拥堵, 6-8 中度拥堵, 8-10 严重拥堵 */
	static String congestionLevel(double index) {
		String[] levels = { "畅通", "基本畅通", "轻度拥堵", "中度拥堵", "严重拥堵" };
		return "（" + levels[Math.min(4, (int) (index / 2))] + "）";
	}

	/** Compares dotted version numbers part by part; a missing part counts as 0 */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q)
				return Integer.compare(p, q);
		}
		return 0;
	}

	private JsonObject latestNotice() {
		JsonObject latest = null;
		for (JsonElement e : data.getAsJsonArray("notices")) {
			JsonObject n = e.getAsJsonObject();
			if (latest == null || Integer.parseInt(n.get("id").getAsString()) > Integer.parseInt(latest.get("id").getAsString()))
				latest = n;
		}
		return latest;
	}

	private String adPage() {
		JsonObject notice = latestNotice();
		String text = notice == null ? "" : notice.get("title").getAsString() + "：" + notice.get("content").getAsString();
		return "<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
	}

	/** A vertical gradient of the app's title colour, of the asked size */
	private static byte[] background(int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new GradientPaint(0, 0, new Color(0x1565C0), 0, height, new Color(0xE3F2FD)));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.isEmpty())
			return params;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		reply(exchange, 200, type, body);
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = exchange.getRequestMethod().equals("HEAD");
		exchange.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	// ---- Modules: flights, trains, congestion, driving, car quota, logistics, news ----

	/** The answer of a module interface, or null when name is none of them */
	private JsonObject answerModules(String name, Map<String, String> params) {
		switch (name) {
		case "flight":
			return flights(params);
		case "train":
			return trains(params);
		case "congestion":
			return congestion(param(params, "areaCode"));
		case "broadcast":
			return broadcast();
		case "drivingSchool":
		case "drivingBranch":
			return schools(param(params, "keyword"), name.equals("drivingBranch"));
		case "drivingCredit":
			return credit();
		case "coach":
			return coaches(param(params, "name"));
		case "coachCar":
			return coachCars(param(params, "plate"));
		case "student":
			return student(param(params, "name"), param(params, "idNo"));
		case "orderSlots":
			return orderSlots(param(params, "keyword"));
		case "identifyingCode":
			return identifyingCode(params);
		case "orderSubmit":
			return orderSubmit(params);
		case "orderSituation":
			return orderSituation(param(params, "name"), param(params, "idNo"));
		case "quotaIncrement":
			return quotaIncrement(param(params, "type"), param(params, "code"), param(params, "month"));
		case "quotaRecord":
			return quotaRecord(param(params, "code"), param(params, "name"), param(params, "idNo"));
		case "quotaReview":
			return quotaReview(param(params, "code"));
		case "usedCar":
			return usedCar(param(params, "plate"), param(params, "owner"));
		case "carSource":
		case "goodsSource":
		case "logisticsLine":
			return logistics(name, param(params, "from"), param(params, "to"));
		case "priceIndex":
			return priceIndex(param(params, "date"));
		case "linePrice":
			return linePrice(param(params, "date"));
		case "enterprise":
		case "industryPerson":
		case "industryCar":
			return industry(name, params);
		case "customs":
		case "inspection":
			return declaration(name, param(params, "no"));
		case "newsTitle":
			return newsTitles(param(params, "category"), param(params, "region"));
		case "weibo":
			return weibo(param(params, "keyword"));
		case "newsDetail":
			return newsDetail(param(params, "id"));
		default:
			return null;
		}
	}

	private static Calendar now() {
		return Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	/** Today as yyyyMMdd in Guangzhou */
	private static String today() {
		Calendar c = now();
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** Minutes since midnight of "HH:mm" */
	private static int minutes(String time) {
		return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
	}

	private static String clock(int minutes) {
		return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
	}

	/** Where the asked day stands against now: before the day, during it (minutes now), after it */
	private static int minutesOfDay(String date) {
		int order = date.compareTo(today());
		if (order != 0)
			return order < 0 ? Integer.MAX_VALUE : -1;
		Calendar c = now();
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	private static String param(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").trim();
	}

	private static JsonObject list(String key, JsonArray items, String none) {
		if (items.size() == 0)
			return result(0, none);
		JsonObject answer = result(1, "");
		answer.add(key, items);
		return answer;
	}

	/** Flights of a day between two cities (start, end) or by number (flyNo), with their state at this moment */
	private JsonObject flights(Map<String, String> params) {
		String start = param(params, "start"), end = param(params, "end"), flyNo = param(params, "flyNo");
		String date = param(params, "date");
		if (date.isEmpty() || (flyNo.isEmpty() && (start.isEmpty() || end.isEmpty())))
			return result(-2, "缺少查询条件");
		int now = minutesOfDay(date);
		JsonArray found = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("flights")) {
			JsonObject f = e.getAsJsonObject();
			boolean match = flyNo.isEmpty()
					? f.get("from").getAsString().equals(start) && f.get("to").getAsString().equals(end)
					: f.get("flyNo").getAsString().equalsIgnoreCase(flyNo);
			if (!match)
				continue;
			int delay = f.get("delay").getAsInt();
			int leave = minutes(f.get("planStart").getAsString()) + delay;
			int arrive = minutes(f.get("planArrive").getAsString()) + delay;
			JsonObject row = new JsonObject();
			row.addProperty("calSign", f.get("flyNo").getAsString());
			row.addProperty("stratCityName", f.get("from").getAsString());
			row.addProperty("arriveCityName", f.get("to").getAsString());
			row.addProperty("acfType", f.get("acfType").getAsString());
			row.addProperty("planStartTime", f.get("planStart").getAsString());
			row.addProperty("planArriveTime", f.get("planArrive").getAsString());
			row.addProperty("actualStartTime", now >= leave ? clock(leave) : "--");
			row.addProperty("actualArriveTime", now >= arrive ? clock(arrive) : "--");
			row.addProperty("flyStat", now < leave ? (delay >= 30 ? "延误" : "计划") : now < arrive ? "起飞" : "到达");
			if (f.has("exit"))
				row.addProperty("pickUp", "接机口 " + f.get("exit").getAsString());
			found.add(row);
		}
		return list("flights", found, "没有找到航班");
	}

	/** "2小时20分" */
	private static String span(int minutes) {
		return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分";
	}

	/**
	 * Trains of a day from one station to another (from, to: a station or the start of its name), or
	 * the stops of one train (trainNo). A stop is [name, arrive, leave, km]; the first has no
	 * arrival, the last no departure.
	 */
	private JsonObject trains(Map<String, String> params) {
		String from = param(params, "from"), to = param(params, "to"), trainNo = param(params, "trainNo");
		String date = param(params, "date");
		if (date.isEmpty() || (trainNo.isEmpty() && (from.isEmpty() || to.isEmpty())))
			return result(-2, "缺少查询条件");
		int now = minutesOfDay(date);
		JsonArray found = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("trains")) {
			JsonObject train = e.getAsJsonObject();
			JsonArray stops = train.getAsJsonArray("stops");
			JsonArray origin = stops.get(0).getAsJsonArray();
			String terminal = stops.get(stops.size() - 1).getAsJsonArray().get(0).getAsString();
			if (trainNo.isEmpty()) {
				int a = -1, b = -1;
				for (int i = 0; i < stops.size(); i++) {
					String stop = stops.get(i).getAsJsonArray().get(0).getAsString();
					if (a < 0 && stop.startsWith(from))
						a = i;
					else if (a >= 0 && b < 0 && stop.startsWith(to))
						b = i;
				}
				if (a < 0 || b < 0)
					continue;
				JsonArray s = stops.get(a).getAsJsonArray(), t = stops.get(b).getAsJsonArray();
				int leave = minutes(s.get(2).getAsString()), arrive = minutes(t.get(1).getAsString());
				found.add(trainRow(train, s.get(0).getAsString(), t.get(0).getAsString(), s.get(2).getAsString(),
						t.get(1).getAsString(), t.get(3).getAsInt() - s.get(3).getAsInt(), arrive - leave,
						now < leave ? "未开车" : now < arrive ? "运行中" : "已到达"));
			} else if (train.get("no").getAsString().equalsIgnoreCase(trainNo)) {
				int start = minutes(origin.get(2).getAsString());
				for (JsonElement stopElement : stops) {
					JsonArray stop = stopElement.getAsJsonArray();
					String arrive = stop.get(1).getAsString(), leave = stop.get(2).getAsString();
					int at = arrive.isEmpty() ? start : minutes(arrive);
					found.add(trainRow(train, stop.get(0).getAsString(), terminal, leave.isEmpty() ? "--" : leave,
							arrive.isEmpty() ? "--" : arrive, stop.get(3).getAsInt(), at - start,
							now < at ? "未到站" : "已过站"));
				}
			}
		}
		return list("trains", found, trainNo.isEmpty() ? "两站之间没有直达车次" : "没有找到车次");
	}

	private static JsonObject trainRow(JsonObject train, String from, String to, String leave, String arrive, int km,
			int minutes, String status) {
		JsonObject row = new JsonObject();
		row.addProperty("trainNO", train.get("no").getAsString());
		row.addProperty("trainClass", train.get("class").getAsString());
		row.addProperty("fromStat", from);
		row.addProperty("tostat", to);
		row.addProperty("planLeftTime", leave);
		row.addProperty("planArriveTime", arrive);
		row.addProperty("distance", km + "公里");
		row.addProperty("spandTime", span(minutes));
		row.addProperty("runStatus", status);
		return row;
	}

	/** Rounded to one decimal, at most 10 */
	private static double index(double value) {
		return Math.min(10, Math.round(value * 10) / 10.0);
	}

	/** Hourly congestion of an area on the day that lies days before today: its average hours by the weekday's factor */
	private double[] congestionOfDay(JsonObject area, int daysBefore) {
		Calendar day = now();
		day.add(Calendar.DAY_OF_MONTH, -daysBefore);
		double factor = data.getAsJsonArray("congestionDayFactor").get(day.get(Calendar.DAY_OF_WEEK) - 1).getAsDouble();
		JsonArray hourly = area.getAsJsonArray("hourly");
		double[] values = new double[24];
		for (int h = 0; h < 24; h++)
			values[h] = index(hourly.get(h).getAsDouble() * factor);
		return values;
	}

	private JsonObject congestionRow(JsonObject area) {
		double value = congestionOfDay(area, 0)[now().get(Calendar.HOUR_OF_DAY)];
		JsonObject row = new JsonObject();
		row.addProperty("areaName", area.get("name").getAsString());
		row.addProperty("index", String.valueOf(value));
		row.addProperty("level", congestionLevel(value).replaceAll("[（）]", ""));
		// free flow at 60 km/h, 4.5 km/h less for each point of the index
		row.addProperty("avgSpeed", Math.round(60 - 4.5 * value) + "km/h");
		return row;
	}

	/**
	 * Congestion now of one area (areaCode), with its hourly index today up to this hour, yesterday
	 * and on average (history); without a code, of every area
	 */
	private JsonObject congestion(String code) {
		JsonArray rows = new JsonArray();
		JsonObject answer = result(1, "");
		for (JsonElement e : data.getAsJsonArray("congestion")) {
			JsonObject area = e.getAsJsonObject();
			if (!code.isEmpty() && !area.get("code").getAsString().equals(code))
				continue;
			rows.add(congestionRow(area));
			if (code.isEmpty())
				continue;
			JsonArray today = new JsonArray(), yesterday = new JsonArray();
			double[] todayValues = congestionOfDay(area, 0), yesterdayValues = congestionOfDay(area, 1);
			for (int h = 0; h < 24; h++) {
				if (h <= now().get(Calendar.HOUR_OF_DAY))
					today.add(todayValues[h]);
				yesterday.add(yesterdayValues[h]);
			}
			answer.add("today", today);
			answer.add("yesterday", yesterday);
			answer.add("history", area.getAsJsonArray("hourly"));
		}
		if (rows.size() == 0)
			return result(0, "没有该地区的拥堵数据");
		answer.add("areas", rows);
		return answer;
	}

	/** The notices, newest first, as "title：content" */
	private JsonObject broadcast() {
		java.util.List<JsonObject> notices = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("notices"))
			notices.add(e.getAsJsonObject());
		notices.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
		JsonArray items = new JsonArray();
		for (JsonObject n : notices)
			items.add(n.get("title").getAsString() + "：" + n.get("content").getAsString());
		return list("items", items, "暂无公告");
	}

	private static JsonObject item(String left, String right) {
		JsonObject item = new JsonObject();
		item.addProperty("itemLeft", left);
		item.addProperty("itemRight", right);
		return item;
	}

	private static String text(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	/** Driving schools whose name holds the keyword, or (branches) their training grounds whose name or school's name holds it */
	private JsonObject schools(String keyword, boolean branches) {
		if (keyword.isEmpty())
			return result(-2, "请输入驾校名称");
		JsonArray corps = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("drivingSchools")) {
			JsonObject school = e.getAsJsonObject();
			String level = text(school, "level").equals("无") ? "" : text(school, "level");
			if (!branches) {
				if (!text(school, "name").contains(keyword))
					continue;
				JsonObject corp = new JsonObject();
				corp.addProperty("corpName", text(school, "name"));
				corp.addProperty("corpAddress", text(school, "address"));
				corp.addProperty("corpLevel", level);
				corps.add(corp);
				continue;
			}
			for (JsonElement b : school.getAsJsonArray("branches")) {
				JsonObject branch = b.getAsJsonObject();
				if (!text(school, "name").contains(keyword) && !text(branch, "name").contains(keyword))
					continue;
				JsonObject corp = new JsonObject();
				corp.addProperty("corpName", text(school, "name"));
				corp.addProperty("corpAddress", text(branch, "address"));
				corp.addProperty("corpLevel", level);
				corp.addProperty("branchName", text(branch, "name"));
				corps.add(corp);
			}
		}
		return list("corps", corps, branches ? "没有找到教学分点" : "没有找到驾校");
	}

	/** Every driving school ranked by its credit score */
	private JsonObject credit() {
		java.util.List<JsonObject> schools = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("drivingSchools"))
			schools.add(e.getAsJsonObject());
		schools.sort((a, b) -> Integer.compare(b.get("score").getAsInt(), a.get("score").getAsInt()));
		JsonArray items = new JsonArray();
		for (int i = 0; i < schools.size(); i++) {
			JsonObject school = schools.get(i), row = new JsonObject();
			row.addProperty("itemArea", text(school, "area"));
			row.addProperty("itemName", text(school, "name"));
			row.addProperty("corpStep", "第" + (i + 1) + "名 " + school.get("score").getAsInt() + "分");
			row.addProperty("itemLevel", text(school, "level"));
			items.add(row);
		}
		return list("items", items, "暂无考核结果");
	}

	/** Coaches whose name holds the text, with their age this year */
	private JsonObject coaches(String name) {
		if (name.isEmpty())
			return result(-2, "请输入教练员姓名");
		JsonArray found = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("coaches")) {
			JsonObject coach = e.getAsJsonObject();
			if (!text(coach, "name").contains(name))
				continue;
			JsonObject row = new JsonObject();
			row.addProperty("name", text(coach, "name"));
			row.addProperty("gender", text(coach, "gender"));
			row.addProperty("phone", text(coach, "phone"));
			row.addProperty("age", (now().get(Calendar.YEAR) - coach.get("birthYear").getAsInt()) + "岁");
			found.add(row);
		}
		return list("coaches", found, "没有找到教练员");
	}

	/** Coach cars whose plate holds the text; their state follows the date their inspection runs out */
	private JsonObject coachCars(String plate) {
		if (plate.isEmpty())
			return result(-2, "请输入车牌号码");
		JsonArray found = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("coachCars")) {
			JsonObject car = e.getAsJsonObject();
			if (!text(car, "plate").toUpperCase().contains(plate.toUpperCase()))
				continue;
			String due = text(car, "inspectionDue");
			JsonObject row = new JsonObject();
			row.addProperty("name", text(car, "plate") + "（" + text(car, "school") + "）");
			row.addProperty("model", text(car, "model"));
			row.addProperty("phone", text(car, "phone"));
			row.addProperty("status", due.replace("-", "").compareTo(today()) >= 0 ? "正常，年检有效期至 " + due : "年检已过期（" + due + "）");
			found.add(row);
		}
		return list("cars", found, "没有找到教练车");
	}

	/** The trainee whose name and ID number match: record and hours per subject */
	private JsonObject student(String name, String idNo) {
		for (JsonElement e : data.getAsJsonArray("students")) {
			JsonObject s = e.getAsJsonObject();
			if (!text(s, "name").equals(name) || !text(s, "idNo").equalsIgnoreCase(idNo))
				continue;
			JsonArray info = new JsonArray(), process = new JsonArray();
			info.add(item("姓名", name));
			info.add(item("身份证号", text(s, "idNo")));
			info.add(item("培训驾校", text(s, "school")));
			info.add(item("准驾车型", text(s, "licence")));
			int done = 0, required = 0;
			String stage = "已结业";
			for (Map.Entry<String, JsonElement> subject : s.getAsJsonObject("hours").entrySet()) {
				int d = subject.getValue().getAsJsonArray().get(0).getAsInt(), r = subject.getValue().getAsJsonArray().get(1).getAsInt();
				process.add(item(subject.getKey(), d + "/" + r + "学时" + (d >= r ? " 已完成" : "")));
				if (d < r && stage.equals("已结业"))
					stage = subject.getKey() + "培训中";
				done += d;
				required += r;
			}
			info.add(item("培训状态", stage));
			process.add(item("合计", done + "/" + required + "学时"));
			JsonObject answer = result(1, "");
			answer.add("info", info);
			answer.add("process", process);
			return answer;
		}
		return result(0, "没有找到该学员，请核对姓名和身份证号码");
	}

	/** orderId to the bookings of that class, each {name, idNo, phone} */
	private final Map<String, java.util.List<Map<String, String>>> bookings = new ConcurrentHashMap<String, java.util.List<Map<String, String>>>();
	/** phone and orderId to the code sent */
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	private JsonObject slot(String orderId) {
		for (JsonElement e : data.getAsJsonArray("orderSlots"))
			if (text(e.getAsJsonObject(), "id").equals(orderId))
				return e.getAsJsonObject();
		return null;
	}

	private static String dateAfter(int days) {
		Calendar day = now();
		day.add(Calendar.DAY_OF_MONTH, days);
		return String.format("%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
	}

	private int enrolled(JsonObject slot) {
		return slot.get("enrolled").getAsInt() + bookings.getOrDefault(text(slot, "id"), java.util.Collections.emptyList()).size();
	}

	/** Classes open for booking, dated from today, at training grounds whose name holds the keyword */
	private JsonObject orderSlots(String keyword) {
		JsonArray slots = new JsonArray(), branches = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("orderSlots")) {
			JsonObject s = e.getAsJsonObject();
			if (!text(s, "branch").contains(keyword))
				continue;
			JsonObject row = new JsonObject();
			row.addProperty("orderId", text(s, "id"));
			row.addProperty("date", dateAfter(s.get("day").getAsInt()));
			row.addProperty("classTime", text(s, "time"));
			row.addProperty("place", text(s, "place"));
			row.addProperty("branch", text(s, "branch"));
			row.addProperty("enrolled", String.valueOf(enrolled(s)));
			row.addProperty("full", s.get("full").getAsString());
			slots.add(row);
			if (!branches.contains(s.get("branch")))
				branches.add(s.get("branch"));
		}
		JsonObject answer = list("slots", slots, "暂无可预约的课");
		answer.add("branches", branches);
		return answer;
	}

	/** Checks a booking request; null when it may go on */
	private JsonObject checkBooking(Map<String, String> params) {
		for (String key : new String[] { "name", "idNo", "phone", "orderId" })
			if (param(params, key).isEmpty())
				return result(-2, "请填写姓名、身份证号码和手机号码");
		if (!param(params, "phone").matches("1\\d{10}"))
			return result(-2, "手机号码格式不正确");
		JsonObject slot = slot(param(params, "orderId"));
		if (slot == null)
			return result(0, "没有这节课");
		if (enrolled(slot) >= slot.get("full").getAsInt())
			return result(0, "这节课已约满");
		for (Map<String, String> b : bookings.getOrDefault(text(slot, "id"), java.util.Collections.emptyList()))
			if (b.get("idNo").equalsIgnoreCase(param(params, "idNo")))
				return result(0, "您已预约这节课");
		return null;
	}

	/** Sends a code for the booking to the phone (this replacement prints the text message) */
	private JsonObject identifyingCode(Map<String, String> params) {
		JsonObject refused = checkBooking(params);
		if (refused != null)
			return refused;
		String phone = param(params, "phone"), code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "/" + param(params, "orderId"), code);
		System.out.println("短信 " + phone + "：您的预约验证码为 " + code);
		return result(1, "验证码已发送到 " + phone.substring(0, 3) + "****" + phone.substring(7));
	}

	/** Books the class when the code is the one sent for it */
	private JsonObject orderSubmit(Map<String, String> params) {
		JsonObject refused = checkBooking(params);
		if (refused != null)
			return refused;
		String orderId = param(params, "orderId");
		if (!param(params, "code").equals(codes.get(param(params, "phone") + "/" + orderId)))
			return result(-3, "验证码不正确");
		codes.remove(param(params, "phone") + "/" + orderId);
		Map<String, String> booking = new HashMap<String, String>(params);
		booking.put("at", String.valueOf(System.nanoTime()));
		bookings.computeIfAbsent(orderId, k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()).add(booking);
		JsonObject slot = slot(orderId);
		return result(1, "已预约 " + dateAfter(slot.get("day").getAsInt()) + " " + text(slot, "time") + "，" + text(slot, "place"));
	}

	/** The trainee's bookings, latest first */
	private JsonObject orderSituation(String name, String idNo) {
		java.util.List<Map<String, String>> found = new java.util.ArrayList<Map<String, String>>();
		for (java.util.List<Map<String, String>> list : bookings.values())
			for (Map<String, String> b : list)
				if (b.get("name").equals(name) && b.get("idNo").equalsIgnoreCase(idNo))
					found.add(b);
		found.sort((a, b) -> Long.compare(Long.parseLong(b.get("at")), Long.parseLong(a.get("at"))));
		JsonArray situations = new JsonArray();
		for (Map<String, String> b : found) {
			JsonObject slot = slot(b.get("orderId")), row = new JsonObject();
			row.addProperty("name", b.get("name"));
			row.addProperty("phone", b.get("phone"));
			row.addProperty("idNumber", b.get("idNo"));
			row.addProperty("status", "已预约");
			row.addProperty("date", dateAfter(slot.get("day").getAsInt()) + " " + text(slot, "time"));
			row.addProperty("place", text(slot, "place"));
			situations.add(row);
		}
		return list("situations", situations, "没有预约记录");
	}

	private JsonObject applicant(String code) {
		for (JsonElement e : data.getAsJsonObject("quota").getAsJsonArray("applicants"))
			if (text(e.getAsJsonObject(), "code").equals(code))
				return e.getAsJsonObject();
		return null;
	}

	private static String monthText(String yyyyMM) {
		return yyyyMM.substring(0, 4) + "年" + yyyyMM.substring(4) + "月";
	}

	/** How an applicant (type person or unit) fared in one month's allocation of car quotas */
	private JsonObject quotaIncrement(String type, String code, String month) {
		JsonObject a = applicant(code);
		if (a == null)
			return result(0, "没有该申请编码");
		if (!text(a, "type").equals(type))
			return result(0, type.equals("person") ? "该编码不是个人申请编码" : "该编码不是单位申请编码");
		String outcome = "本期没有配置";
		for (JsonElement e : data.getAsJsonObject("quota").getAsJsonArray("draws")) {
			JsonObject draw = e.getAsJsonObject();
			if (!text(draw, "month").equals(month))
				continue;
			if (text(a, "since").compareTo(month) > 0)
				outcome = "未参加（" + monthText(text(a, "since")) + "起参加）";
			else
				outcome = draw.getAsJsonArray("winners").contains(a.get("code")) ? "中签" : "未中签";
		}
		JsonArray items = new JsonArray();
		items.add(item("申请编码", code));
		items.add(item("申请人", text(a, "name")));
		items.add(item("配置期数", monthText(month)));
		items.add(item("配置结果", outcome));
		JsonObject answer = result(1, "");
		answer.add("items", items);
		return answer;
	}

	/** The notarial filing of an applicant whose code, name and ID number all match */
	private JsonObject quotaRecord(String code, String name, String idNo) {
		JsonObject a = applicant(code);
		if (a == null || !text(a, "name").equals(name) || !text(a, "idNo").equalsIgnoreCase(idNo))
			return result(0, "申请编码、姓名与证件号码不符，请核对");
		JsonArray records = new JsonArray();
		records.add("申请编码：" + code);
		records.add("申请人：" + name);
		records.add("指标类型：" + (text(a, "type").equals("person") ? "个人增量指标" : "单位增量指标"));
		records.add("备案状态：" + (text(a, "notarized").isEmpty() ? "未公证备案" : "已公证备案"));
		if (!text(a, "notarized").isEmpty())
			records.add("备案日期：" + text(a, "notarized"));
		JsonObject answer = result(1, "");
		answer.add("records", records);
		return answer;
	}

	/** The review of an application: empty text when it passed, else why not */
	private JsonObject quotaReview(String code) {
		JsonObject a = applicant(code);
		if (a == null)
			return result(0, "没有该申请编码");
		JsonObject answer = result(1, "");
		answer.addProperty("text", text(a, "review"));
		return answer;
	}

	/** The used-car filing of a plate whose owner matches */
	private JsonObject usedCar(String plate, String owner) {
		for (JsonElement e : data.getAsJsonObject("quota").getAsJsonArray("usedCars")) {
			JsonObject car = e.getAsJsonObject();
			if (!text(car, "plate").equalsIgnoreCase(plate))
				continue;
			if (!text(car, "owner").equals(owner))
				return result(0, "车主姓名与车牌号码不符");
			JsonObject answer = result(1, "");
			answer.addProperty("text", plate.toUpperCase() + " 已于 " + text(car, "filed") + " 办理二手车备案，所用指标：" + text(car, "quota"));
			return answer;
		}
		return result(0, "该车辆没有二手车备案");
	}

	/** Trucks, goods or freight lines (carSource, goodsSource, logisticsLine) from one place to another */
	private JsonObject logistics(String name, String from, String to) {
		JsonArray items = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(name)) {
			JsonObject o = e.getAsJsonObject();
			if (!text(o, "from").contains(from) || !text(o, "to").contains(to))
				continue;
			String route = text(o, "from") + "→" + text(o, "to");
			items.add(item(text(o, "title"), route + "  " + text(o, "detail") + "  电话：" + text(o, "phone")));
		}
		return list("items", items, "没有找到" + (name.equals("carSource") ? "车源" : name.equals("goodsSource") ? "货源" : "物流专线"));
	}

	/** The latest weekly entry of a list that starts on or before the date (yyyy-MM-dd), with the one before it */
	private JsonObject[] week(String list, String date) {
		JsonObject found = null, before = null;
		for (JsonElement e : data.getAsJsonArray(list)) {
			JsonObject w = e.getAsJsonObject();
			if (text(w, "week").compareTo(date) <= 0 && (found == null || text(w, "week").compareTo(text(found, "week")) > 0)) {
				before = found;
				found = w;
			}
		}
		return new JsonObject[] { found, before };
	}

	/** The freight price index of the week of a date, each part with its change from the week before */
	private JsonObject priceIndex(String date) {
		JsonObject[] weeks = week("priceIndex", date);
		if (weeks[0] == null)
			return result(0, "该日期之前没有价格指数");
		JsonArray items = new JsonArray();
		items.add(item("统计周期", text(weeks[0], "week") + " 起一周"));
		String[][] parts = { { "composite", "综合指数" }, { "truckload", "整车指数" }, { "lessload", "零担指数" } };
		for (String[] part : parts) {
			double value = weeks[0].get(part[0]).getAsDouble();
			String change = weeks[1] == null ? "" : String.format("（比上周 %+.1f）", value - weeks[1].get(part[0]).getAsDouble());
			items.add(item(part[1], value + change));
		}
		JsonObject answer = result(1, "");
		answer.add("items", items);
		return answer;
	}

	/** The price of each freight line in the week of a date */
	private JsonObject linePrice(String date) {
		if (date.isEmpty())
			return result(-2, "请选择日期");
		JsonObject found = week("linePrices", date)[0];
		if (found == null)
			return result(0, "该日期之前没有线路价格");
		JsonArray lines = new JsonArray();
		for (JsonElement e : found.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject(), row = new JsonObject();
			row.addProperty("itemCity", text(l, "line"));
			row.addProperty("itemCar", text(l, "car") + "元/车");
			row.addProperty("itemWeight", text(l, "weight") + "元/吨");
			row.addProperty("itemLight", text(l, "light") + "元/方");
			lines.add(row);
		}
		JsonArray details = new JsonArray();
		details.add(item("统计周期", text(found, "week") + " 起一周"));
		details.add(item("线路数", String.valueOf(lines.size())));
		details.add(item("价格", "整车按车，重货按吨，轻货按立方米"));
		JsonObject answer = result(1, "");
		answer.add("lines", lines);
		answer.add("items", details);
		return answer;
	}

	/**
	 * Road transport records: enterprises by name (enterprise), practitioners by name and
	 * certificate (industryPerson), operating vehicles by plate (industryCar); each still valid or not today
	 */
	private JsonObject industry(String name, Map<String, String> params) {
		JsonArray items = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(name)) {
			JsonObject o = e.getAsJsonObject();
			boolean match = name.equals("enterprise") ? text(o, "name").contains(param(params, "name"))
					: name.equals("industryPerson") ? text(o, "name").equals(param(params, "name")) && text(o, "certNo").equalsIgnoreCase(param(params, "certNo"))
					: text(o, "plate").equalsIgnoreCase(param(params, "plate"));
			if (!match)
				continue;
			for (Map.Entry<String, JsonElement> field : o.getAsJsonObject("fields").entrySet())
				items.add(item(field.getKey(), field.getValue().getAsString()));
			String valid = text(o, "valid");
			items.add(item("有效期至", valid));
			items.add(item("状态", valid.replace("-", "").compareTo(today()) >= 0 ? "有效" : "已过期"));
		}
		return list("items", items, "没有找到相符的记录");
	}

	/** The progress of a customs declaration or an inspection, the steps done so far */
	private JsonObject declaration(String name, String no) {
		for (JsonElement e : data.getAsJsonArray(name)) {
			JsonObject d = e.getAsJsonObject();
			if (!text(d, "no").equals(no))
				continue;
			JsonArray items = new JsonArray(), steps = d.getAsJsonArray("steps");
			items.add(item(name.equals("customs") ? "报关单号" : "报检号", no));
			items.add(item("经营单位", text(d, "company")));
			for (JsonElement step : steps)
				items.add(item(step.getAsJsonArray().get(0).getAsString(), step.getAsJsonArray().get(1).getAsString()));
			items.add(item("当前状态", steps.get(steps.size() - 1).getAsJsonArray().get(1).getAsString()));
			JsonObject answer = result(1, "");
			answer.add("items", items);
			return answer;
		}
		return result(0, name.equals("customs") ? "没有该报关单" : "没有该报检记录");
	}

	/** News of a category (and region, when one is given), newest first, numbered */
	private JsonObject newsTitles(String category, String region) {
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("news")) {
			JsonObject n = e.getAsJsonObject();
			if (text(n, "category").equals(category) && (region.isEmpty() || text(n, "region").equals(region)))
				found.add(n);
		}
		found.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
		JsonArray titles = new JsonArray();
		for (int i = 0; i < found.size(); i++) {
			JsonObject n = found.get(i), row = new JsonObject();
			row.addProperty("id", text(n, "id"));
			row.addProperty("showid", String.valueOf(i + 1));
			row.addProperty("title", text(n, "title"));
			row.addProperty("status", n.has("image") ? "图" : "");
			row.addProperty("time", text(n, "time").substring(5, 10));
			titles.add(row);
		}
		return list("titles", titles, "暂无" + (region.isEmpty() ? "" : region) + category);
	}

	/** Posts whose author or text holds the keyword, newest first */
	private JsonObject weibo(String keyword) {
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("weibo")) {
			JsonObject w = e.getAsJsonObject();
			if (text(w, "user").contains(keyword) || text(w, "content").contains(keyword))
				found.add(w);
		}
		found.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
		JsonArray posts = new JsonArray();
		for (JsonObject w : found) {
			JsonObject row = new JsonObject();
			row.addProperty("content", text(w, "user") + "（" + text(w, "time") + "）：" + text(w, "content"));
			posts.add(row);
		}
		return list("posts", posts, "暂无微博");
	}

	/** One article; one with a picture points at this server's picture interface */
	private JsonObject newsDetail(String id) {
		for (JsonElement e : data.getAsJsonArray("news")) {
			JsonObject n = e.getAsJsonObject();
			if (!text(n, "id").equals(id))
				continue;
			JsonObject news = new JsonObject();
			news.addProperty("title", text(n, "title"));
			news.addProperty("inTime", text(n, "time"));
			for (String key : new String[] { "author", "source" })
				if (n.has(key))
					news.add(key, n.get(key));
			news.addProperty("yyContext", text(n, "content"));
			news.addProperty("imageFlag", n.has("image") ? "1" : "0");
			if (n.has("image"))
				news.addProperty("imgURL", getUrl() + "background?width=240&height=160");
			JsonObject answer = result(1, "");
			answer.add("news", news);
			return answer;
		}
		return result(0, "该新闻已删除");
	}

	// ---- end of modules ----
}
