// Stand-in for AMap's com.amap.api.maps.model.animation.Animation: a marker animation's duration,
// interpolator and listener; Marker.startAnimation tells the listener.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public AnimationListener listener;
    public long duration;
    Interpolator interpolator;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
