/*
 * Gives the register-or-forget screen typed access to its four EditTexts, an image view, three row
 * layouts and three text views, with nothing bound. The constructor maps the root into a 12-slot
 * array, with the root at slot 0 and slots 1 to 11 from sViewsWithIds. invalidateAll then marks
 * bit 0x1 dirty and requests a rebind. executeBindings only resets the flags to 0, so a rebind
 * touches no view.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityRegisterOrFrogetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each of the 11 ids maps to its own slot. Slot 0 is left for the root, which has no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_et, 1);
        sViewsWithIds.put(R.id.code_et, 2);
        sViewsWithIds.put(R.id.send_code_tv, 3);
        sViewsWithIds.put(R.id.layout_password, 4);
        sViewsWithIds.put(R.id.password_et, 5);
        sViewsWithIds.put(R.id.layout_password_again, 6);
        sViewsWithIds.put(R.id.password_agarn_et, 7);
        sViewsWithIds.put(R.id.layout_register_agreement, 8);
        sViewsWithIds.put(R.id.iv_register_agreement, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
    }
    // dirty flag bits; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText codeEt;
    @NonNull
    public final ImageView ivRegisterAgreement;
    @NonNull
    public final LinearLayout layoutPassword;
    @NonNull
    public final LinearLayout layoutPasswordAgain;
    @NonNull
    public final LinearLayout layoutRegisterAgreement;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText passwordAgarnEt;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final TextView sendCodeTv;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;

    public ActivityRegisterOrFrogetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size, 12, is the highest slot (11) plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeEt = (android.widget.EditText) bindings[2];
        this.ivRegisterAgreement = (android.widget.ImageView) bindings[9];
        this.layoutPassword = (android.widget.LinearLayout) bindings[4];
        this.layoutPasswordAgain = (android.widget.LinearLayout) bindings[6];
        this.layoutRegisterAgreement = (android.widget.LinearLayout) bindings[8];
        // rootLayout is private. Callers reach the root through the binding's root view instead.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, since every other view is reached by id.
        this.rootLayout.setTag(null);
        this.passwordAgarnEt = (android.widget.EditText) bindings[7];
        this.passwordEt = (android.widget.EditText) bindings[5];
        this.phoneEt = (android.widget.EditText) bindings[1];
        this.sendCodeTv = (android.widget.TextView) bindings[3];
        this.tvLogin = (android.widget.TextView) bindings[11];
        this.tvRegister = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, so plain assignment marks everything
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays pending from invalidateAll until executeBindings runs, even though running it
            // updates nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so callers setting a variable get false and no rebind is
        // requested.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change ever sets a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags here is what ends the pending state that hasPendingBindings
            // reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
