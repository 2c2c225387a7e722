/*
 * Keeps the views of a list row: a RelativeLayout root, a LinearLayout, a Button and four
 * TextViews. On each full rebind, it gives the tip TextView to TextViewBindingAdapter.bindTextView
 * with true. The root and tip are located by their binding tags in slots 0 and 1, and the rest by
 * id in slots 2 to 6. executeBindings takes and clears the dirty bit under the instance lock, then
 * calls the adapter.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

public class ItemMapsearchResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Mapped from id btn_submit into slot 5.
     */
    @NonNull
    public final Button btnSubmit;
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
     * The view with id round_rela must be a LinearLayout, or the constructor's cast throws.
     */
    @NonNull
    public final LinearLayout roundRela;
    private long mDirtyFlags = -1L;
    static {
        // Slots 2 to 6 come from ids. Slot 1 is skipped because roundTip is bound in
        // executeBindings and is located through its tag.
        sViewsWithIds.put(R.id.round_rela, 2);
        sViewsWithIds.put(R.id.mapsearch_tv_name, 3);
        sViewsWithIds.put(R.id.mapsearch_tv_location, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.mapsearch_tv_distance, 6);
    }

    public ItemMapsearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root, the tip and five views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[5];
        // The distance text is in slot 6 while the button is in 5, so the field order does not
        // match the slot order.
        this.tvDistance = (TextView) bindings[6];
        this.tvLocation = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.rootRela = (RelativeLayout) bindings[0];
        this.rootRela.setTag((Object)null);
        this.roundTip = (TextView) bindings[1];
        // The tip's tag is cleared after mapping.
        this.roundTip.setTag((Object)null);
        this.roundRela = (LinearLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists, so assigning it replaces nothing else.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after construction or invalidateAll, until executeBindings resets the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock, and the adapter runs outside it. A flag set
        // during the call therefore lasts to the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 0, so the tip is rebound only after an invalidation.
        if ((dirtyFlags & 1L) != 0x0L) {
            TextViewBindingAdapter.bindTextView(this.roundTip, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
