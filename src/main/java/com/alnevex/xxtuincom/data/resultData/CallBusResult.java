package com.alnevex.xxtuincom.data.resultData;

/**
 * 功能描述：叫车的结果提示
 */
public class CallBusResult {
    public String result;
}
