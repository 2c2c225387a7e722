/*
 * Exposes a LinearLayout root, an ImageView and a TextView from an item layout so that calling
 * code can fill them directly. The image and text are mapped by id into slots 1 and 2, and the
 * root into slot 0. No values are bound, so the flag methods only track whether a rebind is
 * pending.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemPreferentialAdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivAdImg;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAdDesc;
    private long mDirtyFlags = -1L;
    static {
        // The image goes into slot 1 and the text into slot 2, matching the constructor's casts.
        sViewsWithIds.put(R.id.iv_ad_img, 1);
        sViewsWithIds.put(R.id.tv_ad_desc, 2);
    }

    public ItemPreferentialAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdImg = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been read.
        this.rootLayout.setTag((Object)null);
        this.tvAdDesc = (TextView) bindings[2];
        // Ties this binding to the root view, then schedules the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty bit.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which ends the pending state; nothing is written to the views.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
