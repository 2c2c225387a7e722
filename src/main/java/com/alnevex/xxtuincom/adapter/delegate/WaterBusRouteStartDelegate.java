/*
 * Binds the starting station entry of a water bus route detail list. createBinding inflates
 * item_water_bus_route_start without a parent. bindModel writes the station name, number and time,
 * then drives the two ship indicators from station_ship_number and pass_ship_number.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWaterBusRouteStartBinding;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteStartItemModel;

import java.util.List;

/**
 * 轮渡详情页-起点
 */
public class WaterBusRouteStartDelegate extends ViewHolderAdapterDelegate<RouteStartItemModel, ItemWaterBusRouteStartBinding> {

    public WaterBusRouteStartDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    protected Class<RouteStartItemModel> getModelClass() {
        return RouteStartItemModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        // Passing null as the parent with attachToRoot false returns a binding whose root is not
        // yet attached and has no parent-derived layout parameters.
        return DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_bus_route_start, null, false);
    }

    @Override
    public void bindModel(RouteStartItemModel model, int position,
                          @NonNull BaseViewHolder<ItemWaterBusRouteStartBinding> holder) {
        holder.binding.stationNameText.setText(model.station_name);
        holder.binding.numberText.setText(model.number);
        holder.binding.timeText.setText(model.time);

        // Each icon needs a count above 0 and each count text a count above 1. With
        // station_ship_number 1 and pass_ship_number 4, the first icon shows alone and the second
        // shows with "4艘". Hidden views use INVISIBLE, so they keep their space.
        holder.binding.firstShipIcon.setVisibility(model.station_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipIcon.setVisibility(model.pass_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.firstShipCountText.setVisibility(model.station_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipCountText.setVisibility(model.pass_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        // Texts are refreshed on each bind even while invisible, keeping them in step with the
        // model.
        holder.binding.firstShipCountText.setText(model.station_ship_number + "艘");
        holder.binding.secondShipCountText.setText(model.pass_ship_number + "艘");
    }

    @Override
    public void bindModels(List<RouteStartItemModel> models, int startPosition,
                           @NonNull BaseViewHolder<ItemWaterBusRouteStartBinding> holder) {
    }
}
