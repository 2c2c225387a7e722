package xxt.com.cn.ui.weather;

import android.content.DialogInterface;

/**
 * 选了一个城市：查它的天气
 */
class CityItemClickListener implements DialogInterface.OnClickListener {
	private final Weather weather;

	CityItemClickListener(Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String city = weather.cityNames[which];
		weather.cityText.setText(city);
		weather.loadWeather(city);
	}
}
