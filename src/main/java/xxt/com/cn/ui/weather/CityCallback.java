package xxt.com.cn.ui.weather;

import xxt.com.cn.query.QueryCallback;

/**
 * 城市列表查到后弹出供选择
 */
class CityCallback implements QueryCallback {
	private final Weather weather;

	CityCallback(Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result == 1)
			Weather.showCityDialog(weather);
		else
			weather.showLoadingMessage(message);
	}
}
