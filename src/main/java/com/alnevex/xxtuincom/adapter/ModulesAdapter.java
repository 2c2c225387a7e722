/*
 * Shows module icons in a grid. setModules copies a list in and refreshes the whole view. Each
 * bind fixes the cell height, sets margins by column parity and loads the icon image with Glide.
 * Views are inflated from the item_auth_module data-binding layout, and the holder keeps the
 * binding.
 */
package com.alnevex.xxtuincom.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.response.AuthGetModulesResult;
import com.alnevex.xxtuincom.databinding.ItemAuthModuleBinding;
import com.alnevex.xxtuincom.tool.AppTool;

import java.util.ArrayList;
import java.util.List;

public class ModulesAdapter extends RecyclerView.Adapter<ModulesAdapter.ModuleViewHolder> {

    /**
     * The adapter's own list. setModules copies into it, so later changes to a caller's list are
     * not shown.
     */
    private List<AuthGetModulesResult> modules = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
        bindModuleHolder(holder, position);
    }

    @NonNull
    @Override
    public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createModuleHolder(parent, viewType);
    }

    @NonNull
    public ModuleViewHolder createModuleHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAuthModuleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_auth_module, parent, false);
        return new ModuleViewHolder(binding);
    }

    public void bindModuleHolder(@NonNull ModuleViewHolder holder, int position) {
        AuthGetModulesResult module = modules.get(position);

        // This cast requires the RecyclerView to use a GridLayoutManager. Height and margins are
        // set on every bind because a recycled holder may still carry the margins of a position
        // with the other parity.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)
                holder.binding.rootLayout.getLayoutParams();
        layoutParams.height = AppTool.dp2px(holder.binding.getRoot().getContext(), 144);
        // two columns: the outer side of each item gets the wider margin
        int left = position % 2 == 0 ?
                AppTool.dp2px(holder.binding.getRoot().getContext(), 24) :
                AppTool.dp2px(holder.binding.getRoot().getContext(), 12);
        // Position 3 (odd) gets 12dp left and 24dp right. Position 2 gets the mirror: 24dp left
        // and 12dp right.
        int right = position % 2 == 0 ?
                AppTool.dp2px(holder.binding.getRoot().getContext(), 12) :
                AppTool.dp2px(holder.binding.getRoot().getContext(), 24);
        int bottom = AppTool.dp2px(holder.binding.getRoot().getContext(), 8);
        layoutParams.setMargins(left, 0, right, bottom);

        // Decodes the image as a bitmap and shows the placeholder drawable until it loads.
        Glide.with(holder.binding.getRoot().getContext())
                .load(module.imgUrl)
                .asBitmap()
                .placeholder(R.drawable.ic_ad_default)
                .into(holder.binding.iconImage);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /**
     * Replaces the contents rather than appending. A null list makes addAll throw after the old
     * items are already cleared.
     */
    public void setModules(List<AuthGetModulesResult> list) {
        modules.clear();
        modules.addAll(list);
        notifyDataSetChanged();
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder {

        public ItemAuthModuleBinding binding;

        public ModuleViewHolder(ItemAuthModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
