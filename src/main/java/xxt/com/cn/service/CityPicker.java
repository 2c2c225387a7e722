package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.QueryCallback;

/**
 * 可查天气的城市（接口 cities）
 */
public class CityPicker extends SettingsStore {
	private String[] cities = new String[0];

	public CityPicker(Context context) {
	}

	public final void reset() {
		cities = new String[0];
	}

	public final void loadCities(QueryCallback callback) {
		query(callback);
	}

	public final String[] getCities() {
		return cities;
	}

	@Override
	protected String getName() {
		return "cities";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONArray array = reply.getJSONArray("cities");
		String[] names = new String[array.length()];
		for (int i = 0; i < names.length; i++)
			names[i] = array.getString(i);
		cities = names;
	}
}
