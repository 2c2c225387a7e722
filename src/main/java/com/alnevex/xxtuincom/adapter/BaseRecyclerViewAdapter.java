/*
 * Base for list adapters that pass each RecyclerView callback to an AdapterDelegatesManager over
 * one shared item list. Subclasses register delegates in their constructor, and callers replace
 * the list with setList and then notify the adapter. View type, holder creation and binding are
 * all asked of the manager with mList and the position.
 */
package com.alnevex.xxtuincom.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.adapter.delegate.AdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

    protected Context context;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    /**
     * Starts empty, so the item count is 0 until setList is called.
     */
    private List<Object> mList;

    protected BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
        delegatesManager = new AdapterDelegatesManager<>();
    }

    protected BaseRecyclerViewAdapter() {
        mList = new ArrayList<>();
        delegatesManager = new AdapterDelegatesManager<>();
    }

    @CallSuper
    @Override
    public int getItemViewType(final int position) {
        return delegatesManager.getItemViewType(mList, position);
    }

    @CallSuper
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        delegatesManager.onBindViewHolder(mList, position, holder);
    }

    @CallSuper
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public final void addDelegate(AdapterDelegate<List<Object>> delegate) {
        delegatesManager.addDelegate(delegate);
    }

    /**
     * Keeps the caller's list reference without copying it and without notifying; callers must
     * notify the adapter afterwards.
     */
    public final void setList(List<?> list) {
        //noinspection unchecked
        mList = (List<Object>) list;
    }

    public final List<Object> getList() {
        return mList;
    }

    final Object getItem(int position) {
        return mList.get(position);
    }

    @CallSuper
    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so under setHasStableIds(true) an item's id changes whenever it
        // moves.
        return position;
    }
}
