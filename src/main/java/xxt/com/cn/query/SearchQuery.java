package xxt.com.cn.query;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.service.SettingsStore;

/**
 * 查询面板的搜索：线路（接口 lineSearch，每行 name、detail）或站点（接口 stationSearch，每行 name、
 * x 经度、y 纬度、lines），按名称中的关键字或某点附近；kind 为 "bus" 或 "water"
 */
public class SearchQuery extends SettingsStore {
	private final String name;
	private final String key;
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

	/** @param stations true 搜站点，false 搜线路 */
	public SearchQuery(boolean stations, String kind) {
		name = stations ? "stationSearch" : "lineSearch";
		key = stations ? "stations" : "lines";
		params.put("kind", kind);
	}

	public final void setKeyword(String keyword) {
		params.remove("x");
		params.remove("y");
		params.put("keyword", keyword);
	}

	public final void setPoint(NgeoPoint point) {
		params.put("keyword", "");
		params.put("x", point.formatLongitude());
		params.put("y", point.formatLatitude());
	}

	public final List<HashMap<String, Object>> getRows() {
		return rows;
	}

	@Override
	protected String getName() {
		return name;
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		rows = readRows(reply.getJSONArray(key));
	}
}
