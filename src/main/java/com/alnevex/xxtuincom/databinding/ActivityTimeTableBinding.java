/*
 * Gives typed access to three text views and a linear container, each found once when the binding
 * is built. The constructor maps five slots (the root plus four ids), clears the root's marker tag
 * and schedules a first rebind. The layout has no variables, observed fields or includes. Its only
 * state is one dirty flag, which invalidateAll sets to 1 and executeBindings resets to 0.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityTimeTableBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView busNameText;
    @NonNull
    public final TextView companyNameText;
    @NonNull
    private final RelativeLayout rootRelativeLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout timeLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot map. Slots 1 to 4 match the casts in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.bus_name, 1);
        sViewsWithIds.put(R.id.company_name, 2);
        sViewsWithIds.put(R.id.rela_tv_title, 3);
        sViewsWithIds.put(R.id.time_layout, 4);
    }

    public ActivityTimeTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because nothing in this layout is observed for changes.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.busNameText = (TextView) bindings[1];
        this.companyNameText = (TextView) bindings[2];
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        // Drops the mapping tag on the root once the root has been found.
        this.rootRelativeLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.timeLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock shared with invalidateAll and hasPendingBindings, so the flag
            // cannot be set and cleared at the same moment.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
