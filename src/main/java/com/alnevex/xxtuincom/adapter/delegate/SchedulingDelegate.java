/*
 * Binds one bus of a schedule list: the vehicle's number and a service-type label with a matching
 * icon. It plugs into ViewHolderAdapterDelegate, which calls createBinding once per new row and
 * bindModel on every bind. getModelClass tells the base class to claim SchedulingModel items.
 * setBusType is the single place that maps a service type id to its text and drawable.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemSchedulingBinding;
import com.alnevex.xxtuincom.ui.realbus.model.SchedulingModel;

import java.util.List;

public class SchedulingDelegate extends ViewHolderAdapterDelegate<SchedulingModel, ItemSchedulingBinding> {
    private Activity activity;
    /**
     * Built from the Activity in the constructor and used by createBinding; it has the same name
     * as the base class field, and code in this class refers to this one.
     */
    protected final LayoutInflater mLayoutInflater;

    public SchedulingDelegate(Activity context, int viewType) {
        super(context, viewType);
        activity = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected Class<SchedulingModel> getModelClass() {
        return SchedulingModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_scheduling,
                        null, false);
    }

    @Override
    public void bindModel(SchedulingModel model, int position, @NonNull BaseViewHolder<ItemSchedulingBinding> holder) {
        holder.binding.tvCarNumber.setText(model.carnumber);
        // The value from Integer.valueOf is unboxed into setBusType's int parameter, which picks
        // both the label and the icon.
        setBusType(Integer.valueOf(model.serviceTypeId), holder.binding.tvBusType, holder.binding.ivBusType);
    }

    private void setBusType(int serviceTypeId, TextView textView, ImageView imageView) {
        // Ids 1 and 8 give the ordinary label with ic_bus, and 3, 7 and 9 give the express label
        // with ic_fastbus. Any other id, including 0 or a negative, falls to the default
        // short-line label with ic_shortbus.
        switch (serviceTypeId) {
            case 1:
                textView.setText("普通");
                imageView.setImageResource(R.drawable.ic_bus);
                break;
            case 3:
                textView.setText("快线");
                imageView.setImageResource(R.drawable.ic_fastbus);
                break;
            case 7:
                textView.setText("快线");
                imageView.setImageResource(R.drawable.ic_fastbus);
                break;
            case 8:
                textView.setText("普通");
                imageView.setImageResource(R.drawable.ic_bus);
                break;
            case 9:
                textView.setText("快线");
                imageView.setImageResource(R.drawable.ic_fastbus);
                break;
            default:
                textView.setText("短线");
                imageView.setImageResource(R.drawable.ic_shortbus);
                break;
        }

    }

    @Override
    public void bindModels(List<SchedulingModel> models, int position, @NonNull BaseViewHolder<ItemSchedulingBinding> holder) {

    }


}
