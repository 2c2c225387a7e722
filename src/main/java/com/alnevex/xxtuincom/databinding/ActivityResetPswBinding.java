/*
 * Gives the password-reset screen typed access to two password EditTexts, the rows around them and
 * a next text view, with no data bound. mapBindings fills a six-slot array, with the
 * ConstraintLayout root at slot 0 and slots 1 to 5 from sViewsWithIds, and each slot is cast into
 * a field. invalidateAll sets bit 0x1 and requests a rebind. executeBindings just takes and zeroes
 * the flags under the lock.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityResetPswBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 go to the views with ids, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lny_psw, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.lny_psw_again, 3);
        sViewsWithIds.put(R.id.et_password_again, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }
    // dirty flag bits; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @NonNull
    public final LinearLayout lnyPsw;
    @NonNull
    public final LinearLayout lnyPswAgain;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvNext;

    public ActivityResetPswBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size, 6, covers slots 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etPassword = (android.widget.EditText) bindings[2];
        this.etPasswordAgain = (android.widget.EditText) bindings[4];
        this.lnyPsw = (android.widget.LinearLayout) bindings[1];
        this.lnyPswAgain = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared after mapping. The views with ids are left as they are.
        this.rootLayout.setTag(null);
        this.tvNext = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so a reset and a rebind never interleave
        // on mDirtyFlags.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
