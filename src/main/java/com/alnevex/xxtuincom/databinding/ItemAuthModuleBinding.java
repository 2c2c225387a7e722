/*
 * Maps an auth-module item's views to two fields: the LinearLayout root from slot 0 and the image
 * with id iv_img from slot 1 of a 2-slot array built by mapBindings. The binding has no variables
 * and no observed fields. invalidateAll only sets one dirty bit and requests a rebind, and
 * executeBindings clears that bit without writing to any view.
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

import com.alnevex.xxtuincom.R;

public class ItemAuthModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
    }

    public ItemAuthModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable local fields, so onFieldChange never has anything to handle and always
        // returns false.
        super(bindingComponent, root, 0);
        Object obj[] = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        iconImage = (ImageView) obj[1];
        rootLayout = (LinearLayout) obj[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit. hasPendingBindings reports it until executeBindings
            // resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
