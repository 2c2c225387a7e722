package xxt.com.cn.ui.weather;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新：重新查询显示中的城市
 */
class WeatherHandler extends Handler {
	private final Weather weather;

	WeatherHandler(Weather weather) {
		this.weather = weather;
	}

	@Override
	public void handleMessage(Message msg) {
		weather.loadWeather(weather.cityText.getText().toString());
	}
}
