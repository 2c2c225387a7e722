/*
 * Shows a bus trip plan as a mix of start, end, walk and bus rows, each drawn by its own delegate
 * with view types 2, 3, 4 and 1.
 */
package com.alnevex.xxtuincom.adapter;

import com.alnevex.xxtuincom.adapter.delegate.BusPlanBusDelegate;
import com.alnevex.xxtuincom.adapter.delegate.BusPlanEndDelegate;
import com.alnevex.xxtuincom.adapter.delegate.BusPlanStartDelegate;
import com.alnevex.xxtuincom.adapter.delegate.BusPlanWalkDelegate;
import com.alnevex.xxtuincom.ui.AppActivity;

public class BusPlanDetailAdapter extends BaseRecyclerViewAdapter {

    public BusPlanDetailAdapter(AppActivity context, BusPlanBusDelegate.IntentToRealBusListener busListener) {
        super(context);

        BusPlanStartDelegate busPlanStartDelegate = new BusPlanStartDelegate(context, 2);
        BusPlanEndDelegate busPlanEndDelegate = new BusPlanEndDelegate(context, 3);
        BusPlanWalkDelegate busPlanWalkDelegate = new BusPlanWalkDelegate(context, 4);
        BusPlanBusDelegate busPlanBusDelegate = new BusPlanBusDelegate(context, 1);
        // The bus delegate can redraw a single row through this adapter's notifyItemChanged and is
        // handed busListener for requests to open real-time bus screens.
        busPlanBusDelegate.setNotifyItemChangeListener(this::notifyItemChanged);
        busPlanBusDelegate.setIntentToRealBusListener(busListener);

        addDelegate(busPlanStartDelegate);
        addDelegate(busPlanEndDelegate);
        addDelegate(busPlanWalkDelegate);
        addDelegate(busPlanBusDelegate);

        // Ids are positions from the base class, so they stay stable only while rows keep their
        // order.
        setHasStableIds(true);
    }
}
