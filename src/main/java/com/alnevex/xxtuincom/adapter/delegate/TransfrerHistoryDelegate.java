/*
 * Shows one past transfer query as a start and end pair. It relies on ViewHolderAdapterDelegate
 * for view type matching, holder creation and click dispatch, and supplies only the
 * item_transfer_history binding and the two text fields.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemTransferHistoryBinding;
import com.alnevex.xxtuincom.ui.transferplan.TransferHistoryModel;

import java.util.List;

public class TransfrerHistoryDelegate extends ViewHolderAdapterDelegate<TransferHistoryModel, ItemTransferHistoryBinding> {

    public TransfrerHistoryDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<TransferHistoryModel> getModelClass() {
        return TransferHistoryModel.class;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        // The parent is passed with attachToRoot false, so the root gets layout params from the
        // RecyclerView without being added to it; the RecyclerView attaches the row itself.
        return DataBindingUtil.inflate(mLayoutInflater, R.layout.item_transfer_history,parent,false);
    }


    @Override
    public void bindModel(TransferHistoryModel model, int position, @NonNull BaseViewHolder<ItemTransferHistoryBinding> holder) {
        holder.binding.tvStart.setText(model.start);
        holder.binding.tvEnd.setText(model.end);
    }

    @Override
    public void bindModels(List<TransferHistoryModel> models, int position, @NonNull BaseViewHolder<ItemTransferHistoryBinding> holder) {

    }
}
