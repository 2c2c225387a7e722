package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 铁路查询（接口 train）：两站之间某天的车次，或一个车次的停靠站
 */
public class RailwayQuery extends SettingsStore {
	private List<HashMap<String, Object>> trains = new ArrayList<HashMap<String, Object>>();

	public RailwayQuery(Context context) {
	}

	/** 站站查询，日期为 yyyyMMdd */
	public final void setStationQuery(String from, String to, String day) {
		params.clear();
		params.put("from", from);
		params.put("to", to);
		params.put("date", day);
	}

	/** 车次查询：每个停靠站一行 */
	public final void setTrainQuery(String trainNo, String day) {
		params.clear();
		params.put("trainNo", trainNo);
		params.put("date", day);
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 每行：trainNO, fromStat, tostat, planLeftTime, planArriveTime, trainClass, distance, spandTime, runStatus */
	public final List<HashMap<String, Object>> getTrains() {
		return trains;
	}

	@Override
	protected String getName() {
		return "train";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		trains = readRows(reply.getJSONArray("trains"));
	}
}
