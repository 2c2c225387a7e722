package com.alnevex.xxtuincom.data.resultData;

/**
 * 功能描述：路况播报
 */
public class BroadcastResult {
    public String content;
}
