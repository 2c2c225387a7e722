package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：天气，city 为城市代码
 */
public class WeatherQuery {
    public String city;
}
