/*
 * Binds a layout whose ConstraintLayout root holds a ConditionRecyclerView and an ImageView,
 * exposing the two children as public fields through the Data Binding library. The constructor
 * maps three slots, with the root at 0, and then invalidates. executeBindings has no views to
 * update, so a pass only resets the dirty flag that hasPendingBindings reports.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

public class FragmentRealTimeBusBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rly_datas, 1);
        sViewsWithIds.put(R.id.iv_pattern_map, 2);
    }
    @NonNull
    public final ImageView ivPatternMap;
    /**
     * Private, so outside code reaches the root only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConditionRecyclerView rlyDatas;

    public FragmentRealTimeBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 is one more than the highest slot in sViewsWithIds, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPatternMap = (ImageView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlyDatas = (ConditionRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock turns hasPendingBindings false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set and are narrowed to 1L by the constructor's invalidateAll. Zero means
     * nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
