package xxt.com.cn.service.model;

import org.json.JSONObject;

/**
 * 一个城市当天的天气和生活指数（接口 weather 的 info）
 */
public class WeatherInfo {
	private final JSONObject values;

	public WeatherInfo(JSONObject values) {
		this.values = values;
	}

	private String get(String name) {
		return values.optString(name);
	}

	public final String getCity() {
		return get("city");
	}

	/** 白天/夜间，如 "多云/小雨"；白天夜间相同时只有一个 */
	public final String getWeatherDesc() {
		return get("weatherDesc");
	}

	public final String getDayIcon() {
		return get("dayIcon");
	}

	public final String getNightIcon() {
		return get("nightIcon");
	}

	/** 气温范围，如 "24~31℃" */
	public final String getTemperature() {
		return get("temperature");
	}

	public final String getUpdateTime() {
		return get("updateTime");
	}

	public final String getCurrentTemp() {
		return get("currentTemp");
	}

	public final String getHighTemp() {
		return get("highTemp");
	}

	public final String getLowTemp() {
		return get("lowTemp");
	}

	public final String getAirQuality() {
		return get("airQuality");
	}

	public final String getAirQualityLevel() {
		return get("airQualityLevel");
	}

	public final String getHumidity() {
		return get("humidity");
	}

	public final String getWindPower() {
		return get("windPower");
	}

	public final String getWindDirection() {
		return get("windDirection");
	}

	public final String getPressure() {
		return get("pressure");
	}

	public final String getVisibility() {
		return get("visibility");
	}

	public final String getClothingIndex() {
		return get("clothingIndex");
	}

	public final String getUvIndex() {
		return get("uvIndex");
	}

	public final String getFireIndex() {
		return get("fireIndex");
	}

	public final String getHeatIndex() {
		return get("heatIndex");
	}

	public final String getColdIndex() {
		return get("coldIndex");
	}

	public final String getHazeIndex() {
		return get("hazeIndex");
	}

	public final String getUmbrellaIndex() {
		return get("umbrellaIndex");
	}

	public final String getDryingIndex() {
		return get("dryingIndex");
	}

	public final String getDrivingIndex() {
		return get("drivingIndex");
	}

	public final String getMildewIndex() {
		return get("mildewIndex");
	}

	public final String getComfortIndex() {
		return get("comfortIndex");
	}
}
