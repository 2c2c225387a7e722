/*
 * Binds a middle station entry of a water bus route detail list. createBinding inflates
 * item_water_bus_route_mid without a parent. bindModel fills the station name, number and time,
 * then shows the two ship indicators from station_ship_number and pass_ship_number.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWaterBusRouteMidBinding;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteMidItemModel;

import java.util.List;

/**
 * 轮渡详情页-中间节点
 */
public class WaterBusRouteMidDelegate extends ViewHolderAdapterDelegate<RouteMidItemModel, ItemWaterBusRouteMidBinding> {

    public WaterBusRouteMidDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    protected Class<RouteMidItemModel> getModelClass() {
        return RouteMidItemModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        // A null parent means the root's layout parameters are not taken from the list when it is
        // inflated.
        return DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_bus_route_mid, null, false);
    }

    @Override
    public void bindModel(RouteMidItemModel model, int position,
                          @NonNull BaseViewHolder<ItemWaterBusRouteMidBinding> holder) {
        holder.binding.stationNameText.setText(model.station_name);
        holder.binding.numberText.setText(model.number);
        holder.binding.timeText.setText(model.time);

        // Counts of 0 hide both icon and count text, a count of 1 shows only the icon, and 2 or
        // more also shows the count, e.g. "2艘". INVISIBLE keeps the hidden views' space, so the
        // columns stay aligned from row to row.
        holder.binding.firstShipIcon.setVisibility(model.station_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipIcon.setVisibility(model.pass_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.firstShipCountText.setVisibility(model.station_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipCountText.setVisibility(model.pass_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        // The count texts are set on every bind regardless of visibility, so a reused holder never
        // shows an earlier row's count.
        holder.binding.firstShipCountText.setText(model.station_ship_number + "艘");
        holder.binding.secondShipCountText.setText(model.pass_ship_number + "艘");
    }

    @Override
    public void bindModels(List<RouteMidItemModel> models, int startPosition,
                           @NonNull BaseViewHolder<ItemWaterBusRouteMidBinding> holder) {
    }
}
