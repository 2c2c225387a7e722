/*
 * Lists the stations on a water bus route through one delegate, numbered 1, which forwards clicks
 * on a StationRouteModel to the given listener. Stable ids are on from construction.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.WaterStationMsgDelegate;
import com.alnevex.xxtuincom.data.waterbus.model.StationRouteModel;

/**
 * 水上巴士途径站点
 */
public class WaterStationAdapter extends BaseRecyclerViewAdapter {

    public WaterStationAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<StationRouteModel> listener) {
        super(context);
        WaterStationMsgDelegate delegate = new WaterStationMsgDelegate(context, 1);
        delegate.setOnClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
