/*
 * Supplies the row for HistoryClearModel items by inflating item_clear into a
 * HistoryClearViewHolder. The bind methods write nothing into the row, so everything it shows
 * comes from the layout itself. bindItem and bindItems only cast their arguments before handing
 * them on, and a mismatched type throws ClassCastException.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.model.HistoryClearModel;
import com.alnevex.xxtuincom.databinding.ItemClearBinding;

import java.util.List;

public class HistoryClearDelegate extends BaseAdapterDelegate {
    public HistoryClearDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @NonNull
    @Override
    protected Class<HistoryClearModel> getModelClass() {
        return HistoryClearModel.class;
    }

    public void bindHistoryClear(HistoryClearModel historyClear,int position, @NonNull HistoryClearViewHolder holder){

    }

    public void bindHistoryClears(List<HistoryClearModel> list,int position, @NonNull HistoryClearViewHolder holder){

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates from the parent's context with attachToRoot false, so the RecyclerView attaches
        // the row itself.
        ItemClearBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_clear, parent, false);
        return new HistoryClearViewHolder(binding);
    }

    @Override
    public void bindItem(Object obj, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindHistoryClear((HistoryClearModel) obj, position, (HistoryClearViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindHistoryClears(list, position, (HistoryClearViewHolder) holder);
    }

    /**
     * Holds the generated binding so that callers can reach the layout's views.
     */
    class HistoryClearViewHolder extends RecyclerView.ViewHolder{
        public ItemClearBinding binding;
        public HistoryClearViewHolder(ItemClearBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
