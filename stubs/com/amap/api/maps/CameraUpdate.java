// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a change of the camera, applied by
// AMap.moveCamera and animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final Float tilt;
    private final LatLngBounds bounds;
    private final int[] padding;

    CameraUpdate(LatLng target, float zoom, Float tilt, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this change, for a map of the given size in pixels. Bounds are fitted into
     * the map less the padding (left, right, top, bottom), in Web Mercator with 256-pixel tiles.
     */
    CameraPosition applyTo(CameraPosition from, int width, int height) {
        if (tilt != null) {
            return new CameraPosition(from.target, from.zoom, tilt);
        }
        if (bounds == null) {
            return new CameraPosition(target, zoom, from.tilt);
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double w = Math.max(1, width - padding[0] - padding[1]);
        double h = Math.max(1, height - padding[2] - padding[3]);
        double lonSpan = ne.longitude - sw.longitude;
        double ySpan = mercatorY(ne.latitude) - mercatorY(sw.latitude);
        double fit = 19;
        if (lonSpan > 0) {
            fit = Math.min(fit, log2(w * 360 / (256 * lonSpan)));
        }
        if (ySpan > 0) {
            fit = Math.min(fit, log2(h * 2 * Math.PI / (256 * ySpan)));
        }
        return new CameraPosition(center, (float) Math.max(3, fit), from.tilt);
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
