package xxt.com.cn.weather;

import java.util.Calendar;

import xxt.com.cn.R;

/**
 * 天气图标：白天 6:00 至 18:00；图标代码 sunny、cloudy、overcast、rain、snow
 */
public class WeatherUtil {

	public static boolean isDaytime() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 6 && hour < 18;
	}

	/** 图标代码对应的 drawable；不认识的代码为 0 */
	public static int getIconResource(String icon) {
		if ("sunny".equals(icon))
			return R.drawable.weather_sunny;
		if ("cloudy".equals(icon))
			return R.drawable.weather_cloudy;
		if ("overcast".equals(icon))
			return R.drawable.weather_overcast;
		if ("rain".equals(icon))
			return R.drawable.weather_rain;
		if ("snow".equals(icon))
			return R.drawable.weather_snow;
		return 0;
	}
}
