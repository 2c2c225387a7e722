/*
 * Maps a passed-station row in a bus plan: the ConstraintLayout root from slot 0, the line layout
 * from slot 1, a down view from slot 2 and the station text from slot 3 of a 4-slot array. The
 * root field is private, so callers reach the root through getRoot. The binding has no variables.
 * invalidateAll sets dirty bit 1 and requests a rebind, and executeBindings clears it without
 * touching views.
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

public class ItemBusPlanPassStationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final TextView stationText;
    @NonNull
    public final View startDownView;
    /**
     * Private, unlike the root fields in the sibling item bindings, so outside code reaches this
     * view only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Slot 3 (tv_station) is the highest, which is why mapBindings is given 4.
        sViewsWithIds.put(R.id.lny_line, 1);
        sViewsWithIds.put(R.id.v_start_down, 2);
        sViewsWithIds.put(R.id.tv_station, 3);
    }

    public ItemBusPlanPassStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A missing id leaves its slot null, and the field assigned from it is then null despite
        // @NonNull.
        Object obj[] = mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds);
        lineLayout = (LinearLayout) obj[1];
        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        stationText = (TextView) obj[3];
        startDownView = (View) obj[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than -1 leaves exactly one dirty bit for hasPendingBindings to
            // report.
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
        // Returns false for every id; this layout binds no variables.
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
