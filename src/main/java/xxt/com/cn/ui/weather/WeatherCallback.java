package xxt.com.cn.ui.weather;

import android.view.View;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;

/**
 * 天气查到后显示；查不到时显示说明和重新加载
 */
class WeatherCallback implements QueryCallback {
	private final Weather weather;

	WeatherCallback(Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		weather.refreshView.done();
		if (result == 1) {
			Weather.showWeather(weather);
		} else {
			weather.refreshView.setVisibility(View.GONE);
			weather.contentLayout.setVisibility(View.VISIBLE);
			((TextView) weather.findViewById(R.id.weather_message)).setText(message);
		}
	}
}
