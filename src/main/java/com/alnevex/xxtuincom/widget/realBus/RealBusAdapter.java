/*
 * Turns a list of route stops into RecyclerView rows. Each row is inflated from item_realbus
 * through data binding and styled by the stop's position value as first, last (with a footer) or
 * middle. A full bind attaches the stop model, stores its 1-based index and wires icon, alert and
 * row clicks to the optional listeners. Clicking a row moves the selection by rewriting select
 * values on up to four stops and notifying them with a payload. The payload sends those rows to
 * the partial bind, which refreshes only selection, bus icons, near-bus items, counts and alert
 * state from the model already bound. setRouteList must run before the RecyclerView asks for the
 * item count.
 */
package com.alnevex.xxtuincom.widget.realBus;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.bus.model.StationBusModel;
import com.alnevex.xxtuincom.databinding.ItemRealbusBinding;

import java.util.ArrayList;
import java.util.List;

public class RealBusAdapter extends RecyclerView.Adapter<RealBusAdapter.RealBusViewHolder> {

    /**
     * Last stop seen as selected during a full bind, or moved here by a row click; the click
     * handler compares against it to ignore repeat clicks on the same row.
     */
    private RouteModel selectedRoute;

    /**
     * Backing list; setRouteList keeps the caller's list object itself, so changes made to it
     * appear here once the adapter is notified.
     */
    private List<RouteModel> mList;

    private LayoutInflater mLayoutInflater;


    private LeftBusIconListener leftBusIconListener;

    private RealBusItemListener itemListener;

    private RealBusAlertListener alertListener;

    public RealBusAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
        // With stable ids on, getItemId returns the position, so an id follows the slot rather
        // than the stop in it.
        setHasStableIds(true);
    }

    public void setLeftBusIconListener(LeftBusIconListener leftBusIconListener){
        this.leftBusIconListener = leftBusIconListener;
    }

    public void setItemListener(RealBusItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setAlertListener(RealBusAlertListener alertListener){
        this.alertListener = alertListener;
    }

    public final void setRouteList(List<RouteModel> mList){
        this.mList = mList;
    }

    protected static final class RealBusViewHolder extends RecyclerView.ViewHolder{

        private ItemRealbusBinding binding;
        public RealBusViewHolder(ItemRealbusBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Every view type inflates the same layout and differs only in the row view's position style.
     * Type 1 gives 1, type 2 gives -1 plus a visible footer, and any other type, including 3 from
     * getItemViewType, gives 0.
     */
    @Override
    public RealBusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemRealbusBinding binding = null;
        if(viewType == 1){
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            binding.realBusView.setPosition(1);
        }else if(viewType == 2){
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            binding.realBusView.setPosition(-1);
            binding.footerView.setVisibility(View.VISIBLE);
        }else{
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_realbus, parent, false);
            binding.realBusView.setPosition(0);
        }

        return new RealBusViewHolder(binding);
    }

    /**
     * Non-empty payloads come from the click handler's notifyItemChanged calls. This path reads
     * the model stored in the binding at the last full bind rather than looking it up by position,
     * and pushes only the changed visual state to the row view. An empty payload list falls back
     * to the full bind.
     */
    @Override
    public void onBindViewHolder(RealBusViewHolder holder, int position, List<Object> payloads) {

        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
            return;
        }

        RouteModel model = holder.binding.getRouteModel();
        holder.binding.realBusView.setSelect(model.getSelect());

        // The selected flag picks the icon variant for the stop's own bus, while the
        // between-stations icon is always asked for with false.
        holder.binding.realBusView.setLeftStationIconDrawable(RouteModel.getBusIconRes(model.getRunBusType(), model.isSelected()));
        holder.binding.realBusView.setLeftPassStationIconDrawable(RouteModel.getBusIconRes(model.getRunBusPassType(), false));

        holder.binding.realBusView.setNearBusItems(model.getStatusTexts(), model.getBusNumbers(), model.getCounts(), model.getCrowdLevels());

        holder.binding.realBusView.setRunBusCount(model.getRunBusCount());
        holder.binding.realBusView.setRunBusPassCount(model.getRunBusPassCount());
        holder.binding.realBusView.setRingAlertEnalbe(model.getAlert());

        L.d("onBindViewHolder", "车辆图标信息" + model.getRunBusType() + "站点名称 ： " + model.getName() + model);

        L.d("onBindViewHolder", "特定刷新" + (payloads.size() > 0 ? payloads.get(0) : ""));

    }

    /**
     * Looks the stop up by the holder's current adapter position and numbers it from 1, so
     * position 4 gets "5". It binds at once so the row is drawn with current data, and records the
     * stop as the selection when its model says it is selected.
     */
    @Override
    public void onBindViewHolder(final RealBusViewHolder holder, int position) {

        final RouteModel model = getRouteAt(holder.getAdapterPosition());

        model.setIndex(String.valueOf(holder.getAdapterPosition() + 1));

        holder.binding.setRouteModel(model);
        holder.binding.executePendingBindings();

        if(model.isSelected()){
            selectedRoute = model;
        }

        // Each listener re-reads getAdapterPosition at click time, so it acts on the stop now in
        // that row rather than the one bound earlier; a click with no listener set does nothing.
        holder.binding.realBusView.setLeftBusIconClickListener(v -> {

            final RouteModel selectRouteModel = getRouteAt(holder.getAdapterPosition());

            if(null != leftBusIconListener){
                leftBusIconListener.onLeftBusIconClick(selectRouteModel.getStationBusModels());
            }
        });

        holder.binding.realBusView.setRingAlertClickListener(v -> {

            final RouteModel selectRouteModel = getRouteAt(holder.getAdapterPosition());

            if(null != alertListener){
                alertListener.onAlertClick(selectRouteModel, holder.getAdapterPosition());
            }

        });

        holder.binding.realBusView.setLeftPassBusIconClickListener(v -> {

            final RouteModel selectRouteModel = getRouteAt(holder.getAdapterPosition());

            if(null != leftBusIconListener){
                leftBusIconListener.onLeftPassBusIconClick(selectRouteModel.getBetweenStationBusModels());
            }

        });

        // Moves the selection to this row and returns early when the row already holds the
        // selected stop. Expects selectedRoute to have been set by an earlier bind or click.
        holder.binding.getRoot().setOnClickListener(v -> {

            if(selectedRoute == getRouteAt(holder.getAdapterPosition())){
                return;
            }

            //将上一个item设置成未选择
            final RouteModel lastRoute  = getSelectedRoute();
            lastRoute.setSelect(0);
            // The stored index is 1-based, so subtracting one gives the old selection's adapter
            // position.
            int preIndex = Integer.valueOf(lastRoute.getIndex()) - 1;

            //将当前item设置成选择
            int index = holder.getAdapterPosition();
            final RouteModel currentRoute = getRouteAt(index);
            selectedRoute = currentRoute;

            // next is the row above the old selection, which is reset to 0; previous is the row
            // above the new selection, which is marked -1. Example: old at 4 and a click on 7 set
            // row 3 to 0, row 6 to -1, row 4 to 0 and row 7 to 1.
            int next = preIndex - 1;
            int previous = index - 1;

            if(next >= 0) {
                RouteModel nextRoute = getRouteAt(next);
                nextRoute.setSelect(0);
                notifyItemChanged(next, 0);
            }

            // When the click lands directly below the old selection, previous equals preIndex, so
            // the old stop ends at -1 rather than the 0 set above it.
            if(previous >= 0) {
                RouteModel previousRoute = getRouteAt(previous);
                previousRoute.setSelect(-1);
                notifyItemChanged(previous, -1);
            }

            // Set after the other rows so it wins when the clicked row is also next, for example
            // old at 4 and a click on 3.
            currentRoute.setSelect(1);

            // Passing payloads sends these rows through the partial bind instead of a full rebind.
            notifyItemChanged(preIndex, 0);
            notifyItemChanged(index, 1);

            L.d("RouteModel", "刷新点:" + next + " " + "刷新点:" + previous + " " + "刷新点:" + index + " " + "刷新点:" + preIndex);

            L.d("RealBusFragment", "OnClick");

            // The listener receives the clicked stop and its position after all row updates have
            // been queued.
            if(null != itemListener){
               itemListener.onItemClick(currentRoute, index);
            }


        });

    }

    /**
     * Re-applies the position style from the bound model with the same mapping as
     * onCreateViewHolder: 0, 1, or -1 with the footer shown.
     */
    @Override
    public void onViewDetachedFromWindow(RealBusViewHolder holder) {

        super.onViewDetachedFromWindow(holder);

        if(holder.binding.getRouteModel().getPosition() == 0){
            holder.binding.realBusView.setPosition(0);
        }else if(holder.binding.getRouteModel().getPosition() == 1){
            holder.binding.realBusView.setPosition(1);
        }else{
            holder.binding.realBusView.setPosition(-1);
            holder.binding.footerView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Maps the stop's position value to a view type: 1 to 1, -1 to 2, and 0 or any other value to
     * 3.
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = 0;

        RouteModel model = getRouteAt(position);

        switch (model.getPosition()){
            case 1:
                viewType = 1;
                break;
            case -1:
                viewType = 2;
                break;
            case 0:
                viewType = 3;
                break;
            default:
                viewType = 3;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public final RouteModel getSelectedRoute() {
        return selectedRoute;
    }

    public final List<RouteModel> getRouteList() {
        return mList;
    }

    final RouteModel getRouteAt(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Receives the stop of a clicked row and its adapter position.
     */
    public interface RealBusItemListener{
        void onItemClick(RouteModel selectRouteModel, int index);
    }

    /**
     * Receives a stop's bus lists: getStationBusModels for the left icon and
     * getBetweenStationBusModels for the pass icon.
     */
    public interface LeftBusIconListener{
        void onLeftBusIconClick(ArrayList<StationBusModel> models);

        void onLeftPassBusIconClick(ArrayList<StationBusModel> betweenBuses);
    }

    /**
     * Receives the stop whose alert icon was tapped and its adapter position at click time.
     */
    public interface RealBusAlertListener{
        void onAlertClick(RouteModel routeModel, int position);
    }
}
