/*
 * Shows MapSearchModel results plus a footer row, each drawn by its own delegate: items use view
 * type 1 and the footer view type 2. Item taps and footer taps go to two separate listeners, and
 * ids are stable and equal to positions through the base adapter.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.FooterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.MapSearchDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.search.model.MapSearchModel;

public class MapSearchAdapter extends BaseRecyclerViewAdapter {

    public MapSearchAdapter(Activity activity,
                            ViewHolderAdapterDelegate.OnClickListener<MapSearchModel> itemClickListener,
                            BaseAdapterDelegate.OnClickListener<FooterModel> footerClickListener) {
        super(activity);

        MapSearchDelegate delegate = new MapSearchDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        footerDelegate.setClickListener(footerClickListener);
        delegate.setOnClickListener(itemClickListener);

        addDelegate(footerDelegate);
        addDelegate(delegate);

        setHasStableIds(true);
    }
}
