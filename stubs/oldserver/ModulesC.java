package oldserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The older app's taxi, travel and park modules in its server replacement (OldServer
 * hands it each request after ModulesB). Answers are computed from the request and the "taxis"
 * part of older.json.
 *
 * Empty taxis near a point: those marked empty within the range (metres) of "lng,lat", the
 * nearest first, with their distance.
 *
 * Drive routes (the "drive" part): the time-shortest goes along the east-west road, then the
 * north-south one, at timeSpeed km/h; the distance-shortest goes straight at distanceSpeed km/h.
 * Each step is "lead,road,direction,metres" and each track "lng,lat;lng,lat;...".
 *
 * Bus routes: Transit's transfer plans, each ride with its metres along its stops and the minutes
 * that takes at busSpeed km/h.
 *
 * Parks (the "parks" part): park finds the lots whose name holds "name", or those within "range"
 * metres of "location" ("lng,lat"), the nearest first, or all lots without either; each row has its
 * free spaces. parkFee answers the fee table stored under "feeKey" with the title set to that key.
 *
 * Interfaces: nearbyTaxi, driveRoute, busRoute, park, parkFee.
 */
class ModulesC {
	private final JsonObject data;

	ModulesC(JsonObject data) {
		this.data = data;
	}

	/** The answer of one of these interfaces, or null when name is none of them */
	JsonObject answer(String name, Map<String, String> params) {
		switch (name) {
		case "nearbyTaxi":
			return nearbyTaxi(param(params, "location"), param(params, "range"));
		case "driveRoute":
			return driveRoute(point(param(params, "start")), point(param(params, "end")));
		case "busRoute":
			return busRoute(new Transit(data).answer("transfer", params));
		case "park":
			return park(param(params, "name"), param(params, "location"), param(params, "range"));
		case "parkFee":
			return parkFee(param(params, "feeKey"));
		default:
			return null;
		}
	}

	private JsonObject nearbyTaxi(String location, String range) {
		String[] point = location.split(",");
		if (point.length != 2 || !range.matches("\\d+"))
			return OldServer.result(-1, "位置或范围有误");
		double lng = Double.parseDouble(point[0]);
		double lat = Double.parseDouble(point[1]);
		int metres = Integer.parseInt(range);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("taxis")) {
			JsonObject taxi = e.getAsJsonObject();
			double x = taxi.get("lng").getAsDouble();
			double y = taxi.get("lat").getAsDouble();
			long distance = Math.round(distance(lng, lat, x, y));
			if (!taxi.get("empty").getAsBoolean() || distance > metres)
				continue;
			JsonObject row = new JsonObject();
			row.addProperty("name", taxi.get("plate").getAsString());
			row.addProperty("company", taxi.get("company").getAsString());
			row.addProperty("x", String.valueOf(x));
			row.addProperty("y", String.valueOf(y));
			row.addProperty("distance", String.valueOf(distance));
			found.add(row);
		}
		found.sort(Comparator.comparingLong(row -> row.get("distance").getAsLong()));
		JsonArray taxis = new JsonArray();
		for (JsonObject row : found)
			taxis.add(row);
		JsonObject answer = OldServer.result(1, taxis.size() + "辆空车");
		answer.add("taxis", taxis);
		return answer;
	}

	private JsonObject driveRoute(double[] a, double[] b) {
		if (a == null || b == null)
			return OldServer.result(-1, "起点或终点坐标有误");
		JsonObject drive = data.getAsJsonObject("drive");
		long eastWest = Math.round(distance(a[0], a[1], b[0], a[1]));
		long northSouth = Math.round(distance(b[0], a[1], b[0], b[1]));
		String ew = b[0] >= a[0] ? "东" : "西", ns = b[1] >= a[1] ? "北" : "南";
		String time = "起点," + drive.get("eastWestRoad").getAsString() + "," + ew + "," + eastWest + ";右转,"
				+ drive.get("northSouthRoad").getAsString() + "," + ns + "," + northSouth;
		String corner = b[0] + "," + a[1] + ";";
		JsonObject answer = OldServer.result(1, "");
		answer.add("time", scheme(eastWest + northSouth, drive.get("timeSpeed").getAsDouble(), time,
				a[0] + "," + a[1] + ";" + corner + b[0] + "," + b[1]));
		long direct = Math.round(distance(a[0], a[1], b[0], b[1]));
		answer.add("distance", scheme(direct, drive.get("distanceSpeed").getAsDouble(),
				"起点," + drive.get("directRoad").getAsString() + "," + ew + ns + "," + direct,
				a[0] + "," + a[1] + ";" + b[0] + "," + b[1]));
		return answer;
	}

	private static JsonObject scheme(long metres, double speed, String route, String track) {
		JsonObject scheme = new JsonObject();
		scheme.addProperty("totalTime", Math.max(1, Math.round(metres / (speed * 1000 / 60))));
		scheme.addProperty("distance", metres >= 1000 ? String.format("%.1f公里", metres / 1000.0) : metres + "米");
		scheme.addProperty("route", route);
		JsonArray tracks = new JsonArray();
		tracks.add(track);
		scheme.add("tracks", tracks);
		return scheme;
	}

	private JsonObject busRoute(JsonObject transfer) {
		if (transfer.get("result").getAsInt() != 1)
			return transfer;
		double speed = data.getAsJsonObject("drive").get("busSpeed").getAsDouble();
		JsonArray plans = new JsonArray();
		for (JsonElement e : transfer.getAsJsonArray("plans")) {
			JsonObject plan = e.getAsJsonObject();
			JsonArray rides = new JsonArray();
			for (JsonElement s : plan.getAsJsonArray("sections")) {
				JsonObject section = s.getAsJsonObject();
				double metres = 0;
				for (String hop : section.get("stationNames").getAsString().split("&")) {
					double[] from = point(hop.split(";")[0]), to = point(hop.split(";")[1]);
					metres += distance(from[0], from[1], to[0], to[1]);
				}
				JsonObject ride = new JsonObject();
				ride.addProperty("lineName", section.get("lineName").getAsString());
				ride.addProperty("lineID", section.get("lineName").getAsString());
				ride.addProperty("strPlatName", section.get("startStation").getAsString());
				ride.addProperty("endPlatName", section.get("endStation").getAsString());
				ride.addProperty("lineType", section.get("lineType").getAsString());
				ride.addProperty("stationCount", section.get("stationCount").getAsString());
				ride.addProperty("passTime", String.valueOf(Math.round(metres / (speed * 1000 / 60))));
				ride.addProperty("sectorlength", String.valueOf(Math.round(metres)));
				ride.addProperty("lineSects", section.get("stationNames").getAsString());
				rides.add(ride);
			}
			JsonObject row = new JsonObject();
			row.addProperty("lefttitle", plan.get("title").getAsString());
			row.addProperty("description", plan.get("description").getAsString());
			row.addProperty("timedistance", plan.get("timeDistance").getAsString());
			row.addProperty("transDepict", plan.get("depict").getAsString());
			row.add("lineSects", rides);
			plans.add(row);
		}
		JsonObject answer = OldServer.result(1, "");
		answer.add("plans", plans);
		return answer;
	}

	private JsonObject park(String name, String location, String range) {
		double[] centre = location.equals("") ? null : point(location);
		if (!location.equals("") && (centre == null || !range.matches("\\d+")))
			return OldServer.result(-1, "位置或范围有误");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonObject("parks").getAsJsonArray("lots")) {
			JsonObject lot = e.getAsJsonObject();
			double x = lot.get("lng").getAsDouble();
			double y = lot.get("lat").getAsDouble();
			long distance = centre == null ? 0 : Math.round(distance(centre[0], centre[1], x, y));
			if (centre != null && distance > Integer.parseInt(range)
					|| !lot.get("name").getAsString().contains(name))
				continue;
			JsonObject row = new JsonObject();
			row.addProperty("parkID", lot.get("id").getAsString());
			row.addProperty("parkStopName", lot.get("name").getAsString());
			row.addProperty("parkStopSpaceLeft", lot.get("free").getAsString());
			row.addProperty("totalPosition", lot.get("total").getAsString());
			row.addProperty("parkStopAddr", lot.get("address").getAsString());
			row.addProperty("parkStopType", lot.get("type").getAsString());
			row.addProperty("parkStopTel", lot.get("tel").getAsString());
			row.addProperty("parkArea", lot.get("area").getAsString());
			row.addProperty("parkStopLongitude", String.valueOf(x));
			row.addProperty("parkStopLatitude", String.valueOf(y));
			row.addProperty("feeKey", lot.get("feeKey").getAsString());
			row.addProperty("parkStopFeeStandard", lot.get("feeKey").getAsString());
			row.addProperty("feeStandard", lot.get("feeKey").getAsString());
			row.addProperty("feeType", lot.get("feeType").getAsString());
			row.addProperty("companyName", lot.get("company").getAsString());
			row.addProperty("parkCode", lot.get("code").getAsString());
			row.addProperty("distance", String.valueOf(distance));
			found.add(row);
		}
		found.sort(Comparator.comparingLong(row -> row.get("distance").getAsLong()));
		JsonArray parks = new JsonArray();
		for (JsonObject row : found)
			parks.add(row);
		JsonObject answer = OldServer.result(parks.size() > 0 ? 1 : 0, parks.size() > 0 ? parks.size() + "个停车场" : "没有找到停车场");
		answer.add("parks", parks);
		return answer;
	}

	private JsonObject parkFee(String feeKey) {
		JsonObject fees = data.getAsJsonObject("parks").getAsJsonObject("fees");
		if (!fees.has(feeKey))
			return OldServer.result(0, "暂无该停车场的收费标准");
		JsonObject answer = OldServer.result(1, "");
		for (Map.Entry<String, JsonElement> field : fees.getAsJsonObject(feeKey).entrySet())
			answer.add(field.getKey(), field.getValue());
		answer.addProperty("title", feeKey);
		return answer;
	}
	/** "lng,lat" as two numbers, or null */
	private static double[] point(String text) {
		String[] parts = text.split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Metres between two points given in degrees (haversine) */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String param(Map<String, String> params, String key) {
		return params.getOrDefault(key, "").trim();
	}
}
