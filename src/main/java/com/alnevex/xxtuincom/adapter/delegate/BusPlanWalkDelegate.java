/*
 * Renders a walking leg of a transfer plan from a BusPlanWalkModel: the distance and assistant
 * action, an estimated time, and a guide button that opens AmapNaviActivity toward the leg's
 * destination. The activity passed in is kept both as the context and as the host for starting
 * navigation.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.navi.model.NaviLatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanWalkBinding;
import com.alnevex.xxtuincom.ui.AmapNaviActivity;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanWalkModel;

import java.util.List;

public class BusPlanWalkDelegate extends BaseAdapterDelegate<BusPlanWalkModel, BusPlanWalkDelegate.BusPlanWalkViewHolder> {
    private AppActivity activity;

    public BusPlanWalkDelegate(AppActivity activity, int viewType) {
        super(activity, viewType);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<BusPlanWalkModel> getModelClass() {
        return BusPlanWalkModel.class;
    }

    @Override
    public void bindItem(BusPlanWalkModel model, int position, @NonNull BusPlanWalkViewHolder holder) {
        // Distance is shown in metres and time in seconds, as the labels state, so a distance of
        // 120 with action X reads 步行120米, X.
        holder.binding.tvDetail.setText("步行" + model.distance + "米, " + model.assistantAction);
        holder.binding.tvTime.setText("约" + model.time + "秒");
        holder.binding.ivGuide.setOnClickListener(v -> {
            // Navigation starts only when both latitude and longitude are above zero, so a zero,
            // unset or negative coordinate makes the tap do nothing.
            if (model.destination.latitude > 0d && model.destination.longitude > 0d) {
                AmapNaviActivity.startActivity(activity, new NaviLatLng(model.destination.latitude, model.destination.longitude));
            }
        });
    }

    @Override
    public void bindItems(List<BusPlanWalkModel> items, int position, @NonNull BusPlanWalkViewHolder holder) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemBusPlanWalkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_plan_walk, parent, false);
        return new BusPlanWalkViewHolder(binding);
    }

    /**
     * The holder keeps the binding so bindItem can set both texts and the guide click listener.
     */
    public class BusPlanWalkViewHolder extends RecyclerView.ViewHolder {
        public ItemBusPlanWalkBinding binding;

        public BusPlanWalkViewHolder(ItemBusPlanWalkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
