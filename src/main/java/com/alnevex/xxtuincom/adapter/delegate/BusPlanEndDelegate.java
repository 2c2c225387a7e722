/*
 * Renders an end-point row of a transfer plan from a BusPlanEndModel, showing its end name after a
 * 终点 label in the item_bus_plan_end layout.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanEndBinding;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanEndModel;

import java.util.List;

public class BusPlanEndDelegate extends BaseAdapterDelegate<BusPlanEndModel, BusPlanEndDelegate.BusPlanEndViewHolder> {

    public BusPlanEndDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<BusPlanEndModel> getModelClass() {
        return BusPlanEndModel.class;
    }

    @Override
    public void bindItem(BusPlanEndModel model, int position, @NonNull BusPlanEndViewHolder holder) {
        // The label and the name are joined, so an endName of X shows as 终点: X, and a null endName
        // adds the text null.
        holder.binding.endNameText.setText(new StringBuilder("终点: ").append(model.endName).toString());
    }

    @Override
    public void bindItems(List<BusPlanEndModel> items, int position, @NonNull BusPlanEndViewHolder holder) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent but without attaching lets the RecyclerView add the view
        // itself, while the root's layout params still resolve against the parent.
        ItemBusPlanEndBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_plan_end, parent, false);
        return new BusPlanEndViewHolder(binding);
    }

    /**
     * The holder keeps the generated binding so bindItem can reach the end name view directly.
     */
    public class BusPlanEndViewHolder extends RecyclerView.ViewHolder {
        public ItemBusPlanEndBinding binding;

        public BusPlanEndViewHolder(ItemBusPlanEndBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
