/*
 * Holds the views of a list item. On each full rebind, it passes the item's tip TextView to
 * TextViewBindingAdapter.bindTextView with the constant true. Four views with ids go into array
 * slots 2 to 5. The root and the tip sit in slots 0 and 1, found through their binding tags.
 * invalidateAll sets the single dirty bit, requestRebind schedules executeBindings, and
 * executeBindings takes and clears the flags under the instance lock before calling the adapter
 * outside it.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

public class ItemComplexSearchHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Private because it is the layout root. Callers reach it through the binding's root view.
     */
    @NonNull
    private final RelativeLayout rootRela;
    @NonNull
    public final TextView roundDescription;
    @NonNull
    public final ImageView roundIco;
    @NonNull
    public final TextView roundName;
    @NonNull
    public final RelativeLayout roundRela;
    @NonNull
    public final TextView roundTip;
    /**
     * All bits start set. The constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1L;
    static {
        // Slot 1 is missing from this table: roundTip is bound in executeBindings, so mapBindings
        // locates it through its tag instead of its id.
        sViewsWithIds.put(R.id.round_rela, 2);
        sViewsWithIds.put(R.id.round_ico, 3);
        sViewsWithIds.put(R.id.round_name, 4);
        sViewsWithIds.put(R.id.round_description, 5);
    }

    public ItemComplexSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A length of 6 spans slots 0 to 5: the root, the tip, and the four views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootRela = (RelativeLayout) bindings[0];
        this.rootRela.setTag((Object)null);
        this.roundDescription = (TextView) bindings[5];
        this.roundIco = (ImageView) bindings[3];
        this.roundName = (TextView) bindings[4];
        this.roundRela = (RelativeLayout) bindings[2];
        this.roundTip = (TextView) bindings[1];
        // Like the root's, the tip's binding tag is cleared after mapping.
        this.roundTip.setTag((Object)null);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and the adapter is called outside it. A
        // flag set during the call therefore survives for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 0, so the adapter runs once after construction and once
        // after each later invalidateAll.
        if ((dirtyFlags & 1L) != 0x0L) {
            TextViewBindingAdapter.bindTextView(this.roundTip, true);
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
