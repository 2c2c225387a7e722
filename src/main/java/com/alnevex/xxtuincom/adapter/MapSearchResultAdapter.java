/*
 * Builds a list of two row kinds, search locations and search results. The adapter gives one
 * delegate to the base adapter for each kind, and each delegate is wired to its own click listener
 * from the caller.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.MapSearchLocationDelegate;
import com.alnevex.xxtuincom.adapter.delegate.MapSearchResultDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.search.model.MapSearchLocationModel;
import com.alnevex.xxtuincom.ui.search.model.MapSearchResultModel;

public class MapSearchResultAdapter extends BaseRecyclerViewAdapter {

    /**
     * Each delegate gets a different number: 1 for locations and 2 for results.
     */
    private final int locationViewType = 1;
    private final int resultViewType = 2;

    public MapSearchResultAdapter(Activity context,
                                  ViewHolderAdapterDelegate.OnClickListener<MapSearchLocationModel> locationListener,
                                  ViewHolderAdapterDelegate.OnClickListener<MapSearchResultModel> resultListener) {
        super(context);
        MapSearchLocationDelegate locationDelegate = new MapSearchLocationDelegate(context, locationViewType);
        MapSearchResultDelegate resultDelegate = new MapSearchResultDelegate(context, resultViewType);

        locationDelegate.setOnClickListener(locationListener);
        resultDelegate.setOnClickListener(resultListener);
        addDelegate(locationDelegate);
        addDelegate(resultDelegate);

        // Set in the constructor because RecyclerView refuses to change the stable-id setting once
        // observers are registered, which happens when the adapter is attached.
        setHasStableIds(true);
    }

}
