/*
 * Shows driving route plans as a horizontal row of selectable cards in item_drive_plan. Each card
 * gets a label, distance and duration. The delegate holds the selected index and a reference to
 * the adapter: the adapter's item count sets each card's width, and a click records the index,
 * tells the listener and redraws the whole list. Width is computed when the holder is created and
 * again on each bind, because the item count can change after a holder exists.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxtuincom.databinding.ItemDrivePlanBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.transferplan.model.DrivePlanModel;

import java.util.List;

public class DrivePlanDelegate extends BaseAdapterDelegate {
    /**
     * Index of the highlighted card. It starts at 0, so the first plan is selected until a click
     * or setSelectedPosition changes it.
     */
    private int selectedPosition = 0;
    private BaseRecyclerViewAdapter adapter;
    private ItemSelectedListener itemSelectedListener;

    public DrivePlanDelegate(Context context, int layoutId, BaseRecyclerViewAdapter adapter) {
        super(context, layoutId);
        this.adapter = adapter;
    }

    @NonNull
    @Override
    protected Class<DrivePlanModel> getModelClass() {
        return DrivePlanModel.class;
    }

    public void bindPlan(DrivePlanModel item,int position, @NonNull DrivePlanViewHolder holder){
        // Labels are 1-based, e.g. position 0 shows "方案1".
        String tvName = "方案"+(position+1);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.binding.rootLayout.getLayoutParams();
        int itemCount = adapter.getItemCount();
        // No items gives MATCH_PARENT. One or two items split the screen evenly. Three or more
        // each get a third of the screen, so the row scrolls. For example, a 1080px screen with 2
        // items gives 540px, and with 5 items gives 360px.
        layoutParams.width = itemCount <= 0? ViewGroup.LayoutParams.MATCH_PARENT : itemCount<3? AppTool.getScreenWidth(holder.binding.getRoot().getContext())/itemCount : AppTool.getScreenWidth(holder.binding.getRoot().getContext())/3;
        holder.binding.rootLayout.setLayoutParams(layoutParams);
        holder.binding.tvName.setText(tvName);
        String distance = formatDistance(item.length);
        holder.binding.tvDistance.setText(distance);
        long time = item.time;
        holder.binding.tvTime.setText(formatDuration(time));
        // Only the card whose position equals selectedPosition is drawn selected.
        holder.binding.rootLayout.setSelected(position == selectedPosition);
        // The lambda captures the position at bind time. notifyDataSetChanged rebinds every card
        // so the previous selection clears.
        holder.binding.rootLayout.setOnClickListener(v -> {
            selectedPosition = position;
            if(itemSelectedListener!=null) itemSelectedListener.onItemSelected(position,item);
            adapter.notifyDataSetChanged();
        });

    }

    public void bindPlans(List<DrivePlanModel> list,int position, @NonNull DrivePlanViewHolder holder){

    }


    /**
     * Does not refresh the list. The caller must notify the adapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemDrivePlanBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_drive_plan, parent, false);
        //设置每个item的宽度
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)binding.rootLayout.getLayoutParams();
        int itemCount = adapter.getItemCount();
        layoutParams.width = itemCount <= 0? ViewGroup.LayoutParams.MATCH_PARENT : itemCount<3? AppTool.getScreenWidth(parent.getContext())/itemCount : AppTool.getScreenWidth(parent.getContext())/3;
        binding.rootLayout.setLayoutParams(layoutParams);
        return new DrivePlanViewHolder(binding);
    }

    @Override
    public void bindItem(Object obj, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindPlan((DrivePlanModel) obj, position, (DrivePlanViewHolder) holder);

    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindPlans(list, position, (DrivePlanViewHolder) holder);
    }

    class DrivePlanViewHolder extends RecyclerView.ViewHolder{
        public ItemDrivePlanBinding binding;
        public DrivePlanViewHolder(ItemDrivePlanBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Treats time as seconds and drops leftover seconds, e.g. 3725 gives "1小时2分钟" and 59 gives
     * "0分钟". Hours are omitted when zero.
     */
    private String formatDuration(long time){
        long h = time/3600;
        long s = time%3600/60;
        return (h==0? "" : h+"小时")+s+"分钟";
    }
    /**
     * Under 1000 the raw float is printed in metres, e.g. 850 gives "850.0米". Otherwise kilometres
     * are shown with two decimals, e.g. 12345 gives "12.35公里".
     */
    private String formatDistance(float length){
        float d = length/1000;
        return (int)d==0? length+"米" : String.format("%.2f公里",d);
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface ItemSelectedListener{
        void onItemSelected(int position, DrivePlanModel model);
    }
}
