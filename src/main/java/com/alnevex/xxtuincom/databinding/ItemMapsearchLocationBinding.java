/*
 * Holds the views of a list row that includes a Button. On each full rebind, it passes the row's
 * tip TextView to TextViewBindingAdapter.bindTextView with true. Slots 0 and 1, the root and the
 * tip, come from binding tags. Slots 2 to 6 come from the id table. The single dirty bit goes from
 * invalidateAll to executeBindings, which takes and clears it under the instance lock and then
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

public class ItemMapsearchLocationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Found by id btn_submit in slot 5.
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
     * Must be a LinearLayout in the layout for the cast at construction to succeed.
     */
    @NonNull
    public final LinearLayout roundRela;
    private long mDirtyFlags = -1L;
    static {
        // Ids run through slots 2 to 6; slot 1 is left for roundTip, which is found by its tag
        // because executeBindings binds it.
        sViewsWithIds.put(R.id.round_rela, 2);
        sViewsWithIds.put(R.id.mapsearch_tv_name, 3);
        sViewsWithIds.put(R.id.mapsearch_tv_location, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.mapsearch_tv_distance, 6);
    }

    public ItemMapsearchLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 for the root, 1 for the tip, 2 to 6 for the views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[5];
        // Distance sits in slot 6, after the button, so its slot does not follow the order of the
        // fields.
        this.tvDistance = (TextView) bindings[6];
        this.tvLocation = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.rootRela = (RelativeLayout) bindings[0];
        this.rootRela.setTag((Object)null);
        this.roundTip = (TextView) bindings[1];
        // The tip's tag is cleared once it has been mapped.
        this.roundTip.setTag((Object)null);
        this.roundRela = (LinearLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit. It is set again on every invalidateAll.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared under the lock, but the adapter call is made outside it. A
        // concurrent invalidateAll is therefore not erased.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0 is set only by invalidateAll, so the tip is rebound only after an invalidation.
        if ((dirtyFlags & 1L) != 0x0L) {
            TextViewBindingAdapter.bindTextView(this.roundTip, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
