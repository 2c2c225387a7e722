/*
 * Maps the views of a bus-plan end item: the ConstraintLayout root from slot 0 plus four views by
 * id in slots 1 to 4 of a 5-slot array. These are the line layout, a VerticalOvalDashView, a ring
 * view and the end-name text. No variables or observed fields exist, so binding work is limited to
 * one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.widget.VerticalOvalDashView;

public class ItemBusPlanEndBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final VerticalOvalDashView dashView;
    @NonNull
    public final TextView endNameText;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final View ringView;
    @NonNull
    public final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Here dash is slot 2 and v_ring slot 3, the reverse of ItemBusPlanStartBinding, where
        // v_ring is 2 and dash is 3. Each constructor reads the slots that match its own map.
        sViewsWithIds.put(R.id.lny_line, 1);
        sViewsWithIds.put(R.id.dash, 2);
        sViewsWithIds.put(R.id.v_ring, 3);
        sViewsWithIds.put(R.id.tv_end_name, 4);
    }

    public ItemBusPlanEndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 covers the root at slot 0 plus the four id slots 1 to 4.
        Object obj[] = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        // The cast requires the layout's dash view to be a VerticalOvalDashView; any other class
        // throws ClassCastException here.
        dashView = (VerticalOvalDashView) obj[2];
        lineLayout = (LinearLayout) obj[1];
        endNameText = (TextView) obj[4];
        ringView = (View) obj[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
