package com.alnevex.xxtuincom.data.model;

/**
 * 功能描述：一天的天气预报，code1 为白天天气的代码
 */
public class WeatherFutureModel {
    public String date;
    public String code1;
}
