package xxt.com.cn.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.task.model.ParkLocation;

/**
 * 停车场查询（接口 park）：按名称，或某点（"经度,纬度"）周围若干米内
 */
public class ParkSearchTask extends SettingsStore {
	private List<HashMap<String, Object>> parks = new ArrayList<HashMap<String, Object>>();
	private final List<ParkLocation> stops = new ArrayList<ParkLocation>();

	public ParkSearchTask(Context context) {
	}

	public final void setNameQuery(String name) {
		params.clear();
		params.put("name", name);
	}

	public final void setNearbyQuery(String location, int radius) {
		params.clear();
		params.put("location", location);
		params.put("range", String.valueOf(radius));
	}

	public final void execute(QueryCallback callback) {
		query(callback);
	}

	/** 每行：parkStopName, parkStopSpaceLeft, parkStopAddr, parkStopType, parkStopTel, parkStopLatitude, parkStopLongitude, feeKey 等 */
	public final List<HashMap<String, Object>> getParks() {
		return parks;
	}

	/** 与 getParks 同序，每个停车场在地图上的位置 */
	public final List<ParkLocation> getStops() {
		return stops;
	}

	@Override
	protected String getName() {
		return "park";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		parks = readRows(reply.getJSONArray("parks"));
		stops.clear();
		for (HashMap<String, Object> park : parks)
			stops.add(new ParkLocation((String) park.get("parkStopName"), (String) park.get("parkStopAddr"),
					(String) park.get("parkStopSpaceLeft"),
					new NgeoPoint(Double.parseDouble((String) park.get("parkStopLatitude")),
							Double.parseDouble((String) park.get("parkStopLongitude"))), stops.size()));
	}
}
