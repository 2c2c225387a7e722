package xxt.com.cn.loader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 全部地区当前的拥堵情况（接口 congestion，不带地区代码）
 */
public class AllAreaLoader extends SettingsStore {
	private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

	public AllAreaLoader(Context context) {
	}

	public final void queryAllAreas() {
		params.remove("areaCode");
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	/** 每个地区一行：areaName, index, level, avgSpeed */
	public final List<HashMap<String, Object>> getRows() {
		return rows;
	}

	@Override
	protected String getName() {
		return "congestion";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		rows = readRows(reply.getJSONArray("areas"));
	}
}
