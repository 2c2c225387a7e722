/*
 * Holds the views of a call-bus screen for code that fills and listens to them directly. The
 * layout is a CoordinatorLayout root with route name and station name texts and a button. There
 * are no data variables, so the constructor's lookup is the only work done with views. The rest
 * only sets, reads and clears a dirty flag around requestRebind and executeBindings.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityCallBusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_route_name, 1);
        sViewsWithIds.put(R.id.tv_station_name, 2);
        sViewsWithIds.put(R.id.btn_call_bus, 3);
    }

    @NonNull
    public final Button btnCallBus;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final TextView tvRouteName;
    @NonNull
    public final TextView tvStationName;

    private long dirtyFlags = -1;

    public ActivityCallBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: root at 0, then tv_route_name at 1, tv_station_name at 2 and
        // btn_call_bus at 3. Reading the wrong slot would throw ClassCastException where the types
        // differ, for example reading TextView slot 1 as the Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCallBus = (Button) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRouteName = (TextView) bindings[1];
        this.tvStationName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; until it runs, hasPendingBindings
        // stays true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
