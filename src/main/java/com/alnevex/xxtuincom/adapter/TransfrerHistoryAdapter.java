/*
 * Shows transfer history with a footer row. History rows and the footer each have their own
 * delegate, and the caller supplies a listener of a different interface type for each.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.FooterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.TransfrerHistoryDelegate;
import com.alnevex.xxtuincom.adapter.delegate.ViewHolderAdapterDelegate;
import com.alnevex.xxtuincom.ui.FooterModel;
import com.alnevex.xxtuincom.ui.transferplan.TransferHistoryModel;

/**
 * the adapter of transfer planning
 */
public class TransfrerHistoryAdapter extends BaseRecyclerViewAdapter {

    public TransfrerHistoryAdapter(Activity context, ViewHolderAdapterDelegate.OnClickListener<TransferHistoryModel> listener,BaseAdapterDelegate.OnClickListener<FooterModel> listener1) {
        super(context);
        // History rows use the number 1 and the footer uses 2. The numbers must stay distinct
        // within this adapter.
        TransfrerHistoryDelegate delegate = new TransfrerHistoryDelegate(context, 1);
        FooterDelegate delegate1 = new FooterDelegate(context, 2);//footerDelegate不是ViewHolderAdapterDelegate的子类，所以不能使用同一个listener
        delegate.setOnClickListener(listener);
        delegate1.setClickListener(listener1);
        addDelegate(delegate);
        addDelegate(delegate1);
        // Enabled in the constructor, before the adapter is attached and gains observers.
        setHasStableIds(true);
    }
}
