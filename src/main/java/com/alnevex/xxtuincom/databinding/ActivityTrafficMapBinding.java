/*
 * Ties a layout with a CoordinatorLayout root and a RelativeLayout container to three nested
 * bindings for its included ranking, traffic map and weibo layouts. The constructor maps five
 * slots, registers each include as a child and invalidates everything. Each operation fans out to
 * the children. invalidateAll and executeBindings call the same method on every child, and
 * hasPendingBindings returns true if this binding or any child is dirty. A change reported by a
 * child sets one bit here, so the parent rebinds along with it.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnevex.xxtuincom.R;

public class ActivityTrafficMapBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final OldGzRankingBinding rankingInclude;
    @Nullable
    public final OldGzTrafficMapBinding trafficMapInclude;
    @Nullable
    public final OldGzWeiboBinding weiboInclude;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final RelativeLayout contentRelativeLayout;
    private long dirtyFlags = -1;

    static {
        // All three includes sit in slot 1. Ranking goes to slot 2, weibo to 3 and the traffic map
        // to 4, which matches the constructor casts.
        sIncludes.setIncludes(1, new String[]{"old_gz_ranking", "old_gz_weibo", "old_gz_traffic_map"}, new int[]{2, 3, 4}, new int[]{R.layout.old_gz_ranking, R.layout.old_gz_weibo, R.layout.old_gz_traffic_map});
    }

    public ActivityTrafficMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local fields, one per include, numbered 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentRelativeLayout = (RelativeLayout) bindings[1];
        this.contentRelativeLayout.setTag(null);
        this.rankingInclude = (OldGzRankingBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests are handled
        // through this binding.
        setContainedBinding(this.rankingInclude);
        this.trafficMapInclude = (OldGzTrafficMapBinding) bindings[4];
        setContainedBinding(this.trafficMapInclude);
        this.weiboInclude = (OldGzWeiboBinding) bindings[3];
        setContainedBinding(this.weiboInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the whole-binding bit, above the per-child bits 1 (weibo), 2 (traffic map)
            // and 4 (ranking).
            this.dirtyFlags = 8;
        }
        // Each child is invalidated directly, so all three includes must be present in the
        // inflated layout.
        this.rankingInclude.invalidateAll();
        this.weiboInclude.invalidateAll();
        this.trafficMapInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order after the lock is released, and the first dirty one ends
        // the check.
        if (this.rankingInclude.hasPendingBindings()) {
            return true;
        }
        if (this.weiboInclude.hasPendingBindings()) {
            return true;
        }
        if (this.trafficMapInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Local field ids map to the children as 0 weibo, 1 traffic map and 2 ranking, which
        // differs from their slot order.
        switch (localFieldId) {
            case 0:
                return onChangeOldGzWeibo((OldGzWeiboBinding) variable, variableId);
            case 1:
                return onChangeOldGzTrafficMap((OldGzTrafficMapBinding) variable, variableId);
            case 2:
                return onChangeOldGzRanking((OldGzRankingBinding) variable, variableId);
            default:
                return false;
        }
    }

    private boolean onChangeOldGzWeibo(OldGzWeiboBinding localFieldId, int variableId) {
        // Only the catch-all variable id 0 marks a change. For example, flags are 8 after
        // construction; a weibo change makes them 8 | 1 = 9, and executeBindings brings them back
        // to 0.
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOldGzTrafficMap(OldGzTrafficMapBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOldGzRanking(OldGzRankingBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing before the children run means a change reported during their rebinds sets a
            // fresh bit instead of being lost.
            this.dirtyFlags = 0;
        }
        // Children are rebound in the same order that invalidateAll visits them.
        executeBindingsOn(this.rankingInclude);
        executeBindingsOn(this.weiboInclude);
        executeBindingsOn(this.trafficMapInclude);
    }
}
