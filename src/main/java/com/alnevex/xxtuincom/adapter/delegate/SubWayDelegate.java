/*
 * Binds one subway station row and its info button. bindModel shows the model's selection and
 * closed flags as view state and visibility, and fills the name, number and two text lines. It
 * also installs a click handler that looks up the subway web page address in the app configuration
 * stored in AppPreference. That handler serializes the station into a SubWayWebModel with the
 * application's Gson and opens Html5Activity with the page address and station id.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.databinding.ItemSubwayBinding;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayInterface;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;

import java.util.List;

public class SubWayDelegate extends ViewHolderAdapterDelegate<SubWayItemModel, ItemSubwayBinding> {
    private Context context;

    public SubWayDelegate(Context context, int viewType) {
        super(context, viewType);
        this.context = context;
    }

    @NonNull
    @Override
    protected Class<SubWayItemModel> getModelClass() {
        return SubWayItemModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(mLayoutInflater, R.layout.item_subway,
                        null, false);
    }

    @Override
    public void bindModel(SubWayItemModel model, int position, @NonNull BaseViewHolder<ItemSubwayBinding> holder) {
        // Selection sets the item view's selected state, so selector drawables can react, and the
        // indicator's visibility mirrors it.
        holder.itemView.setSelected(model.select);
        holder.binding.selectedIndicator.setVisibility(model.select ? View.VISIBLE : View.GONE);
        holder.binding.tvName.setText(model.name);
        holder.binding.tvNumber.setText(model.number + ".");
        holder.binding.closedTag.setVisibility(model.isclose ? View.VISIBLE : View.GONE);
        holder.binding.tvTxt1.setText(model.txt1);
        holder.binding.tvTxt2.setText(model.txt2);

        // The listener is reassigned on every bind, replacing the one from the holder's previous
        // item, and it captures this model.
        holder.binding.btnSubwayInfo.setOnClickListener((v) -> {
            List<AppConfigResult> configList = AppPreference.getInstance().getAppConfigs();
            // With no stored configs the click does nothing.
            if (configList == null || configList.size() == 0) {
                return;
            }
            // Each config whose key is h5.subway opens a page; the URL is config.value with sid
            // set to the station id and eid fixed at 0, so id 12 appends "?sid=12&eid=0".
            for (AppConfigResult config : configList) {
                if ("h5.subway".equals(config.key)) {
                    SubWayInterface.SubWayWebModel webModel = new SubWayInterface.SubWayWebModel();
                    webModel.end_name = model.id + "";
                    webModel.start_name = model.name;
                    String json = MyApplication.get().getGson().toJson(webModel);
                    Html5Activity.startHtml5Activity(context, config.value + "?sid=" + model.id + "&eid=0", "广州地铁", json);
                }
            }
        });
    }

    @Override
    public void bindModels(List<SubWayItemModel> models, int position, @NonNull BaseViewHolder<ItemSubwayBinding> holder) {

    }
}
