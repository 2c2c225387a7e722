package xxt.com.cn.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;

/**
 * 不带条件的列表请求：回答中 key 下的数组
 */
class ListLoader extends SettingsStore {
	private final String name;
	private final String key;
	JSONArray items = new JSONArray();

	ListLoader(String name, String key) {
		this.name = name;
		this.key = key;
	}

	@Override
	protected String getName() {
		return name;
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		items = reply.getJSONArray(key);
	}
}
