/*
 * Lists GetModuleResult items through one ChanelDelegate with view type 1, passing clicks to the
 * listener; ids are stable and equal to positions through the base adapter.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ChanelDelegate;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;

public class ChanelAdapter extends BaseRecyclerViewAdapter {

    public ChanelAdapter(Activity activity, BaseAdapterDelegate.OnClickListener<GetModuleResult> listener) {
        super(activity);

        ChanelDelegate delegate = new ChanelDelegate(activity, 1);
        delegate.setClickListener(listener);
        addDelegate(delegate);

        setHasStableIds(true);
    }
}
