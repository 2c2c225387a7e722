/*
 * Binds AMap bus route results (BusPath) to item_bus_plan rows. setPaths copies the list in and
 * refreshes; the RecyclerView then makes holders through createItemHolder and fills them through
 * bindItem. Each row shows the chained bus line names, total time, fare and walking distance, and
 * only the first row shows the tip label. A row tap hands its BusPath and position to the listener
 * from setOnItemClickListener, so that listener has to be set before rows are tapped.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class NewBusPlanAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BusPath> paths;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BusPath path, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place this adapter makes holders.
        bindItem((BusPlanHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public NewBusPlanAdapter(Context context) {
        paths = new ArrayList<>();
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    public BusPlanHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bus_plan, parent, false);
        return new BusPlanHolder(itemView);
    }

    public void bindItem(@NonNull BusPlanHolder holder, int position) {
        ItemBusPlanBinding binding = holder.binding;
        BusPath busPath = paths.get(position);
        String spendTime = formatDuration(busPath.getDuration());
        String fare = busPath.getCost() + "元";
        String walkDistance = formatWalkDistance(busPath.getWalkDistance());
        CharSequence busLineText = buildBusLineText(busPath.getSteps());
        binding.linesText.setText(busLineText);
        binding.spendTimeText.setText(spendTime);
        binding.fareText.setText(fare);
        binding.walkDistanceText.setText(walkDistance);
        // show tips label for first item of list
        binding.tipText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The listener gets the position captured when the row was last bound, which is that row's
        // index in paths at that time.
        binding.getRoot().setOnClickListener(view -> {
            itemClickListener.onItemClick(busPath, position);
        });
    }

    public void setPaths(List<BusPath> paths) {
        // The adapter copies the paths into its own list, so later changes to the caller's list do
        // not show until setPaths is called again.
        this.paths.clear();
        this.paths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class BusPlanHolder extends RecyclerView.ViewHolder {
        public ItemBusPlanBinding binding;

        public BusPlanHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Builds text such as "A/B" + separator + "C". Alternative lines within one step are joined by
     * "/", and consecutive steps are joined by the R.string.to text. Steps with no bus lines are
     * skipped, so a path without any bus step gives empty text.
     */
    private SpannableStringBuilder buildBusLineText(List<BusStep> steps) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        for (BusStep step : steps) {
            if (step.getBusLines() == null || step.getBusLines().size() <= 0) {
                continue;
            }
            String lines = "";
            for (int i = 0; i < step.getBusLines().size(); i++) {
                RouteBusLineItem busLineItem = step.getBusLines().get(i);
                // Keeps text up to and including the last ")" of the line name. With no ")" the
                // whole name is kept.
                int endIndex = busLineItem.getBusLineName().lastIndexOf(")");
                String line = endIndex < 0 ? busLineItem.getBusLineName() : busLineItem.getBusLineName().substring(0, endIndex + 1);
                line = AppTool.stripTrailingBrackets(line);
                if (i == step.getBusLines().size() - 1) {
                    lines = lines + line;
                } else {
                    lines = lines + line + "/";
                }
            }
            // The separator goes only between steps, never before the first step that has lines.
            if (ss.length() == 0) {
                ss.append(lines);
            } else {
                ss.append(mContext.getString(R.string.to));
                // The span start is worked back from the new length, so the span covers exactly
                // the separator just appended and gives it the app's typeface.
                ss.setSpan(
                        new CustomTypefaceSpan("", MyApplication.get().getTypeFace()),
                        ss.length() - mContext.getString(R.string.to).length(),
                        ss.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                ss.append(lines);
            }
        }
        return ss;
    }

    /**
     * Treats duration as seconds. For 3725 the hours are 3725 / 3600 = 1 and the minutes are 3725
     * % 3600 / 60 = 2, giving "1小时2分钟". Below one hour the hours part is dropped, so 1800 gives
     * "30分钟".
     */
    private String formatDuration(long duration) {
        long minutes = duration % 3600 / 60;
        long hours = duration / 3600;
        return ((hours == 0 ? "" : hours + "小时") + minutes + "分钟");
    }

    /**
     * Under 1000 the float is printed as metres as it stands, so 850 gives "步行850.0米". From 1000
     * up it is shown in kilometres with two decimals, so 2500 gives "步行2.50公里".
     */
    private String formatWalkDistance(float distance) {
        float km = distance / 1000;
        if ((int) km == 0) {
            return "步行" + distance + "米";
        }
        return String.format("步行%.2f公里", km);
    }
}
