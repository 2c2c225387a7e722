/*
 * Maps the root ConstraintLayout and three TextViews of the double-choice dialog layout into
 * fields of a ViewDataBinding. The static sparseIds table gives each view id a slot in the array
 * that mapBindings fills, and the constructor reads those slots back by index. The layout binds no
 * variables, so the dirty flags only record that a rebind was requested, and executeBindings
 * clears them.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class LayoutDialogDoubleChoiceBinding extends ViewDataBinding{

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1L;

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sparseIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: 1 is tv_content, 2 is tv_right, 3
        // is tv_left, and slot 0 is the root.
        sparseIds.put(R.id.tv_content, 1);
        sparseIds.put(R.id.tv_right, 2);
        sparseIds.put(R.id.tv_left, 3);
    }


    public LayoutDialogDoubleChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sparseIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's own tag before setRootTag registers this binding on the root.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.tvLeft = (TextView) bindings[3];
        this.tvRight = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any invalidation sets bit 0; requestRebind runs outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any flag bit is set, that is, until executeBindings resets the flags
            // to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets under the lock, so an invalidateAll that arrives after the reset
            // leaves a fresh flag for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutDialogDoubleChoiceBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout; for example, a view whose tag is null or
        // belongs to another layout throws, and the message includes that tag.
        if (!"layout/layout_dialog_double_choice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogDoubleChoiceBinding(bindingComponent, view);
    }
}
