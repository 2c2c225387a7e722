package oldserver;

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
 * config, notice, and ad (an HTML page, GET or HEAD).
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
			return null;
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
}
