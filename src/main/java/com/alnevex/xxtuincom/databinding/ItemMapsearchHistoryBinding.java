/*
 * Holds the views of a list row. On each full rebind, it hands the row's tip TextView to
 * TextViewBindingAdapter.bindTextView with true. The root and the tip fill slots 0 and 1 from
 * their binding tags, and a LinearLayout and three TextViews fill slots 2 to 5 by id.
 * invalidateAll sets the single dirty bit, and executeBindings reads and clears it under the
 * instance lock before calling the adapter.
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
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

public class ItemMapsearchHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * tvDistance, tvLocation and tvName come from ids prefixed mapsearch_, as listed in the static
     * table.
     */
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final RelativeLayout rootRela;
    @NonNull
    public final TextView roundTip;
    /**
     * Cast to LinearLayout, so the view with id round_rela must be that class or a subclass, or
     * the constructor throws ClassCastException.
     */
    @NonNull
    public final LinearLayout roundRela;
    private long mDirtyFlags = -1L;
    static {
        // Slot 1 is absent because roundTip is bound in executeBindings and is found through its
        // tag.
        sViewsWithIds.put(R.id.round_rela, 2);
        sViewsWithIds.put(R.id.mapsearch_tv_name, 3);
        sViewsWithIds.put(R.id.mapsearch_tv_location, 4);
        sViewsWithIds.put(R.id.mapsearch_tv_distance, 5);
    }

    public ItemMapsearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the tip, then four views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvDistance = (TextView) bindings[5];
        this.tvLocation = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.rootRela = (RelativeLayout) bindings[0];
        this.rootRela.setTag((Object)null);
        this.roundTip = (TextView) bindings[1];
        // The tip's binding tag is cleared after mapping, as the root's is.
        this.roundTip.setTag((Object)null);
        this.roundRela = (LinearLayout) bindings[2];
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
        // The flags are copied under the lock and the adapter runs outside it, so an invalidateAll
        // arriving during the call is kept for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0 comes only from invalidateAll, so the adapter call repeats only after an explicit
        // invalidation.
        if ((dirtyFlags & 1L) != 0x0L) {
            TextViewBindingAdapter.bindTextView(this.roundTip, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
