/*
 * Captures four views into fields: a LinearLayout root, a RelativeLayout, a plain View and a
 * TextView. Nothing is bound, so the dirty flag only shows that a rebind pass has been requested,
 * and executeBindings just clears it.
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

public class ItemDialogBusSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View dot1;
    @NonNull
    public final RelativeLayout fragmentRepeatRela;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
    private long mDirtyFlags = -1L;
    static {
        // The view with id fragment_repeat_rela_one goes into slot 1 and is exposed as
        // fragmentRepeatRela. The slot numbers here must match the casts in the constructor.
        sViewsWithIds.put(R.id.fragment_repeat_rela_one, 1);
        sViewsWithIds.put(R.id.dot1, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    public ItemDialogBusSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in 0 and the three views with ids in 1 to 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // dot1 is cast only to View, so any view class in the layout passes this cast.
        this.dot1 = (View) bindings[2];
        this.fragmentRepeatRela = (RelativeLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has used it.
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[3];
        // Attaches this binding to the root view, then requests the first pass.
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            // Returns true after construction or invalidateAll, until executeBindings runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, because there are no expressions to evaluate.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call reserved zero observable fields, so no field change can arrive.
        return false;
    }
}
