/*
 * Lists walk steps through a single WalkDetailDelegate registered with the base adapter, with
 * stable item ids turned on.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import com.alnevex.xxtuincom.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxtuincom.adapter.delegate.WalkDetailDelegate;
import com.alnevex.xxtuincom.ui.AppActivity;

/**
 * 步行详情adapter
 */

public class WalkDetailAdapter extends BaseRecyclerViewAdapter {
    public WalkDetailAdapter(AppActivity activity) {
        super(activity);
        addDelegate(new WalkDetailDelegate(activity, 1));
        setHasStableIds(true);
    }
}
