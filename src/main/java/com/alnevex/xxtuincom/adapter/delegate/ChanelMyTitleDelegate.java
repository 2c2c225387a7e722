/*
 * Adapter delegate for ChanelMyTitleModel entries, whose rows are inflated from the
 * item_chanel_my_title layout into a nested ViewHolder. The untyped bindItem and bindItems
 * overrides cast their arguments and forward them to the typed overloads of the same name.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.model.ChanelMyTitleModel;

import java.util.List;

public class ChanelMyTitleDelegate extends
        BaseAdapterDelegate {


    @Override
    public void bindItem(Object itemData, int pos, @NonNull RecyclerView.ViewHolder holder) {
        // Throws ClassCastException if the item is not a ChanelMyTitleModel or the holder was not
        // made by this delegate's onCreateViewHolder.
        bindItem((ChanelMyTitleModel) itemData, pos, (ViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int pos, @NonNull RecyclerView.ViewHolder holder) {
        // The list cast is unchecked, so a wrong element type only fails later, when an element is
        // read as ChanelMyTitleModel.
        bindItems((List<ChanelMyTitleModel>) list, pos, (ViewHolder) holder);
    }

    @NonNull
    @Override
    protected Class<ChanelMyTitleModel> getModelClass() {
        return ChanelMyTitleModel.class;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached and
        // its XML layout params are not applied.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chanel_my_title, null, false));
    }

    public void bindItem(ChanelMyTitleModel itemData, int pos, @NonNull ViewHolder holder) {
    }

    public void bindItems(List<ChanelMyTitleModel> itemDatas, int pos, @NonNull ViewHolder holder) {
    }


    /**
     * The constructor is protected, so only subclasses or classes in this package can create
     * instances.
     */
    protected ChanelMyTitleDelegate() {
        super(null, 0);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
