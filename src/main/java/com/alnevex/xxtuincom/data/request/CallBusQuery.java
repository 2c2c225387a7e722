package com.alnevex.xxtuincom.data.request;

public class CallBusQuery {
    public String uuid;
    public int stationId;
}
