package com.alnevex.xxtuincom.data.request;

public class GetZhuJiangTraceQuery {
    public int routeId;

    public GetZhuJiangTraceQuery(int routeId) {
        this.routeId = routeId;
    }
}
