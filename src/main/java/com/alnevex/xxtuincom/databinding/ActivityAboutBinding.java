/*
 * Holds direct references to the views of the About layout, which is a FrameLayout root with a
 * background image and a version text. It runs the standard binding cycle with nothing to bind.
 * The constructor looks the views up once, then invalidateAll sets the dirty flag and requests a
 * rebind. executeBindings later clears that flag, after which hasPendingBindings turns false.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
    }

    @NonNull
    public final ImageView ivBg;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvVersion;

    private long dirtyFlags = -1;

    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: index 0 is the root FrameLayout, then iv_bg at 1 and tv_version
        // at 2, as numbered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivBg = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag the root carried for lookup, now that mapBindings has found it.
        this.rootLayout.setTag(null);
        this.tvVersion = (TextView) bindings[2];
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
