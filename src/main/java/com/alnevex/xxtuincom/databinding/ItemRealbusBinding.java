/*
 * Connects one RouteModel to a RealBusView. setRouteModel registers the model for change
 * callbacks. Each change or invalidation marks the binding dirty, so the next executeBindings
 * passes the current model to RunBusViewBindingAdapter.bindRouteModel. Bit 0x1 means the model was
 * replaced or reported a change, and bit 0x2 means invalidateAll; either one triggers the adapter.
 * Flag updates are made under the instance lock, while the adapter call is made outside it.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.RunBusViewBindingAdapter;
import com.alnevex.xxtuincom.widget.realBus.RealBusView;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;

public class ItemRealbusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View footerView;
    @NonNull
    private final RelativeLayout rootRela;
    @NonNull
    public final RealBusView realBusView;
    /**
     * Null until setRouteModel is called. executeBindings passes it to the adapter even when it is
     * null.
     */
    @Nullable
    private RouteModel routeModel;
    private long mDirtyFlags = -1L;
    static {
        // Only the footer is found by id. The bus view in slot 1 and the root in slot 0 are found
        // through their tags.
        sViewsWithIds.put(R.id.footer_view, 2);
    }

    public ItemRealbusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, used as local field id 0 for routeModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.footerView = (View) bindings[2];
        this.rootRela = (RelativeLayout) bindings[0];
        this.rootRela.setTag((Object)null);
        this.realBusView = (RealBusView) bindings[1];
        this.realBusView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending 0x1 bit, but executeBindings tests both bits with 0x3,
            // so the adapter still runs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void setRouteModel(@Nullable final RouteModel routeModel) {
        // Moves the change listener from any earlier model to this one under local id 0. With
        // null, no model stays registered.
        this.updateRegistration(0, routeModel);
        this.routeModel = routeModel;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 bit set by invalidateAll.
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under property id 1.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RouteModel getRouteModel() {
        return this.routeModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so routeModel can be supplied only through setRouteModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local id 0 is ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return this.onRouteChanged((RouteModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onRouteChanged(final RouteModel routeModel, final int routeChanged) {
        // Only field id 0 sets the dirty bit and returns true, which lets the base class schedule
        // a rebind. Any other field id returns false and changes nothing.
        switch (routeChanged) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read after the flags are cleared, so the bound model is the one current at
        // this point.
        final RouteModel routeModel = this.routeModel;
        // Example: after construction the flags are 0x2, and after setRouteModel they are 0x1.
        // Both 0x2 & 0x3 and 0x1 & 0x3 are non-zero, so both paths reach the adapter.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            RunBusViewBindingAdapter.bindRouteModel(this.realBusView, routeModel);
        }
    }
}
