/*
 * Binds a MapSearchResultModel into an item_mapsearch_result row showing a name, a location and a
 * submit button. Tapping the button ends the hosting Activity with result code 100. The result
 * carries the location text under "location_name" and a LatLng under "location_latlng", which
 * returns the point to the screen that opened this one.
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
import com.alnevex.xxtuincom.databinding.ItemMapsearchResultBinding;
import com.alnevex.xxtuincom.ui.search.model.MapSearchResultModel;

import java.util.List;

public class MapSearchResultDelegate extends ViewHolderAdapterDelegate<MapSearchResultModel,ItemMapsearchResultBinding>{
    private Activity activity;
    public MapSearchResultDelegate(Activity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<MapSearchResultModel> getModelClass() {
        return MapSearchResultModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent){
        ItemMapsearchResultBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(activity), R.layout.item_mapsearch_result,parent, false);
        return binding;
    }

    @Override
    public void bindModel(MapSearchResultModel model, int position, @NonNull BaseViewHolder<ItemMapsearchResultBinding> holder) {
        holder.binding.tvLocation.setText(model.location);
        holder.binding.btnSubmit.setText("设为目标点");
        // The name view shows the model's result field, while the returned extra uses location.
        holder.binding.tvName.setText(model.result);
        // The listener is reset on every bind and captures the current model, so a recycled row
        // returns its own coordinates.
        holder.binding.btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("location_name",model.location);
            // Built as latitude then longitude from the model's lat and lon.
            intent.putExtra("location_latlng",new LatLng(model.lat,model.lon));
            // setResult is called before finish so that the caller receives the intent.
            activity.setResult(100,intent);
            activity.finish();
        });


    }

    @Override
    public void bindModels(List<MapSearchResultModel> list, int position, @NonNull BaseViewHolder<ItemMapsearchResultBinding> holder) {

    }
}
