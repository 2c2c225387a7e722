/*
 * Shows one route arriving at a station: route name, terminal stop, minutes remaining and how many
 * stops away the vehicle is. bindModel branches on remain_station: -1 means not yet departed, 0
 * means in station, positive values are counts, and any other value hides the figures. Each branch
 * sets the unit text and both visibilities itself, because recycled holders keep whatever the last
 * bind left. Inflation uses the base class's shared LayoutInflater.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemStationMsgBinding;
import com.alnevex.xxtuincom.ui.station.model.StationMsgModel;

import java.util.List;

public class StationMsgDelegate extends ViewHolderAdapterDelegate<StationMsgModel, ItemStationMsgBinding> {
    private Activity activity;

    public StationMsgDelegate(Activity context, int viewType) {
        super(context, viewType);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<StationMsgModel> getModelClass() {
        return StationMsgModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_station_msg,
                        null, false);
    }

    @Override
    public void bindModel(StationMsgModel model, int position, @NonNull BaseViewHolder<ItemStationMsgBinding> holder) {
        holder.binding.tvRouteName.setText(model.route_name);
        holder.binding.tvEndStation.setText(model.end_station);
        // Negative or zero minutes show as "0"; the branches below may overwrite this value.
        holder.binding.tvRemainTime.setText(model.remain_time > 0 ? String.valueOf(model.remain_time) : "0");
        if (model.remain_station > 0) {
            String s = "距离本站" + model.remain_station + "站";
            SpannableString styleString = new SpannableString(s);
            // The span runs from index 4, just after the four-character prefix, to one before the
            // end, so only the count is red: remain_station 12 gives a 7-character string and
            // colours indices 4 to 6 (end exclusive), the "12".
            styleString.setSpan(new ForegroundColorSpan(Color.RED), 4, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvRemainStation.setText(styleString);
            holder.binding.tvTimeUnit.setText("分");
            holder.binding.tvRemainTime.setVisibility(View.VISIBLE);
            holder.binding.tvRemainStation.setVisibility(View.VISIBLE);

        } else if (model.remain_station == -1) {
            holder.binding.tvRemainTime.setText("--");
            holder.binding.tvTimeUnit.setText("");
            holder.binding.tvRemainStation.setText("尚未发车");
            holder.binding.tvRemainTime.setVisibility(View.VISIBLE);
            holder.binding.tvRemainStation.setVisibility(View.VISIBLE);
        } else if (model.remain_station == 0) {
            holder.binding.tvRemainTime.setText("0");
            holder.binding.tvRemainStation.setText("已进站");
            holder.binding.tvTimeUnit.setText("分");
            holder.binding.tvRemainTime.setVisibility(View.VISIBLE);
            holder.binding.tvRemainStation.setVisibility(View.VISIBLE);
        } else {
            // Any other value, such as -2, hides the minutes and stop text with INVISIBLE, which
            // keeps their space in the layout, unlike GONE.
            holder.binding.tvTimeUnit.setText("");
            holder.binding.tvRemainTime.setVisibility(View.INVISIBLE);
            holder.binding.tvRemainStation.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void bindModels(List<StationMsgModel> models, int position, @NonNull BaseViewHolder<ItemStationMsgBinding> holder) {

    }
}
