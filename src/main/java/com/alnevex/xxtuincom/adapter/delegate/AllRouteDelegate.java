/*
 * Binds route rows: it inflates the item_water_route data-binding layout and fills it from an
 * AllRouteItemModel with the route's two endpoint names and its own name.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWaterRouteBinding;
import com.alnevex.xxtuincom.ui.water.AllRouteItemModel;

import java.util.List;

public class AllRouteDelegate extends ViewHolderAdapterDelegate<AllRouteItemModel, ItemWaterRouteBinding> {

    public AllRouteDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<AllRouteItemModel> getModelClass() {
        return AllRouteItemModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        // The layout is inflated with a null parent and attachToParent false, so layout params on
        // the root are not resolved against the RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_water_route, null, false);
        return binding;
    }

    @Override
    public void bindModel(AllRouteItemModel model, int position, @NonNull BaseViewHolder<ItemWaterRouteBinding> holder) {
        // Start and end names are joined by a double dash, so start A and end B show as A——B.
        holder.binding.routeText.setText(model.start_name + "——" + model.end_name);
        holder.binding.nameText.setText(model.name);
    }

    @Override
    public void bindModels(List<AllRouteItemModel> items, int position, @NonNull BaseViewHolder<ItemWaterRouteBinding> holder) {

    }

}
