/*
 * Gives typed access to a bus-plan item's views. The constructor fills a 6-slot array through
 * mapBindings: the ConstraintLayout root goes in slot 0 and five text views go in slots 1 to 5,
 * matched by the ids in sViewsWithIds. The binding declares no variables. invalidateAll sets a
 * single dirty bit and requests a rebind, and executeBindings clears that bit without writing any
 * text, so the views change only through the public fields.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemBusPlanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView fareText;
    @NonNull
    public final TextView linesText;
    @NonNull
    public final TextView spendTimeText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView walkDistanceText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * -1 starts with every bit dirty. The constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers start at 1 because slot 0 is the root, and the highest slot, 5, must stay
        // below the 6 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_lines, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_spend_time, 3);
        sViewsWithIds.put(R.id.tv_fare, 4);
        sViewsWithIds.put(R.id.tv_walk_distance, 5);
    }

    public ItemBusPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // fareText is slot 4 (tv_fare), linesText slot 1, spendTimeText slot 3, tipText slot 2 and
        // walkDistanceText slot 5. A missing id leaves its slot null.
        Object obj[] = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        fareText = (TextView) obj[4];
        linesText = (TextView) obj[1];
        spendTimeText = (TextView) obj[3];
        tipText = (TextView) obj[2];
        walkDistanceText = (TextView) obj[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because executeBindings has no bindings to select between.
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
