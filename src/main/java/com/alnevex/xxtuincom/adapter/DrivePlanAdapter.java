/*
 * Lists driving plans through one DrivePlanDelegate that is also given this adapter and keeps
 * track of the selected row.
 */
package com.alnevex.xxtuincom.adapter;

import com.alnevex.xxtuincom.adapter.delegate.DrivePlanDelegate;
import com.alnevex.xxtuincom.ui.AppActivity;

import java.util.List;

public class DrivePlanAdapter extends BaseRecyclerViewAdapter {

    private DrivePlanDelegate drivePlanDelegate;

    public DrivePlanAdapter(AppActivity activity, DrivePlanDelegate.ItemSelectedListener listener) {
        super(activity);

        drivePlanDelegate = new DrivePlanDelegate(activity, 1, this);
        drivePlanDelegate.setItemSelectedListener(listener);

        addDelegate(drivePlanDelegate);

        setHasStableIds(true);
    }

    /**
     * Resets the selection to the first plan before swapping in the new list and redrawing every
     * row, so the old index never carries over to the new plans.
     */
    public void replaceList(List<?> list) {
        if (null != drivePlanDelegate) {
            drivePlanDelegate.setSelectedPosition(0);
        }
        setList(list);
        notifyDataSetChanged();
    }
}
