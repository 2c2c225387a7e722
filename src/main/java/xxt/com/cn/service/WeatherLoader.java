package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.model.WeatherInfo;

/**
 * 天气（接口 weather）：一个城市当天的天气和指数，七天的预报（每行 date、week、weather、temperature）
 * 和七天的最高、最低气温
 */
public class WeatherLoader extends SettingsStore {
	private WeatherInfo weatherInfo = new WeatherInfo(new JSONObject());
	private List<HashMap<String, Object>> forecasts = new ArrayList<HashMap<String, Object>>();
	private List<Integer> highTemps = new ArrayList<Integer>(), lowTemps = new ArrayList<Integer>();

	public WeatherLoader(Context context) {
	}

	public final void setCity(String city) {
		params.put("city", city);
	}

	/** 数据来源 */
	public final void setSource(int source) {
		params.put("source", String.valueOf(source));
	}

	public final WeatherInfo getWeatherInfo() {
		return weatherInfo;
	}

	public final List<HashMap<String, Object>> getForecasts() {
		return forecasts;
	}

	public final List<Integer> getHighTemps() {
		return highTemps;
	}

	public final List<Integer> getLowTemps() {
		return lowTemps;
	}

	/** 七天中最高的最高气温 */
	public final int getMaxTemp() {
		int max = Integer.MIN_VALUE;
		for (int t : highTemps)
			max = Math.max(max, t);
		return max;
	}

	/** 七天中最低的最低气温 */
	public final int getMinTemp() {
		int min = Integer.MAX_VALUE;
		for (int t : lowTemps)
			min = Math.min(min, t);
		return min;
	}

	@Override
	protected String getName() {
		return "weather";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		weatherInfo = new WeatherInfo(reply.getJSONObject("info"));
		forecasts = readRows(reply.getJSONArray("forecasts"));
		highTemps = temperatures(reply.getJSONArray("highs"));
		lowTemps = temperatures(reply.getJSONArray("lows"));
	}

	private static List<Integer> temperatures(JSONArray array) throws JSONException {
		List<Integer> temperatures = new ArrayList<Integer>();
		for (int i = 0; i < array.length(); i++)
			temperatures.add(array.getInt(i));
		return temperatures;
	}
}
