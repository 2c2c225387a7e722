/*
 * Binds a ComplexSearchModel search-history row into item_complex_search_history. It picks the
 * icon and tip visibility from the model's type code, then colours the search key inside the name.
 * createBinding inflates through the base class's mLayoutInflater. The Activity passed in is kept
 * so bindModel can read colour resources.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemComplexSearchHistoryBinding;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

import java.util.List;

public class ComplexSearchDelegate extends ViewHolderAdapterDelegate<ComplexSearchModel, ItemComplexSearchHistoryBinding> {
    /**
     * Used only to look up the highlight colour from resources.
     */
    private Activity activity;
    public ComplexSearchDelegate(Activity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;
    }

    @NonNull
    @Override
    protected Class<ComplexSearchModel> getModelClass() {
        return ComplexSearchModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent){
        ViewDataBinding binding = DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_complex_search_history, parent, false);
        return binding;
    }

    @Override
    public void bindModel(ComplexSearchModel model, int position, @NonNull BaseViewHolder<ItemComplexSearchHistoryBinding> holder) {
        // The name is set as plain text first, so it still shows when the highlight step below
        // returns early or finds no match.
        holder.binding.roundName.setText(model.name);
        holder.binding.roundDescription.setText(model.description);
        // roundTip is made visible at the start of every bind, so a recycled holder does not keep
        // the GONE state a type 7 row set. Only type 7 hides it.
        holder.binding.roundTip.setVisibility(View.VISIBLE);
        // Each type code selects one drawable. Types 2 and 7 share ic_complex_building. A type
        // code with no branch leaves the icon unchanged.
        if (model.type == 0) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_bus);
        } else if (model.type == 1) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_station);
        } else if (model.type == 2) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_building);
        } else if (model.type == 4) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_water_station);
        } else if (model.type == 3) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_water_bus);
        } else if (model.type == 7) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_building);
            holder.binding.roundTip.setVisibility(View.GONE);
        } else if (model.type == 6) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_metro);
        } else if (model.type == 5) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_metro_route);
        } else if (model.type == 8) {
            holder.binding.roundIco.setImageResource(R.drawable.ic_complex_keyunzhan);
            holder.binding.roundTip.setVisibility(View.VISIBLE);
        }

        //关键字变色，如果名称或者key为空就不变色
        if (TextUtils.isEmpty(model.name) || TextUtils.isEmpty(model.key)) {
            return;
        }

        // Only the first occurrence is coloured. For example, name "北京路" with key "京" colours
        // characters 1 to 2.
        if (model.name.contains(model.key)) {
            int start = model.name.indexOf(model.key);
            SpannableString ss = new SpannableString(model.name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources()
                    .getColor(R.color.color_64b5f6));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text added at either end
            // of the span.
            ss.setSpan(colorSpan, start, start + model.key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.roundName.setText(ss);
        }
    }

    @Override
    public void bindModels(List<ComplexSearchModel> list, int position, @NonNull BaseViewHolder<ItemComplexSearchHistoryBinding> holder) {

    }
}
