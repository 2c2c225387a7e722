/*
 * Shows one advertisement per list row. The adapter framework calls onCreateViewHolder, which
 * inflates item_preferential_ad through data binding and wraps it in a PreferentialAdViewHolder.
 * It then calls bindItem, which casts the model to AdvertisementResult and passes it to
 * bindAdvertisement to fill the title text and the image. getModelClass reports
 * AdvertisementResult so the base delegate can route matching items here.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.databinding.ItemPreferentialAdBinding;

import java.util.List;

public class PreferentialAdDelegate extends BaseAdapterDelegate {
    /**
     * Kept for Glide.with in bindAdvertisement; the same context is also handed to the base class.
     */
    private Context context;

    public PreferentialAdDelegate(Context context, int viewType) {
        super(context, viewType);
        this.context=context;
    }

    @NonNull
    @Override
    protected Class<AdvertisementResult> getModelClass() {
        return AdvertisementResult.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemPreferentialAdBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_preferential_ad,
                        parent, false);
        return new PreferentialAdViewHolder(binding);
    }

    @Override
    public void bindItem(Object model, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Both casts assume the item matched getModelClass and the holder came from this
        // delegate's onCreateViewHolder; otherwise a ClassCastException is thrown.
        bindAdvertisement((AdvertisementResult) model, position, (PreferentialAdViewHolder) holder);
    }

    @Override
    public void bindItems(List model, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindAdvertisements((List<AdvertisementResult>) model, position, (PreferentialAdViewHolder) holder);
    }

    public void bindAdvertisement(AdvertisementResult data, int position, @NonNull PreferentialAdViewHolder holder) {
        holder.binding.tvAdDesc.setText(data.title);
        // Glide loads data.pic as a bitmap and shows ic_ad_default until the load finishes; a new
        // load into the same ImageView replaces any pending one when the row is recycled.
        Glide.with(context).load(data.pic).asBitmap().placeholder(R.drawable.ic_ad_default).into(holder.binding.ivAdImg);
    }

    public void bindAdvertisements(List<AdvertisementResult> datas, int position, @NonNull PreferentialAdViewHolder holder) {

    }

    class PreferentialAdViewHolder extends RecyclerView.ViewHolder {
        public ItemPreferentialAdBinding binding;

        public PreferentialAdViewHolder(ItemPreferentialAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
