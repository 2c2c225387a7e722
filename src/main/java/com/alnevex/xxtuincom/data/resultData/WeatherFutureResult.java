package com.alnevex.xxtuincom.data.resultData;

import com.alnevex.xxtuincom.data.model.WeatherFutureModel;

import java.util.List;

public class WeatherFutureResult {
    public List<WeatherFutureModel> future;
}
