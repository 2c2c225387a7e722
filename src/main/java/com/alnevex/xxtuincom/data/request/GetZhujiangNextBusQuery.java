package com.alnevex.xxtuincom.data.request;

public class GetZhujiangNextBusQuery {
    public int routeId;
    public int stationId;
}
