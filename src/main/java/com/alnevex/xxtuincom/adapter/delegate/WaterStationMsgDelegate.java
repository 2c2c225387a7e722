/*
 * Binds one route row for a water bus station: a fixed ship icon, the route name, a direction cut
 * from the model's dn string and the rt text. createBinding inflates item_water_station_msg
 * without a parent, and bindModel fills those views each time a holder is bound.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.waterbus.model.StationRouteModel;
import com.alnevex.xxtuincom.databinding.ItemWaterStationMsgBinding;

import java.util.List;

/**
 * 轮渡-方向线路详情页Item
 */
public class WaterStationMsgDelegate extends ViewHolderAdapterDelegate<StationRouteModel, ItemWaterStationMsgBinding> {


    private Activity activity;


    /**
     * Requires an Activity rather than a plain Context. It is passed to the base class and also
     * kept in activity.
     */
    public WaterStationMsgDelegate(Activity context, int layoutResId) {
        super(context, layoutResId);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<StationRouteModel> getModelClass() {
        return StationRouteModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_station_msg, null, false);
    }

    @Override
    public void bindModel(StationRouteModel model, int position,
                          @NonNull BaseViewHolder<ItemWaterStationMsgBinding> holder) {
        // The icon is set on every bind, so every row shows the same ship drawable.
        holder.binding.shipIcon.setImageResource(R.drawable.ship);

        holder.binding.routeNameText.setText(model.route_name);

        // The piece after the first "-", up to any next one, is shown as the direction; for
        // example, "A-B" shows "B". Without a "-" the whole of dn is shown.
        String[] split = model.dn.split("-");
        holder.binding.directionText.setText(split[split.length > 1 ? 1 : 0]);

        // rt is shown as given, with no formatting.
        holder.binding.rtText.setText(model.rt);

    }

    @Override
    public void bindModels(List<StationRouteModel> models, int startPosition,
                           @NonNull BaseViewHolder<ItemWaterStationMsgBinding> holder) {

    }
}
