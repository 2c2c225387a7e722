package com.alnevex.xxtuincom.data.bus.request;

public class GetRouteByNameQuery {
    public String name;
}
