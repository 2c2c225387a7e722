/*
 * Binds one stop of a vehicle's schedule detail: the stop name plus a status line whose wording
 * and colour depend on the row position and the status value. Position 0 is the departure row and
 * shows the departure label followed by the raw status in the highlight colour. Every later row
 * parses status as minutes and, in grey, shows a passed, arrived or minutes-until text. The base
 * ViewHolderAdapterDelegate supplies creation and dispatch; this class only inflates
 * item_schedulingdetail and fills it.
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
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemSchedulingdetailBinding;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingDetailModel;

import java.util.List;

public class SchedulingDetialDelegate extends ViewHolderAdapterDelegate<SchedulingDetailModel, ItemSchedulingdetailBinding> {
    /**
     * Used for getResources to resolve the two status colours.
     */
    private Activity activity;
    protected final LayoutInflater mLayoutInflater;

    public SchedulingDetialDelegate(Activity context, int viewType) {
        super(context, viewType);
        this.activity = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected Class<SchedulingDetailModel> getModelClass() {
        return SchedulingDetailModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_schedulingdetail,
                        null, false);
    }

    @Override
    public void bindModel(SchedulingDetailModel model, int position, @NonNull BaseViewHolder<ItemSchedulingdetailBinding> holder) {
        holder.binding.tvStationName.setText(model.name);
        if (position == 0) {
            holder.binding.tvStatus.setText("预计发车" + model.status);
            holder.binding.tvStatus.setTextColor(activity.getResources().getColor(R.color.color_fb7b3a));
        } else {
            holder.binding.tvStatus.setTextColor(activity.getResources().getColor(R.color.color_888888));
            // status is parsed again on each comparison; a negative number marks the stop as
            // passed and zero as in station.
            if (Integer.valueOf(model.status) < 0) {
                holder.binding.tvStatus.setText("已过站");
            } else if (Integer.valueOf(model.status) == 0) {
                holder.binding.tvStatus.setText("已进站");
            } else {
                String s = model.status+"分钟后到达此站";
                SpannableString styleString = new SpannableString(s);
                ForegroundColorSpan span;
                span = new ForegroundColorSpan(Color.argb(0xff, 0xf6, 0x6f, 0x40));
                // The span end depends on the digit count so that the number and its two-character
                // minute word are coloured: status 5 colours indices 0 to 3, "5分钟", while status
                // 25 needs 0 to 4 to cover "25分钟".
                if (Integer.valueOf(model.status) > 10) {
                    styleString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    styleString.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.binding.tvStatus.setText(styleString);
            }

        }
    }

    @Override
    public void bindModels(List<SchedulingDetailModel> models, int position, @NonNull BaseViewHolder<ItemSchedulingdetailBinding> holder) {

    }
}
