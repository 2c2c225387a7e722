/*
 * Wraps an item with a RelativeLayout root, a title TextView and a line View. mapBindings fills
 * slot 0 with the root and slots 1 and 2 from the id table. The flag methods track only whether a
 * rebind is pending, because no values are bound.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemFooterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View footerLine;
    @NonNull
    public final TextView footerTvTitle;
    /**
     * Kept private; callers reach it through the binding's root view.
     */
    @NonNull
    private final RelativeLayout rootRela;
    private long mDirtyFlags = -1L;
    static {
        // The title goes into slot 1 and the line into slot 2. The constructor reads these same
        // slots.
        sViewsWithIds.put(R.id.footer_tv_title, 1);
        sViewsWithIds.put(R.id.footer_line, 2);
    }

    public ItemFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // footerLine is cast only to View, so the layout may declare any view class for it.
        this.footerLine = (View) bindings[2];
        this.footerTvTitle = (TextView) bindings[1];
        this.rootRela = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.rootRela.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The sole dirty bit; executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has run after the last invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which ends the pending state.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
