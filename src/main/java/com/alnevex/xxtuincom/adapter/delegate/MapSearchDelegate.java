/*
 * Binds a MapSearchModel history row into item_mapsearch_history with address, altitude and name.
 * It then colours the first occurrence of the search key within the name. The Activity is kept
 * only to read the highlight colour.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemMapsearchHistoryBinding;
import com.alnevex.xxtuincom.ui.search.model.MapSearchModel;

import java.util.List;

public class MapSearchDelegate extends ViewHolderAdapterDelegate<MapSearchModel, ItemMapsearchHistoryBinding> {
    private Activity activity;
    public MapSearchDelegate(Activity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<MapSearchModel> getModelClass() {
        return MapSearchModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent){
        ViewDataBinding binding = DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_mapsearch_history,parent, false);
        return binding;
    }

    @Override
    public void bindModel(MapSearchModel model, int position, @NonNull BaseViewHolder<ItemMapsearchHistoryBinding> holder) {
        holder.binding.tvLocation.setText(model.address);
        // altitude is turned into text with String.valueOf before display in the distance view.
        holder.binding.tvDistance.setText(String.valueOf(model.altitude));
        holder.binding.tvName.setText(model.name);
        // Highlighting is skipped unless both name and key are non-null and non-empty. In that
        // case the plain name set above stays.
        if(model.name!=null&& !"".equals(model.name)&&model.key!=null&&!"".equals(model.key)){
            int indexOf = model.name.indexOf(model.key);
            // indexOf returns -1 when the key is absent, which fails this check, so no span is
            // applied. For example, name "人民广场" with key "广场" gives index 2, and characters 2 to 4
            // are coloured.
            if(indexOf<model.name.length()&&indexOf>=0){
                SpannableString ss = new SpannableString(model.name);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources()
                        .getColor(R.color.color_64b5f6));
                ss.setSpan(colorSpan, indexOf, indexOf+model.key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.tvName.setText(ss);
            }
        }

    }

    @Override
    public void bindModels(List<MapSearchModel> list, int position, @NonNull BaseViewHolder<ItemMapsearchHistoryBinding> holder) {

    }
}
