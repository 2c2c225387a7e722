package xxt.com.cn.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 周边空车（接口 nearbyTaxi）：一点（"经度,纬度"）周围若干米内的空的士
 */
public class NearbyQuery extends SettingsStore {
	private List<HashMap<String, Object>> taxis = new ArrayList<HashMap<String, Object>>();

	public NearbyQuery(Context context) {
	}

	public final void setParams(String location, String range) {
		params.put("location", location);
		params.put("range", range);
	}

	/** 位置是选的地点 */
	public final void usePickedLocation() {
		params.put("source", "picked");
	}

	/** 位置是本机定位 */
	public final void useCurrentLocation() {
		params.put("source", "current");
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 每行：name（车牌）, company, x（经度）, y（纬度）, distance（米） */
	public final List<HashMap<String, Object>> getResults() {
		return taxis;
	}

	@Override
	protected String getName() {
		return "nearbyTaxi";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		taxis = readRows(reply.getJSONArray("taxis"));
	}
}
