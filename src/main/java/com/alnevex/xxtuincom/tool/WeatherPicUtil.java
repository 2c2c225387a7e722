package com.alnevex.xxtuincom.tool;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.alnevex.xxtuincom.R;

/**
 * 天气代码对应的图标：0-3 晴，4-9 多云、阴，10-19 雨，20-25 雪，其他（雾、霾、沙尘、大风等）
 */
public class WeatherPicUtil {

    @DrawableRes
    public int getWeatherPic(String code) {
        int value = !TextUtils.isEmpty(code) && AppTool.isNumeric(code) ? AppTool.parseIntSafe(code) : -1;
        if (value >= 0 && value <= 3) {
            return R.drawable.ic_weather_sunny;
        } else if (value >= 4 && value <= 9) {
            return R.drawable.ic_weather_cloudy;
        } else if (value >= 10 && value <= 19) {
            return R.drawable.ic_weather_rain;
        } else if (value >= 20 && value <= 25) {
            return R.drawable.ic_weather_snow;
        }
        return R.drawable.ic_weather_other;
    }
}
