/*
 * Shows walk plans through one WalkPlanDelegate, which reports row events to the listener given to
 * the constructor.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import com.alnevex.xxtuincom.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxtuincom.adapter.delegate.WalkPlanDelegate;
import com.alnevex.xxtuincom.ui.AppActivity;

import java.util.List;

/**
 * 步行方案adapter
 */

public class WalkPlanAdapter extends BaseRecyclerViewAdapter {

    private WalkPlanDelegate delegate;

    public WalkPlanAdapter(AppActivity activity, WalkPlanDelegate.ItemListener listener) {
        super(activity);
        delegate = new WalkPlanDelegate(activity, 1);
        delegate.setItemListener(listener);
        addDelegate(delegate);
        setHasStableIds(true);
    }

    /**
     * Replaces the whole list and redraws every row rather than updating single items.
     */
    public void setWalkPlans(List<?> walkPlans) {
        setList(walkPlans);
        notifyDataSetChanged();
    }

}
