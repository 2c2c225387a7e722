package com.alnevex.xxtuincom.data.api;

import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.request.RequestParametes;
import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：数据服务器的请求体：全局参数加上请求数据
 */
public class BaseRequest<T> {
    @SerializedName("param")
    public RequestParametes param;

    @SerializedName("data")
    public T data;

    public BaseRequest(T data) {
        this.param = RequestParametes.getSendParametes(MyApplication.get(), System.currentTimeMillis());
        this.data = data;
    }
}
