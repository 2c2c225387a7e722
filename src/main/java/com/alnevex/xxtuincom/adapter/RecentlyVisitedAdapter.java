/*
 * Mixes three row kinds in one list, each drawn by its own delegate with its own click listener:
 * nearby stations, recent routes and a history-clear row. Listeners are matched by argument order:
 * the first goes to stations, the second to routes and the third to the clear row.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.HistoryClearDelegate;
import com.alnevex.xxtuincom.adapter.delegate.NearbyStationDelegate;
import com.alnevex.xxtuincom.adapter.delegate.RecentlyRouteDelegate;
import com.alnevex.xxtuincom.data.model.HistoryClearModel;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

public class RecentlyVisitedAdapter extends BaseRecyclerViewAdapter {

    public RecentlyVisitedAdapter(Activity context, BaseAdapterDelegate.OnClickListener<ComplexSearchModel> listener, BaseAdapterDelegate.OnClickListener<GetRouteCollectionResult> listener1, BaseAdapterDelegate.OnClickListener<HistoryClearModel> listener2) {
        super(context);
        // The numbers 0, 1 and 2 keep the three delegates apart. A new row kind needs a number not
        // already used here.
        NearbyStationDelegate nearbyStationDelegate = new NearbyStationDelegate(context,0);
        RecentlyRouteDelegate recentlyRouteDelegate = new RecentlyRouteDelegate(context,1);
        HistoryClearDelegate historyClearDelegate = new HistoryClearDelegate(context,2);
        nearbyStationDelegate.setClickListener(listener);
        recentlyRouteDelegate.setClickListener(listener1);
        historyClearDelegate.setClickListener(listener2);
        addDelegate(nearbyStationDelegate);
        addDelegate(recentlyRouteDelegate);
        addDelegate(historyClearDelegate);
        setHasStableIds(true);
    }
}
