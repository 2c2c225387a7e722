package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 登录服务器：带上天气城市，服务器回答登录结果和该城市今天的天气，天气存入属性供各界面显示。
 * 结果代码：1 成功，-3 程序版本过旧，其他为失败（0、-1、-2、-4）
 */
public class WeatherUtil {
	private int result = 0;
	private String message = "";

	public WeatherUtil(Context context) {
	}

	public final void login(String url, String city) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("city", city);
		JSONObject reply = SettingsStore.post(url, params);
		result = reply.optInt("result");
		message = reply.optString("message");
		JSONObject weather = reply.optJSONObject("weather");
		if (weather != null) {
			PrefStore.put("xxt.com.cn.ui.WeatherCity", weather.getString("city"));
			PrefStore.put("xxt.com.cn.ui.WeatherDay", weather.getString("day"));
			PrefStore.put("xxt.com.cn.ui.WeatherNight", weather.getString("night"));
			PrefStore.put("xxt.com.cn.ui.WeatherDayIcon", weather.getString("dayIcon"));
			PrefStore.put("xxt.com.cn.ui.WeatherNightIcon", weather.getString("nightIcon"));
			PrefStore.put("xxt.com.cn.ui.WeatherTemp", weather.getString("temperature"));
		}
	}

	public final int getResult() {
		return result;
	}

	public final String getMessage() {
		return message;
	}
}
