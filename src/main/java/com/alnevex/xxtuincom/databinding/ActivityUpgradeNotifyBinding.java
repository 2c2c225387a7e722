/*
 * Gives typed access to four text views under a ConstraintLayout root, each located once from the
 * inflated tree. The constructor maps five slots, clears the root's marker tag and schedules a
 * rebind. With no variables, observed fields or includes, a binding pass only resets a single
 * dirty flag, so this class serves to expose the view fields.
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

public class ActivityUpgradeNotifyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootConstraintLayout;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView notifyDescText;
    @NonNull
    public final TextView notifyTitleText;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts from, and slot 0 stays with the root.
        sViewsWithIds.put(R.id.tv_notify_title, 1);
        sViewsWithIds.put(R.id.tv_notify_desc, 2);
        sViewsWithIds.put(R.id.tv_forget, 3);
        sViewsWithIds.put(R.id.tv_login, 4);
    }

    public ActivityUpgradeNotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.forgetText = (TextView) bindings[3];
        this.loginText = (TextView) bindings[4];
        this.notifyDescText = (TextView) bindings[2];
        this.notifyTitleText = (TextView) bindings[1];
        setRootTag(root);
        // Sets flag 1 and requests a binding pass. hasPendingBindings stays true until
        // executeBindings resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, and false tells the caller the id was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the lock shared with invalidateAll and hasPendingBindings.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
