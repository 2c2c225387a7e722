/*
 * Binds a MapSearchLocationModel into an item_mapsearch_location row that shows the location text
 * and a submit button. Tapping the button ends the hosting Activity with result code 100. The
 * result carries the location name and a LatLng built from the model's lat and lon, so the screen
 * that started this Activity receives the chosen point.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemMapsearchLocationBinding;
import com.alnevex.xxtuincom.ui.search.model.MapSearchLocationModel;

import java.util.List;

public class MapSearchLocationDelegate extends ViewHolderAdapterDelegate<MapSearchLocationModel,ItemMapsearchLocationBinding>{
    /**
     * Needed both to inflate the row and to set the result and finish on click.
     */
    private Activity activity;
    public MapSearchLocationDelegate(Activity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;

    }

    @NonNull
    @Override
    protected Class<MapSearchLocationModel> getModelClass() {
        return MapSearchLocationModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent){
        ItemMapsearchLocationBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(activity), R.layout.item_mapsearch_location,parent, false);
        return binding;
    }

    @Override
    public void bindModel(MapSearchLocationModel model, int position, @NonNull BaseViewHolder<ItemMapsearchLocationBinding> holder) {
        holder.binding.tvLocation.setText(model.location);
        holder.binding.btnSubmit.setText("设为目标点");
        // The listener captures this bind's model, so a recycled row always reports the location
        // it currently shows.
        holder.binding.btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("location_name",model.location);
            // LatLng takes latitude first, then longitude.
            intent.putExtra("location_latlng",new LatLng(model.lat,model.lon));
            // setResult must come before finish so that the result is delivered with the closing
            // Activity.
            activity.setResult(100,intent);
            activity.finish();

        });

    }

    @Override
    public void bindModels(List<MapSearchLocationModel> list, int position, @NonNull BaseViewHolder<ItemMapsearchLocationBinding> holder) {

    }
}
