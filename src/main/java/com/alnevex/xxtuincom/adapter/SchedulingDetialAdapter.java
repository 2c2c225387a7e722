/*
 * Shows scheduling detail rows through one delegate, numbered 1, which passes clicks on a
 * SchedulingDetailModel to the given listener. Stable ids are enabled at construction.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.SchedulingDetialDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingDetailModel;

public class SchedulingDetialAdapter extends BaseRecyclerViewAdapter {

    public SchedulingDetialAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<SchedulingDetailModel> listener) {
        super(context);
        SchedulingDetialDelegate delegate = new SchedulingDetialDelegate(context,1);
        delegate.setOnClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
