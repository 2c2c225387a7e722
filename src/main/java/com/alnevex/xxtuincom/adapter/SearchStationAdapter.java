/*
 * Shows station search rows through one delegate, numbered 1, which passes clicks on a
 * StationMsgModel to the given listener. Stable ids are enabled at construction.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.StationMsgDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.station.model.StationMsgModel;

public class SearchStationAdapter extends BaseRecyclerViewAdapter {

    public SearchStationAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<StationMsgModel> listener) {
        super(context);
        StationMsgDelegate delegate = new StationMsgDelegate(context, 1);
        delegate.setOnClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
