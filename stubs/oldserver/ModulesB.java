package oldserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * More of the older app's modules in its server replacement (OldServer hands it each request
 * after Transit): road cameras, coach tickets, year pass, postal delivery (courier companies, a parcel's track, post offices by area,
 * stamps by year, both paged ten at a time). Answers are computed from the request and the
 * "postal" part of older.json.
 *
 * A parcel's track: it is taken in at "posted" and reaches each office of its "route" the given
 * number of hours later; the track lists the offices reached by now, the latest first.
 *
 * Road cameras (the "roadVideos" part): sorted by the pinyin of their names, each with the first
 * letter for the index bar and its stream address (the RTSP stand-in connects nowhere).
 *
 * Coach tickets (the "coach" part): the classes leaving the city's stations for a city on one of
 * the next five days (today's only those not gone yet); the seats left shrink as the day nears:
 * a class has sold a sixth of its seats for each day less than five before it leaves.
 *
 * Year pass (the "yearPass" part): a car's payments by plate and plate colour, with whether this
 * year's pass is paid; the sites that sell passes, by a word of their name or address.
 *
 * Interfaces: roadVideos, coachStations, coachTickets, expressCompanies, express, postalAreas, postalOutlets, stampYears, stamps, yearPass,
 * yearPassSites.
 */
class ModulesB {
	private static final int PAGE = 10;
	private final JsonObject data;

	ModulesB(JsonObject data) {
		this.data = data;
	}

	/** The answer of one of these interfaces, or null when name is none of them */
	JsonObject answer(String name, Map<String, String> params) {
		switch (name) {
		case "expressCompanies":
			return list("companies", postal().getAsJsonArray("companies"), "没有快递公司");
		case "express":
			return express(postal(), param(params, "company"), param(params, "number"));
		case "postalAreas":
			return list("areas", distinct(postal().getAsJsonArray("outlets"), "area"), "没有网点");
		case "postalOutlets":
			return page(postal().getAsJsonArray("outlets"), "area", param(params, "area"), param(params, "condition"),
					param(params, "page"), "outlets", "没有找到网点");
		case "stampYears":
			return list("years", distinct(postal().getAsJsonArray("stamps"), "year"), "没有邮票");
		case "stamps":
			return page(postal().getAsJsonArray("stamps"), "year", param(params, "year"), "", param(params, "page"),
					"stamps", "没有找到邮票");
		case "coachStations":
			return coachStations();
		case "coachTickets":
			return coachTickets(param(params, "from"), param(params, "to"), param(params, "date"), param(params, "platId"));
		case "roadVideos":
			return roadVideos();
		case "yearPass":
			return yearPass(param(params, "plate"), param(params, "color"));
		case "yearPassSites":
			return page(data.getAsJsonObject("yearPass").getAsJsonArray("sites"), null, "", param(params, "keyword"),
					param(params, "page"), "sites", "没有找到网点");
		default:
			return null;
		}
	}

	private JsonObject postal() {
		return data.getAsJsonObject("postal");
	}

	private static String param(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").trim();
	}

	private static JsonObject list(String key, JsonArray items, String none) {
		if (items.size() == 0)
			return OldServer.result(0, none);
		JsonObject answer = OldServer.result(1, "");
		answer.add(key, items);
		return answer;
	}

	/** The values of field key, each once, in the order they first appear */
	private static JsonArray distinct(JsonArray items, String key) {
		Set<String> values = new LinkedHashSet<String>();
		for (JsonElement e : items)
			values.add(e.getAsJsonObject().get(key).getAsString());
		JsonArray answer = new JsonArray();
		for (String value : values)
			answer.add(value);
		return answer;
	}

	/** One page of the items whose field key is value and whose text fields hold condition */
	private static JsonObject page(JsonArray items, String key, String value, String condition, String page,
			String listKey, String none) {
		if (key != null && value.isEmpty() || !page.matches("\\d+"))
			return OldServer.result(-2, "缺少查询条件");
		JsonArray found = new JsonArray();
		for (JsonElement e : items) {
			JsonObject item = e.getAsJsonObject();
			if ((key == null || item.get(key).getAsString().equals(value)) && (condition.isEmpty()
					|| item.get("name").getAsString().contains(condition)
					|| item.has("address") && item.get("address").getAsString().contains(condition)))
				found.add(item);
		}
		JsonArray answer = new JsonArray();
		for (int i = Integer.parseInt(page) * PAGE; i < found.size() && answer.size() < PAGE; i++)
			answer.add(found.get(i));
		return list(listKey, answer, found.size() == 0 ? none : "没有更多了");
	}

	/** The offices a parcel has reached by now, the latest first */
	private static JsonObject express(JsonObject postal, String company, String number) {
		if (company.isEmpty() || number.isEmpty())
			return OldServer.result(-2, "缺少查询条件");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		for (JsonElement e : postal.getAsJsonArray("parcels")) {
			JsonObject parcel = e.getAsJsonObject();
			if (!parcel.get("company").getAsString().equals(company)
					|| !parcel.get("number").getAsString().equalsIgnoreCase(number))
				continue;
			long posted;
			try {
				posted = format.parse(parcel.get("posted").getAsString()).getTime();
			} catch (ParseException ex) {
				throw new IllegalStateException(ex);
			}
			JsonArray route = parcel.getAsJsonArray("route");
			JsonArray tracks = new JsonArray();
			for (int i = 0; i < route.size(); i++) {
				JsonArray stop = route.get(i).getAsJsonArray();
				long time = posted + stop.get(1).getAsLong() * 3600000L;
				if (time > System.currentTimeMillis())
					break;
				String office = stop.get(0).getAsString();
				JsonObject track = new JsonObject();
				track.addProperty("time", format.format(new Date(time)));
				track.addProperty("context", i == 0 ? office + " 已收寄"
						: i == route.size() - 1 ? office + " 已妥投" : "到达" + office);
				tracks.add(track);
			}
			JsonArray latestFirst = new JsonArray();
			for (int i = tracks.size() - 1; i >= 0; i--)
				latestFirst.add(tracks.get(i));
			return list("tracks", latestFirst, "邮件尚未收寄");
		}
		return OldServer.result(0, "没有找到该单号的信息");
	}

	/** A car's year-pass payments, one field a column, the records joined by commas */
	private JsonObject yearPass(String plate, String color) {
		if (plate.isEmpty() || color.isEmpty())
			return OldServer.result(-2, "缺少查询条件");
		for (JsonElement e : data.getAsJsonObject("yearPass").getAsJsonArray("cars")) {
			JsonObject car = e.getAsJsonObject();
			if (!car.get("plate").getAsString().equalsIgnoreCase(plate) || !car.get("color").getAsString().equals(color))
				continue;
			String year = String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
					.get(Calendar.YEAR));
			StringBuilder plates = new StringBuilder(), years = new StringBuilder(), amounts = new StringBuilder(),
					dates = new StringBuilder();
			boolean paid = false;
			for (JsonElement p : car.getAsJsonArray("payments")) {
				JsonObject payment = p.getAsJsonObject();
				String sep = plates.length() == 0 ? "" : ",";
				plates.append(sep).append(car.get("plate").getAsString());
				years.append(sep).append(payment.get("year").getAsString());
				amounts.append(sep).append(payment.get("amount").getAsString()).append("元");
				dates.append(sep).append(payment.get("date").getAsString());
				paid |= payment.get("year").getAsString().equals(year);
			}
			JsonObject answer = OldServer.result(1, "");
			answer.addProperty("carInfo", car.get("plate").getAsString() + "（" + color + "牌 " + car.get("model").getAsString()
					+ "）：" + (paid ? "已缴纳" + year + "年度年票" : "未缴纳" + year + "年度年票，请尽快缴纳"));
			answer.addProperty("plates", plates.toString());
			answer.addProperty("values1", years.toString());
			answer.addProperty("values2", amounts.toString());
			answer.addProperty("values3", dates.toString());
			return answer;
		}
		return OldServer.result(0, "没有该车辆的年票记录");
	}

	private JsonObject coachStations() {
		JsonObject coach = data.getAsJsonObject("coach");
		JsonObject answer = list("stations", coach.getAsJsonArray("stations"), "没有客运站");
		answer.add("city", coach.get("city"));
		return answer;
	}

	/** The classes of a day (yyyyMMdd, this machine's calendar) with the seats left */
	private JsonObject coachTickets(String from, String to, String date, String platId) {
		JsonObject coach = data.getAsJsonObject("coach");
		if (from.isEmpty() || to.isEmpty() || !date.matches("\\d{8}"))
			return OldServer.result(-2, "缺少查询条件");
		if (!from.equals(coach.get("city").getAsString()))
			return OldServer.result(0, "只能查询从" + coach.get("city").getAsString() + "出发的客运信息");
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		Calendar now = Calendar.getInstance();
		int daysAhead = -1;
		for (int i = 0; i < 5; i++) {
			Calendar c = (Calendar) now.clone();
			c.add(Calendar.DAY_OF_MONTH, i);
			if (day.format(c.getTime()).equals(date))
				daysAhead = i;
		}
		if (daysAhead < 0)
			return OldServer.result(-2, "只能查询未来5天的客运信息");
		String clock = new SimpleDateFormat("HH:mm").format(now.getTime());
		JsonArray tickets = new JsonArray();
		for (JsonElement e : coach.getAsJsonArray("classes")) {
			JsonObject c = e.getAsJsonObject();
			String plat = c.get("platId").getAsString();
			if (!c.get("to").getAsString().equals(to) || !platId.isEmpty() && !platId.equals(plat)
					|| daysAhead == 0 && c.get("time").getAsString().compareTo(clock) <= 0)
				continue;
			String stationName = "";
			for (JsonElement st : coach.getAsJsonArray("stations"))
				if (st.getAsJsonObject().get("platId").getAsString().equals(plat))
					stationName = st.getAsJsonObject().get("name").getAsString();
			int seats = c.get("seats").getAsInt();
			JsonObject row = new JsonObject();
			row.addProperty("classNum", c.get("classNum").getAsString());
			row.addProperty("orderPlatName", stationName);
			row.addProperty("strArea", c.get("area").getAsString());
			row.addProperty("strTime", c.get("time").getAsString());
			row.addProperty("serviceLevel", c.get("level").getAsString());
			row.addProperty("price", c.get("price").getAsString());
			row.addProperty("totalTicket", String.valueOf(seats));
			row.addProperty("remainTicket", String.valueOf(seats - seats * (5 - daysAhead) / 6));
			tickets.add(row);
		}
		return list("tickets", tickets, "当天没有到" + to + "的班次");
	}

	/** The cameras by the pinyin of their names, with the index letter and the stream address */
	private JsonObject roadVideos() {
		JsonObject videos = data.getAsJsonObject("roadVideos");
		List<JsonObject> cameras = new ArrayList<JsonObject>();
		for (JsonElement e : videos.getAsJsonArray("cameras"))
			cameras.add(e.getAsJsonObject());
		cameras.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
		JsonArray roads = new JsonArray();
		for (JsonObject camera : cameras) {
			JsonObject road = new JsonObject();
			road.addProperty("name", camera.get("name").getAsString());
			road.addProperty("index", camera.get("pinyin").getAsString().substring(0, 1).toUpperCase());
			road.addProperty("url", videos.get("streamBase").getAsString() + camera.get("id").getAsString());
			roads.add(road);
		}
		return list("roads", roads, "没有路况视频");
	}
}
