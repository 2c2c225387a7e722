/*
 * Draws a water bus route as start, middle and end rows, each kind drawn by its own delegate
 * numbered 1, 2 and 3. The constructor attaches no click listener to any of them.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.WaterBusRouteEndDelegate;
import com.alnevex.xxtuincom.adapter.delegate.WaterBusRouteMidDelegate;
import com.alnevex.xxtuincom.adapter.delegate.WaterBusRouteStartDelegate;

public class WaterBusRouteAdapter extends BaseRecyclerViewAdapter {

    public WaterBusRouteAdapter(Activity context) {
        super(context);
        WaterBusRouteStartDelegate startDelegate = new WaterBusRouteStartDelegate(context, 1);
        WaterBusRouteMidDelegate midDelegate = new WaterBusRouteMidDelegate(context, 2);
        WaterBusRouteEndDelegate endDelegate = new WaterBusRouteEndDelegate(context, 3);

        addDelegate(startDelegate);
        addDelegate(midDelegate);
        addDelegate(endDelegate);

        setHasStableIds(true);
    }
}
