package com.alnevex.xxtuincom.map;

/**
 * 定位结果回调，成功和失败都会回调，由调用方根据错误码判断
 */
public interface MyLoactionCallBack {
    void onLocation(MyLocation location);
}
