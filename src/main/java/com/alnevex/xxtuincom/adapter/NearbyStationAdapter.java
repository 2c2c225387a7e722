/*
 * Shows nearby-station rows through a single delegate, numbered 1, which forwards item clicks to
 * the listener given here. Stable ids are switched on while the adapter is built.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.NearbyStationDelegate;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

public class NearbyStationAdapter extends BaseRecyclerViewAdapter {

    public NearbyStationAdapter(Activity context, BaseAdapterDelegate.OnClickListener<ComplexSearchModel> listener) {
        super(context);
        NearbyStationDelegate delegate = new NearbyStationDelegate(context, 1);
        delegate.setClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
