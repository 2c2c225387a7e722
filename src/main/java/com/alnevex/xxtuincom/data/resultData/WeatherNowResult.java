package com.alnevex.xxtuincom.data.resultData;

/**
 * 功能描述：实况天气
 */
public class WeatherNowResult {
    public Shikuang shikuang;

    public static class Shikuang {
        public String temperature;
    }
}
