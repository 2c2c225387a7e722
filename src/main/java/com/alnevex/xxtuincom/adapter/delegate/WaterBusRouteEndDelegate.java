/*
 * Binds the end station entry of a water bus route detail list. createBinding inflates
 * item_water_bus_route_end without a parent. bindModel copies the station name, number and time
 * into the row, then sets two ship indicators: the first from station_ship_number, the second from
 * pass_ship_number.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWaterBusRouteEndBinding;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteEndItemModel;

import java.util.List;

/**
 * 轮渡详情页-终点
 */
public class WaterBusRouteEndDelegate extends ViewHolderAdapterDelegate<RouteEndItemModel, ItemWaterBusRouteEndBinding> {

    public WaterBusRouteEndDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    protected Class<RouteEndItemModel> getModelClass() {
        return RouteEndItemModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        // With a null parent, the inflated root gets no layout parameters from the list at this
        // step.
        return DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_bus_route_end, null, false);
    }

    @Override
    public void bindModel(RouteEndItemModel model, int position,
                          @NonNull BaseViewHolder<ItemWaterBusRouteEndBinding> holder) {
        holder.binding.stationNameText.setText(model.station_name);
        holder.binding.numberText.setText(model.number);
        holder.binding.timeText.setText(model.time);

        // An icon shows once its count is above 0, and its count text only once the count is above
        // 1. One ship shows the bare icon; 3 ships show the icon plus "3艘". INVISIBLE rather than
        // GONE keeps the space of hidden views, so the row layout does not shift.
        holder.binding.firstShipIcon.setVisibility(model.station_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipIcon.setVisibility(model.pass_ship_number > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.firstShipCountText.setVisibility(model.station_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.secondShipCountText.setVisibility(model.pass_ship_number > 1 ? View.VISIBLE : View.INVISIBLE);
        // Both count texts are written even while hidden, so they are current whenever they become
        // visible on a later bind.
        holder.binding.firstShipCountText.setText(model.station_ship_number + "艘");
        holder.binding.secondShipCountText.setText(model.pass_ship_number + "艘");
    }

    @Override
    public void bindModels(List<RouteEndItemModel> models, int startPosition,
                           @NonNull BaseViewHolder<ItemWaterBusRouteEndBinding> holder) {
    }
}
