package oldserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The older app's taxi, travel and park modules of issue 12 in its server replacement (OldServer
 * hands it each request after ModulesB). Answers are computed from the request and the "taxis"
 * part of older.json.
 *
 * Empty taxis near a point: those marked empty within the range (metres) of "lng,lat", the
 * nearest first, with their distance.
 *
 * Interfaces: nearbyTaxi.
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
