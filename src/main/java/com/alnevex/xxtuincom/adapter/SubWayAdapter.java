/*
 * Tracks which subway row is chosen by wrapping the caller's click listener. The wrapper flips the
 * select flags, refreshes the rows it changed, then forwards the click if a listener was given.
 */
package com.alnevex.xxtuincom.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alnevex.xxtuincom.adapter.delegate.BaseAdapterDelegate;
import com.alnevex.xxtuincom.adapter.delegate.SubWayDelegate;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;

import java.util.List;

public class SubWayAdapter extends BaseRecyclerViewAdapter {

    /**
     * Holds the row last chosen, or NO_POSITION until the first click. It stays set even after
     * that row is toggled off.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SubWayAdapter(Activity context, BaseAdapterDelegate.OnClickListener<SubWayItemModel> listener) {
        super(context);
        SubWayDelegate delegate = new SubWayDelegate(context, 1);
        delegate.setOnClickListener((view, model, position) -> {
            // Clicking the tracked row again flips its flag. For example, clicking row 4 twice
            // leaves it selected and then unselected, with selectedPosition still 4.
            if (selectedPosition == position) {
                ((SubWayItemModel) getItem(selectedPosition)).select = !((SubWayItemModel) getItem(selectedPosition)).select;
                notifyItemChanged(selectedPosition);
                if (listener != null) listener.onClick(view, model, position);
                return;
            }

            // On the first click the data may already mark a row, so the first marked row is
            // cleared. Every item must be a SubWayItemModel or the cast throws. If the marked row
            // is the one clicked, it is cleared and then set again.
            if (selectedPosition == RecyclerView.NO_POSITION) {
                List<Object> list = getList();

                // clear any item that was selected before tracking started
                for (int i = 0; i < list.size(); i++) {
                    SubWayItemModel m = ((SubWayItemModel) list.get(i));
                    if (m.select) {
                        selectedPosition = i;
                        m.select = false;
                        notifyItemChanged(selectedPosition);
                        break;
                    }
                }
                selectedPosition = position;

                model.select = true;
                notifyItemChanged(selectedPosition);
            } else {
                ((SubWayItemModel) getItem(selectedPosition)).select = false;
                model.select = true;
                notifyItemChanged(selectedPosition);
                notifyItemChanged(position);
                selectedPosition = position;
            }
            if (listener != null) listener.onClick(view, model, position);
        });

        addDelegate(delegate);
        setHasStableIds(true);
    }
}
