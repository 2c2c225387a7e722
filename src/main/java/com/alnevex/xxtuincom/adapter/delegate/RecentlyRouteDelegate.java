/*
 * Renders one recent or collected route per row from a GetRouteCollectionResult, turning its
 * numeric fields into an icon, route name, stops-away text, minutes and direction.
 * onCreateViewHolder inflates item_route and wraps it in a CollectedStationViewHolder. bindItem
 * casts the model and forwards it to bindRoute, which does all the view work. A type_id of 4
 * selects the water icon and, at the end of bindRoute, blanks the arrival fields, so those rows
 * show only name and direction.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.databinding.ItemRouteBinding;

import java.util.List;

public class RecentlyRouteDelegate extends BaseAdapterDelegate {
    @Override
    public void bindItem(Object model, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindRoute((GetRouteCollectionResult) model, position, (CollectedStationViewHolder) holder);
    }

    @Override
    public void bindItems(List model, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindRoutes((List<GetRouteCollectionResult>) model, position, (CollectedStationViewHolder) holder);
    }

    public RecentlyRouteDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<GetRouteCollectionResult> getModelClass() {
        return GetRouteCollectionResult.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemRouteBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_route,
                        parent, false);
        return new CollectedStationViewHolder(binding);
    }

    public void bindRoute(GetRouteCollectionResult data, int position, @NonNull CollectedStationViewHolder holder) {
        holder.binding.ivIcon.setImageResource(data.type_id == 4 ? R.drawable.ic_route_water : R.drawable.ic_route_bus);
        holder.binding.tvRouteName.setText(data.title);

        // count selects one of three texts: below zero clears the field, zero shows a fixed
        // in-station label, and a positive value such as 3 becomes HTML with the 3 drawn in
        // #F85858 between fixed words.
        if (data.count < 0) {
            holder.binding.tvStationCount.setText("");
        } else if (data.count == 0) {
            holder.binding.tvStationCount.setText("已进站");
        } else {
            holder.binding.tvStationCount.
                    setText(Html.fromHtml(String.format("距您 <font color=\"#F85858\">%s</font> 站", data.count)));
        }
        // Zero or negative minutes clear the number and hide the unit with GONE so it takes no
        // space; time 7 shows "7" with the unit visible again, which matters because holders are
        // reused.
        if (data.time <= 0) {
            holder.binding.tvTime.setText("");
            holder.binding.tvTimeUnit.setVisibility(View.GONE);
        } else {
            holder.binding.tvTime.setText(String.format("%d", data.time));
            holder.binding.tvTimeUnit.setText("分");
            holder.binding.tvTimeUnit.setVisibility(View.VISIBLE);
        }
        // Direction prefers dName; otherwise the last '-'-separated part of content is used, so
        // "A-B-C" gives "C", and content without a dash is used whole.
        if (!TextUtils.isEmpty(data.dName)) {
            holder.binding.tvDirection.setText("开往: " + data.dName);
        } else if (!TextUtils.isEmpty(data.content)) {
            String[] strs = data.content.split("-");
            holder.binding.tvDirection.setText("开往: " + strs[strs.length - 1]);
        }

        // This runs after the branches above, so it overrides whatever they set for type 4 rows;
        // moving it earlier would let the count and time show again.
        if (data.type_id == 4) {
            holder.binding.tvTime.setText("");
            holder.binding.tvTimeUnit.setText("");
            holder.binding.tvTimeUnit.setVisibility(View.GONE);
            holder.binding.tvStationCount.setText("");
        }
    }

    public void bindRoutes(List<GetRouteCollectionResult> datas, int position, @NonNull CollectedStationViewHolder holder) {

    }

    public class CollectedStationViewHolder extends RecyclerView.ViewHolder {
        public ItemRouteBinding binding;

        public CollectedStationViewHolder(ItemRouteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
