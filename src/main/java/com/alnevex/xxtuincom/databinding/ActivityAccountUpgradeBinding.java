/*
 * Gives typed access to the views of the account upgrade layout while carrying no bound data. The
 * layout is a ConstraintLayout root with title, description and tip texts and a RecyclerView.
 * Views are resolved once in the constructor from the slot numbers in sViewsWithIds. After that
 * only the dirty flag changes: invalidateAll sets it, hasPendingBindings reads it under the same
 * lock, and executeBindings resets it.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityAccountUpgradeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_upgrade_title, 1);
        sViewsWithIds.put(R.id.tv_upgrade_desc, 2);
        sViewsWithIds.put(R.id.rlv_datas, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rlvDatas;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvUpgradeDesc;
    @NonNull
    public final TextView tvUpgradeTitle;

    private long dirtyFlags = -1;

    public ActivityAccountUpgradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots, the root at 0 and the four ids at 1 to 4. Each cast below must
        // match the slot its id was given; for example rlv_datas is 3, so bindings[3] is the
        // RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlvDatas = (RecyclerView) bindings[3];
        this.tvTip = (TextView) bindings[4];
        this.tvUpgradeDesc = (TextView) bindings[2];
        this.tvUpgradeTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit; the lock keeps this write from racing with executeBindings
            // clearing it.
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
