package xxt.com.cn.loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.loader.model.CongestionRecord;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 一个地区的拥堵情况（接口 congestion）：当前指数，以及今日、昨日和历史平均的逐时指数
 */
public class AreaLoader extends SettingsStore {
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	private List<CongestionRecord> today, yesterday, history;

	public AreaLoader(Context context) {
	}

	/** 地区代码：中心区 6，其余为行政区划代码 */
	public final void setAreaCode(String code) {
		params.put("areaCode", code);
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	/** 列表行：areaName, index, level, avgSpeed */
	public final List<HashMap<String, Object>> getRows() {
		return rows;
	}

	public final List<CongestionRecord> getToday() {
		return today;
	}

	public final List<CongestionRecord> getYesterday() {
		return yesterday;
	}

	public final List<CongestionRecord> getHistory() {
		return history;
	}

	@Override
	protected String getName() {
		return "congestion";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		rows = readRows(reply.getJSONArray("areas"));
		today = readLine(reply.getJSONArray("today"));
		yesterday = readLine(reply.getJSONArray("yesterday"));
		history = readLine(reply.getJSONArray("history"));
	}

	/** 从 0 时起逐时的指数 */
	private static List<CongestionRecord> readLine(JSONArray values) throws JSONException {
		List<CongestionRecord> line = new ArrayList<CongestionRecord>();
		for (int hour = 0; hour < values.length(); hour++)
			line.add(new CongestionRecord(hour, values.getDouble(hour)));
		return line;
	}
}
