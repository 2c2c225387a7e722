/*
 * Lists GetRouteCollectionResult items through one CollectedRouteDelegate with view type 1,
 * passing clicks to the listener; ids are stable and equal to positions through the base adapter.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.CollectedRouteDelegate;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;

public class CollectedRouteAdapter extends BaseRecyclerViewAdapter {

    public CollectedRouteAdapter(Activity activity, BaseAdapterDelegate.OnClickListener<GetRouteCollectionResult> listener) {
        super(activity);

        CollectedRouteDelegate delegate = new CollectedRouteDelegate(activity, 1);
        delegate.setClickListener(listener);
        addDelegate(delegate);

        setHasStableIds(true);
    }
}
