/*
 * Renders one bus or subway leg of a transfer plan from a BusPlanBusModel: line name, boarding and
 * alighting stations, stop count, an icon chosen by line type, and a collapsible list of passed
 * stations. Tapping the others layout opens a line picker shared by every row, and a pick rewrites
 * the model's line fields in place and asks the owner, through NotifyItemChangeListener, to
 * refresh that row. Tapping the title forwards non-subway legs to IntentToRealBusListener.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemBusPlanBusBinding;
import com.alnevex.xxtuincom.databinding.ItemBusPlanPassStationBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.transferplan.BusLineSelectFragment;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanBusModel;

import java.util.List;

public class BusPlanBusDelegate extends BaseAdapterDelegate<BusPlanBusModel, BusPlanBusDelegate.BusPlanBusViewHolder> {
    private AppActivity activity;
    /**
     * The constructor creates one picker that serves all rows, and each tap reinstalls its select
     * listener, so a pick applies to the row tapped last.
     */
    private BusLineSelectFragment busLineSelectFragment;
    private NotifyItemChangeListener notifyItemChangeListener;
    private IntentToRealBusListener intentToRealBusListener;

    public BusPlanBusDelegate(AppActivity activity, int viewType) {
        super(activity, viewType);
        this.activity = activity;
        busLineSelectFragment = BusLineSelectFragment.newInstance();
    }

    @NonNull
    @Override
    protected Class<BusPlanBusModel> getModelClass() {
        return BusPlanBusModel.class;
    }

    @Override
    public void bindItem(BusPlanBusModel model, int position, @NonNull BusPlanBusViewHolder holder) {
        holder.binding.nameText.setText(model.busLineName);
        // The alternatives entry shows only when busLines holds more than one line.
        holder.binding.othersLayout.setVisibility(model.busLines.size() > 1 ? View.VISIBLE : View.GONE);

        // Entrance and exit names are added in parentheses when present, so station X with
        // entrance A shows as X(A), and an empty name adds nothing.
        String entranceStr = TextUtils.isEmpty(model.entranceName) ? "" : "(" + model.entranceName + ")";
        String exitStr = TextUtils.isEmpty(model.exitName) ? "" : "(" + model.exitName + ")";
        holder.binding.startText.setText(model.departureStation.getBusStationName() + entranceStr);
        holder.binding.endText.setText(model.arrivalStation.getBusStationName() + exitStr);
        holder.binding.passNumText.setText("途经" + model.passStationNum + "站");
        // The line type chooses the icon: a type containing 地铁 gets the subway icon, and any other
        // type gets the bus icon.
        holder.binding.typeImage.setImageResource(model.busLineType.contains("地铁") ? R.drawable.ic_bus_plan_subway : R.drawable.ic_bus_plan_bus);

        // Holders are recycled, so station views from an earlier bind are removed before this
        // model's stations are added.
        holder.binding.passStationsLayout.removeAllViews();
        if (model.passStations != null && model.passStations.size() > 0) {
            for (BusStationItem item : model.passStations) {
                holder.binding.passStationsLayout.addView(createStationView(holder.binding.passStationsLayout, item));
            }
        }

        // Each bind starts with the list collapsed; the handler below toggles it by reading its
        // current visibility.
        holder.binding.passStationsLayout.setVisibility(View.GONE);
        holder.binding.showStationsLayout.setOnClickListener(v -> {
            boolean isShow = holder.binding.passStationsLayout.getVisibility() == View.VISIBLE;
            holder.binding.passStationsLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
            holder.binding.showImage.setImageResource(isShow ? R.drawable.ic_arrow_down_gray : R.drawable.ic_arrow_up_gray);
        });
        holder.binding.othersLayout.setOnClickListener(v -> {
            busLineSelectFragment.showWithLines(activity.getSupportFragmentManager(), BusPlanBusDelegate.class.getSimpleName(), model.busLineName, model.busLines);
            // This listener replaces any listener left by another row, and the picked index is
            // used to index this model's busLines.
            busLineSelectFragment.setSelectListener(pos -> {
                RouteBusLineItem item = model.busLines.get(pos);
                model.busLineName = item.getBusLineName();
                model.busLineType = item.getBusLineType();
                model.departureStation = item.getDepartureBusStation();
                model.arrivalStation = item.getArrivalBusStation();
                model.passStationNum = item.getPassStationNum();
                model.passStations = item.getPassStations();
                // The refresh uses getAdapterPosition at pick time, not the bind position, since
                // rows may have moved; with no listener set, the changed model shows only on its
                // next bind.
                if (notifyItemChangeListener != null) {
                    notifyItemChangeListener.onItemChanged(holder.getAdapterPosition());
                }
            });
        });
        holder.binding.planTitleLayout.setOnClickListener(v -> {
            // Real-time requests are skipped for line types containing 地铁 and when no listener is
            // set.
            if (intentToRealBusListener != null && !model.busLineType.contains("地铁")) {
                intentToRealBusListener.onRealBusRequested(model);
            }
        });
    }

    @Override
    public void bindItems(List<BusPlanBusModel> items, int position, @NonNull BusPlanBusViewHolder holder) {

    }

    private View createStationView(ViewGroup parent, BusStationItem item) {
        // Each station row is inflated against the stations layout but not attached, because
        // bindItem adds it.
        ItemBusPlanPassStationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_plan_pass_station, parent, false);
        binding.stationText.setText(item.getBusStationName());
        return binding.getRoot();
    }

    public void setNotifyItemChangeListener(NotifyItemChangeListener listener) {
        this.notifyItemChangeListener = listener;
    }

    public void setIntentToRealBusListener(IntentToRealBusListener listener) {
        this.intentToRealBusListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemBusPlanBusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_plan_bus, parent, false);
        return new BusPlanBusViewHolder(binding);
    }

    public interface NotifyItemChangeListener {
        void onItemChanged(int index);
    }

    public interface IntentToRealBusListener {
        void onRealBusRequested(BusPlanBusModel model);
    }

    /**
     * The holder keeps the generated binding so bindItem can reach the row's views directly.
     */
    public class BusPlanBusViewHolder extends RecyclerView.ViewHolder {
        public ItemBusPlanBusBinding binding;

        public BusPlanBusViewHolder(ItemBusPlanBusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
