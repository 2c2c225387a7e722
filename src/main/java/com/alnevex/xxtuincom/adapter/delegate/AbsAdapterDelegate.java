/*
 * Stores the context and view type given at construction, and always reports that same view type
 * to the adapter.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;

public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {
    protected Context context;
    protected int viewType;

    public AbsAdapterDelegate(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return this.viewType;
    }
}
