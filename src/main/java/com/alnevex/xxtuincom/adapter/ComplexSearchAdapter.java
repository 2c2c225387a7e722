/*
 * Shows ComplexSearchModel results plus a footer row, each drawn by its own delegate: items use
 * view type 1 and the footer view type 2. Item taps and footer taps go to two separate listeners,
 * and both delegates are registered on the shared manager of the base adapter, which picks one per
 * position from the list.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ComplexSearchDelegate;
import com.alnevex.xxtuincom.adapter.delegate.FooterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

public class ComplexSearchAdapter extends BaseRecyclerViewAdapter {

    public ComplexSearchAdapter(Activity activity,
                                ViewHolderAdapterDelegate.OnClickListener<ComplexSearchModel> itemClickListener,
                                BaseAdapterDelegate.OnClickListener<FooterModel> footerClickListener) {
        super(activity);

        ComplexSearchDelegate delegate = new ComplexSearchDelegate(activity, 1);
        FooterDelegate footerDelegate = new FooterDelegate(activity, 2);
        footerDelegate.setClickListener(footerClickListener);
        delegate.setOnClickListener(itemClickListener);

        addDelegate(footerDelegate);
        addDelegate(delegate);

        setHasStableIds(true);
    }
}
