// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle: how the map shows the user's
// position, kept as given.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval;
    private int strokeColor;
    private float strokeWidth;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;
    private int myLocationType;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
