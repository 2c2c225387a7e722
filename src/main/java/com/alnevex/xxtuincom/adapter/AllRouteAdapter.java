/*
 * Lists AllRouteItemModel rows through one AllRouteDelegate with view type 1, passing clicks to
 * the given listener; ids are stable and equal to positions through the base adapter.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.AllRouteDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.water.AllRouteItemModel;

public class AllRouteAdapter extends BaseRecyclerViewAdapter {

    public AllRouteAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<AllRouteItemModel> listener) {
        super(context);
        AllRouteDelegate routeDelegate = new AllRouteDelegate(context, 1);
        routeDelegate.setOnClickListener(listener);
        addDelegate(routeDelegate);
        setHasStableIds(true);
    }
}
