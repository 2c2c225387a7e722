/*
 * Binds walking plan summaries into list rows and passes taps back to a caller-supplied
 * ItemListener. bindModel fills in the label, a duration from formatDuration and a distance from
 * formatLength. It then sets click handlers on the row layout, the action view and the remove
 * view. The listener is read when a tap happens, so setItemListener can be called before or after
 * rows are bound. With no listener set, a tap on the row only updates selectedPosition.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWalkPlanBinding;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;

import java.util.List;

public class WalkPlanDelegate extends BaseAdapterDelegate {

    /**
     * Position of the last row whose plan layout was tapped; starts at 0.
     */
    private int selectedPosition = 0;

    private ItemListener itemListener;

    public WalkPlanDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    protected Class<WalkPlanModel> getModelClass() {
        return WalkPlanModel.class;
    }

    @Override
    public void bindItem(Object o, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindModel((WalkPlanModel) o, position, (WalkPlanViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindModelList(list, position, (WalkPlanViewHolder) holder);
    }

    public void bindModel(WalkPlanModel model, int position, @NonNull WalkPlanViewHolder holder) {
        WalkPlanModel modelTmp = model;
        holder.binding.labelText.setText(modelTmp.label);
        holder.binding.timeText.setText(formatDuration(modelTmp.time));
        String distance = formatLength(modelTmp.length);
        holder.binding.distanceText.setText(distance);
        // Each handler captures the position and model given at bind time. Binding a recycled
        // holder again replaces its handlers with ones carrying the new row's values.
        holder.binding.planLayout.setOnClickListener(view -> {
            selectedPosition = position;
            if (itemListener != null) {
                itemListener.onItemClick(position, modelTmp);
            }
        });
        holder.binding.actionView.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemAction(position, modelTmp);
            }
        });
        holder.binding.removeView.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemRemove(position, modelTmp);
            }
        });
    }

    public void bindModelList(List<WalkPlanModel> models, int startPosition, @NonNull WalkPlanViewHolder holder) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemWalkPlanBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_walk_plan,
                        parent, false);
        return new WalkPlanViewHolder(binding);
    }

    private String formatDuration(long time) {
        // Treats time as seconds. For 3725 the hour part is 1 and (3725 % 3600) / 60 is 2, giving
        // "1小时2分钟". Leftover seconds are dropped, and a zero hour part is left out, so 125 gives
        // "2分钟".
        long hour = time / (60 * 60);
        long minute = time % (60 * 60) / 60;
        return (hour == 0 ? "" : hour + "小时") + minute + "分钟";
    }

    private String formatLength(float distance) {
        // Below 1000 the int cast of km is 0, so the raw float is shown in metres: 850 gives
        // "850.0米". From 1000 up the value is shown in kilometres to two decimals: 1234 gives
        // "1.23公里".
        float km = distance / 1000;
        return ((int) km == 0) ? distance + "米" : String.format("%.2f公里", km);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    class WalkPlanViewHolder extends RecyclerView.ViewHolder {

        public ItemWalkPlanBinding binding;

        public WalkPlanViewHolder(ItemWalkPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 步行路线Item事件接口
     */
    public interface ItemListener {

        /**
         * The three callbacks get the bound position and model for a tap on the row, the action
         * view and the remove view, in that order.
         */
        void onItemClick(int pos, WalkPlanModel model);

        void onItemAction(int pos, WalkPlanModel model);

        void onItemRemove(int pos, WalkPlanModel model);
    }
}
