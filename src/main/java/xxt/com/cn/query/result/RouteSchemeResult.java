package xxt.com.cn.query.result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个行车方案：用时（分钟）、距离、各步（"引导,道路,方向,米;..."）和轨迹
 */
public class RouteSchemeResult {
	private final int totalTime;
	private final String distance;
	private final String route;
	private final ArrayList<String> trackList = new ArrayList<String>();

	public RouteSchemeResult(JSONObject scheme) throws JSONException {
		totalTime = scheme.getInt("totalTime");
		distance = scheme.getString("distance");
		route = scheme.getString("route");
		JSONArray tracks = scheme.getJSONArray("tracks");
		for (int i = 0; i < tracks.length(); i++)
			trackList.add(tracks.getString(i));
	}

	public final boolean isSuccess() {
		return !route.equals("");
	}

	public final int getTotalTime() {
		return totalTime;
	}

	public final String getDistance() {
		return distance;
	}

	public final String getRoute() {
		return route;
	}

	public final ArrayList<String> getTrackList() {
		return trackList;
	}
}
