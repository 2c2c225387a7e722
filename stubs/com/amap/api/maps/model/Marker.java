// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker the map keeps, with its own copy of
// the options' values and what the code sets on it; remove() takes it off its map.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private Animation animation;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = new MarkerOptions().position(options.position).icon(options.icon).title(options.title)
                .snippet(options.snippet).anchor(options.anchorU, options.anchorV).draggable(options.draggable)
                .visible(options.visible).infoWindowEnable(options.infoWindowEnable).zIndex(options.zIndex);
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
        object = null;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public void setInfoWindowEnable(boolean enable) {
        options.infoWindowEnable = enable;
    }

    public void showInfoWindow() {
        infoWindowShown = options.infoWindowEnable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Runs the animation set last: its listener hears the start now and the end once its
     * duration has passed on the main looper.
     */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        final Animation running = animation;
        if (running.listener != null) {
            running.listener.onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running.listener != null) {
                    running.listener.onAnimationEnd();
                }
            }
        }, running.duration);
        return true;
    }
}
