/*
 * Renders a start-point row of a transfer plan from a BusPlanStartModel, putting its start name
 * after a 起点 label in the item_bus_plan_start layout.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanStartBinding;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanStartModel;

import java.util.List;

public class BusPlanStartDelegate extends BaseAdapterDelegate<BusPlanStartModel,BusPlanStartDelegate.BusPlanStartViewHolder> {

    public BusPlanStartDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<BusPlanStartModel> getModelClass() {
        return BusPlanStartModel.class;
    }

    @Override
    public void bindItem(BusPlanStartModel model, int position, @NonNull BusPlanStartViewHolder holder) {
        // The label and the name are joined, so a startName of Y reads 起点: Y, and a null startName
        // adds the literal text null.
        holder.binding.startNameText.setText(new StringBuilder("起点: ").append(model.startName).toString());
    }

    @Override
    public void bindItems(List<BusPlanStartModel> items, int position, @NonNull BusPlanStartViewHolder holder) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed only to resolve the root's layout params; attachToParent is false
        // because the RecyclerView adds the view itself.
        ItemBusPlanStartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_plan_start, parent, false);
        return new BusPlanStartViewHolder(binding);
    }

    /**
     * The holder keeps the binding so bindItem can set the start name text without any view
     * lookups.
     */
    public class BusPlanStartViewHolder extends RecyclerView.ViewHolder {
        public ItemBusPlanStartBinding binding;

        public BusPlanStartViewHolder(ItemBusPlanStartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
