// Stand-in for AMap's com.amap.api.services.route.Doorway: a subway station's entrance or exit.
// The data set has none, so plans carry no doorway.
package com.amap.api.services.route;

public class Doorway {
    private String name;

    public String getName() {
        return name;
    }
}
