/*
 * Shows scheduling rows through one delegate, numbered 1, which passes clicks on a SchedulingModel
 * to the given listener. Stable ids are enabled before the adapter can be attached.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.SchedulingDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingModel;

public class SchedulingAdapter extends BaseRecyclerViewAdapter {

    public SchedulingAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<SchedulingModel> listener) {
        super(context);
        SchedulingDelegate delegate = new SchedulingDelegate(context,1);
        delegate.setOnClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
