/*
 * Shows advertisement rows through one delegate, numbered 1, which receives the activity and the
 * click listener. Stable ids are on.
 */
package com.alnevex.xxtuincom.adapter;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.PreferentialAdDelegate;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.ui.AppActivity;

public class PreferentialAdAdapter extends BaseRecyclerViewAdapter {

    public PreferentialAdAdapter(AppActivity context, BaseAdapterDelegate.OnClickListener<AdvertisementResult> listener) {
        // Uses the base constructor that takes no context, so only the delegate receives the
        // activity.
        super();
        PreferentialAdDelegate delegate = new PreferentialAdDelegate(context,1);
        delegate.setClickListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }
}
