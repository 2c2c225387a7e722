/*
 * Exposes the views of a navigation layout through one binding with no data variables. The layout
 * is a CoordinatorLayout root holding a LinearLayout and an AMap navigation view. The constructor
 * resolves the three views once; afterwards only the dirty flag changes, set by invalidateAll and
 * cleared by executeBindings. The root is kept in a public field, so callers can reach it directly
 * as well.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.navi.AMapNaviView;
import com.alnevex.xxtuincom.R;

public class ActivityAmapNaviBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.navi_view, 2);
    }

    @NonNull
    public final LinearLayout frameLayout;
    @NonNull
    public final AMapNaviView naviView;
    @NonNull
    public final CoordinatorLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityAmapNaviBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: root at 0, frame_layout at 1 and navi_view at 2; the casts below
        // rely on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (LinearLayout) bindings[1];
        this.naviView = (AMapNaviView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Returns true from construction until the first executeBindings, since the
                // constructor leaves the flag at 0x1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, as the layout has no variables to set.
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
