/*
 * Click listener that forwards a click to onThrottledClick, always with true, only if more than
 * intervalMillis (1000 ms) have passed since the last forwarded click.
 */
package com.alnevex.nutil;

import android.view.View;

public abstract class OnViewClickListenter implements View.OnClickListener {

    private int intervalMillis = -1;
    private long lastClickTime = 0;

    public OnViewClickListenter() {
        this.intervalMillis = 1000;
    }

    @Override
    public synchronized void onClick(View v) {
        // The first click always passes because lastClickTime starts at 0; a click 800 ms after a
        // forwarded one is dropped with no callback.
        if (System.currentTimeMillis() - lastClickTime > intervalMillis) {
            lastClickTime = System.currentTimeMillis();
            onThrottledClick(true, v);
        }
    }

    /**
     * Callback for a throttled view click.
     *
     * @param isSuccess 是否允许执行后续方法,true为允许,false为不允许
     */
    public abstract void onThrottledClick(boolean isSuccess, View view);
}
