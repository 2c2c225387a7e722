/*
 * Holds direct references to the base activity layout's CoordinatorLayout root, its FrameLayout
 * and a ViewStub wrapped in a ViewStubProxy. No variables are accepted, so binding work reduces to
 * clearing the dirty flag and forwarding executeBindings to the stub's own binding once the stub
 * has been inflated.
 */
package com.alnevex.until.databinding;

import android.view.View;

import com.alnevex.until.R;

public class ActivityBaseBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.viewstub_showcase, 2);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the single base flag
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @android.support.annotation.NonNull
    public final android.databinding.ViewStubProxy viewStubShowcase;

    public ActivityBaseBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, frame_layout and viewstub_showcase, as indexed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        // The proxy lets the stub's inflated layout get its own binding, parented to this one.
        this.viewStubShowcase = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]);
        this.viewStubShowcase.setContainingBinding(this);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Flags are taken and cleared under the lock but not read, since nothing is bound here beyond
     * the stub's inner binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (viewStubShowcase.getBinding() != null) {
            executeBindingsOn(viewStubShowcase.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): base
    flag mapping end*/
}
