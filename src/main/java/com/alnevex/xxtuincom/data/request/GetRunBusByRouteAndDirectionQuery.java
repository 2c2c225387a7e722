package com.alnevex.xxtuincom.data.request;

public class GetRunBusByRouteAndDirectionQuery {
    public String routeId;
    public String direction;

    public GetRunBusByRouteAndDirectionQuery(String routeId, String direction) {
        this.routeId = routeId;
        this.direction = direction;
    }
}
