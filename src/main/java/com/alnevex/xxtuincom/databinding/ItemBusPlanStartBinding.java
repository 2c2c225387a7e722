/*
 * Maps the views of a bus-plan start item: the ConstraintLayout root from slot 0 plus four views
 * by id in slots 1 to 4 of a 5-slot array. These are the line layout, a ring view, a
 * VerticalOvalDashView and the start-name text. No variables or observed fields exist.
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings only clears it.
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

public class ItemBusPlanStartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final VerticalOvalDashView dashView;
    @NonNull
    public final TextView startNameText;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final View ringView;
    @NonNull
    public final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Here v_ring is slot 2 and dash slot 3, the reverse of ItemBusPlanEndBinding. The
        // constructor's casts follow this map, so swapping the ids without swapping the casts
        // breaks the VerticalOvalDashView cast.
        sViewsWithIds.put(R.id.lny_line, 1);
        sViewsWithIds.put(R.id.v_ring, 2);
        sViewsWithIds.put(R.id.dash, 3);
        sViewsWithIds.put(R.id.tv_start_name, 4);
    }

    public ItemBusPlanStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 covers the root at slot 0 plus the four id slots 1 to 4.
        Object obj[] = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        // dashView must be a VerticalOvalDashView in the layout; otherwise this cast throws
        // ClassCastException.
        dashView = (VerticalOvalDashView) obj[3];
        lineLayout = (LinearLayout) obj[1];
        startNameText = (TextView) obj[4];
        ringView = (View) obj[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit, reported by hasPendingBindings until executeBindings resets the
            // flags to 0.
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
        // No local fields are observed, so every change notice is ignored with false.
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
