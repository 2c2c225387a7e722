/*
 * Binds nearby stations, given as ComplexSearchModel, into item_station rows with icon, name,
 * description and distance. onCreateViewHolder inflates the row into a NearbyStationViewHolder,
 * and bindItem casts the untyped arguments before bindStation fills the views.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemStationBinding;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

import java.util.List;

public class NearbyStationDelegate extends BaseAdapterDelegate {
    public NearbyStationDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @NonNull
    @Override
    protected Class<ComplexSearchModel> getModelClass() {
        // Shares ComplexSearchModel with the complex-search delegate.
        return ComplexSearchModel.class;
    }

    public void bindStation(ComplexSearchModel data,int position, @NonNull NearbyStationViewHolder holder){
        // type 1 selects the bus icon and type 6 the subway icon. Every other type, including 0
        // and unknown codes, falls through to the wharf icon.
        holder.binding.ivIcon.setImageResource(data.type==1? R.drawable.ic_station_bus : data.type==6? R.drawable.ic_station_subway : R.drawable.ic_station_wharf);
        holder.binding.tvStationName.setText(data.name);
        holder.binding.tvDescription.setText(data.description);
        // km is shown exactly as stored, with no unit conversion or formatting.
        holder.binding.tvDistance.setText(data.km);
    }

    public void bindStations(List<ComplexSearchModel> list,int position, @NonNull NearbyStationViewHolder holder){

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, leaving attachment to the RecyclerView.
        ItemStationBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_station, parent, false);
        return new NearbyStationViewHolder(binding);
    }

    @Override
    public void bindItem(Object obj, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindStation((ComplexSearchModel) obj, position, (NearbyStationViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindStations(list, position, (NearbyStationViewHolder) holder);
    }

    /**
     * Keeps the binding so bindStation can reach the row's views directly.
     */
    public class NearbyStationViewHolder extends RecyclerView.ViewHolder{

        public ItemStationBinding binding;

        public NearbyStationViewHolder(ItemStationBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
