/*
 * DiffUtil callback that compares an old and a new list of RouteModel so a RecyclerView can apply
 * only the changed rows. Two positions count as the same item when their objects share a runtime
 * class. Whether that item changed is then decided by RouteModel.equals.
 */
package com.alnevex.xxtuincom.ui.realbus;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

import java.util.List;

public class AdapterDiffCallBack extends DiffUtil.Callback {

    private List<RouteModel> oldList;
    private List<RouteModel> newList;

    public AdapterDiffCallBack(List<RouteModel> oldList, List<RouteModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is by class alone. Two different routes of the same subclass at the compared
        // positions count as one item, and the contents check then decides whether it is rebound.
        return oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RouteModel oldModel = oldList.get(oldItemPosition);
        RouteModel newModel = newList.get(newItemPosition);
        // Relies on RouteModel's equals; every comparison is logged.
        boolean equals = newModel.equals(oldModel);
        L.d("比较Model" + equals);
        return equals;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returns DiffUtil.Callback's default payload, which is null, so a changed item is fully
        // rebound instead of partially updated.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
