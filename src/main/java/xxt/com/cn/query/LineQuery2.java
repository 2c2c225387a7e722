package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;

/**
 * 站点查询（接口 stationLines）：途经一个站点（或码头）的各线路和方向。每行：name（线路）、
 * linedirection（"0" 上行，"1" 下行）、detail（开往）、runtime（下一班车的距离）、index（该站在线路上的
 * 位置，从 0 起）、stationId、stationCount、stationIds（该方向各站编号，逗号分隔）
 */
public class LineQuery2 extends SettingsStore {
	private List<HashMap<String, Object>> lines = new ArrayList<HashMap<String, Object>>();

	public LineQuery2(Context context) {
	}

	public final void setStationName(String stationName) {
		params.put("stationName", stationName);
	}

	public final List<HashMap<String, Object>> getLines() {
		return lines;
	}

	@Override
	protected String getName() {
		return "stationLines";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		lines = readRows(reply.getJSONArray("lines"));
	}
}
