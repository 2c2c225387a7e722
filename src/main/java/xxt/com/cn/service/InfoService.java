package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.query.QueryCallback;

/**
 * 按条件查一项信息（指标、物流、行业、电子口岸的各个接口），回答为"项目：内容"的行：itemLeft, itemRight
 */
public class InfoService extends SettingsStore {
	private final String name;
	private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	public InfoService(Context context, String name) {
		this.name = name;
	}

	public final void put(String key, String value) {
		params.put(key, value);
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	public final List<HashMap<String, Object>> getItems() {
		return items;
	}

	@Override
	protected String getName() {
		return name;
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		items = readRows(reply.getJSONArray("items"));
	}
}
