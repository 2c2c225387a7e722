/*
 * Keeps direct references to the six views of one item layout: a ConstraintLayout root, a
 * LinearLayout, two ImageViews and two TextViews. The static id table tells mapBindings which
 * array slot each view with an id goes into, and the constructor casts those slots into the public
 * fields. The layout binds no variables and observes no fields, so the dirty-flag methods only
 * record whether a rebind pass is still pending.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemBusPlanWalkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView ivGuide;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final LinearLayout lnyLine;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvTime;
    private long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lny_line, 1);
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.tv_detail, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_guide, 5);
    }
    public ItemBusPlanWalkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit starts set. The invalidateAll call at the end of the constructor replaces this
        // with 1, and bit 0 is the only bit this class uses.
        this.mDirtyFlags = -1L;
        // A length of 6 covers slots 0 through 5, which are the slots the casts below read.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once mapBindings has read it.
        this.constraintRoot.setTag((Object)null);
        this.ivGuide = (ImageView) bindings[5];
        this.ivType = (ImageView) bindings[2];
        this.lnyLine = (LinearLayout) bindings[1];
        this.tvDetail = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later. invalidateAll then schedules the first executeBindings pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until executeBindings clears
        // the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The method only resets the flags, because no values are bound to views. The reset is
        // what makes hasPendingBindings return false afterwards.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call reserves 0 observable fields, so no change can ever arrive here.
        return false;
    }
}
