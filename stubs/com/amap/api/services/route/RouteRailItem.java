// Stand-in for AMap's com.amap.api.services.route.RouteRailItem: a train ride of a bus plan. The
// data set has no trains, so plans carry none.
package com.amap.api.services.route;

public class RouteRailItem {
}
