package com.alnevex.nutil.http.net.model;

/**
 * 功能描述：同步请求的结果。status 为服务器返回的状态，2 为成功；请求没有到达服务器时为 0。
 */
public class ResponseSync {
    public boolean success;
    public int     status;
    public Object  Data;
    public String  Errmsg;
}
