/*
 * Holds typed references to the personal-info screen's views and applies one fixed binding to five
 * label text views. The constructor calls mapBindings to walk the inflated root into a 20-slot
 * array, then casts each slot into a field. In that array the root is slot 0, the labels are slots
 * 1 to 5, and the views listed in sViewsWithIds fill 6 to 19. invalidateAll sets the single dirty
 * bit and requests a rebind. executeBindings later takes and clears the flags under the object
 * lock and, when bit 0x1 was set, passes each label to TextViewBindingAdapter.bindIconTypeface
 * with true. No variables or observables are bound, so setVariable and onFieldChange always return
 * false.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonalInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 6 to 19 are taken here, which
        // leaves 0 for the root and 1 to 5 for the five labels; those six views have no entry in
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 6);
        sViewsWithIds.put(R.id.lny_phone, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.lny_head, 9);
        sViewsWithIds.put(R.id.iv_head, 10);
        sViewsWithIds.put(R.id.lny_name, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.lny_sex, 13);
        sViewsWithIds.put(R.id.tv_sex, 14);
        sViewsWithIds.put(R.id.lny_age, 15);
        sViewsWithIds.put(R.id.tv_age, 16);
        sViewsWithIds.put(R.id.lny_industry, 17);
        sViewsWithIds.put(R.id.tv_industry, 18);
        sViewsWithIds.put(R.id.tv_quit2, 19);
    }
    // dirty flag bits; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final LinearLayout lnyAge;
    @NonNull
    public final LinearLayout lnyHead;
    @NonNull
    public final LinearLayout lnyIndustry;
    @NonNull
    public final LinearLayout lnyName;
    @NonNull
    public final LinearLayout lnyPhone;
    @NonNull
    public final LinearLayout lnySex;
    @NonNull
    private final TextView tvLabel1;
    @NonNull
    private final TextView tvLabel2;
    @NonNull
    private final TextView tvLabel3;
    @NonNull
    private final TextView tvLabel4;
    @NonNull
    private final TextView tvLabel5;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvIndustry;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvQuit2;
    @NonNull
    public final TextView tvSex;

    public ActivityPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size, 20, is the highest slot (19) plus one. If an id with a new slot is added to
        // the table above, this size has to grow with it, or the array has no room for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root and the five labels, the slots with no id entry, have their tag reset to
        // null after mapping. Views reached by id keep whatever tag they had.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[6];
        this.ivHead = (de.hdodenhof.circleimageview.CircleImageView) bindings[10];
        this.lnyAge = (android.widget.LinearLayout) bindings[15];
        this.lnyHead = (android.widget.LinearLayout) bindings[9];
        this.lnyIndustry = (android.widget.LinearLayout) bindings[17];
        this.lnyName = (android.widget.LinearLayout) bindings[11];
        this.lnyPhone = (android.widget.LinearLayout) bindings[7];
        this.lnySex = (android.widget.LinearLayout) bindings[13];
        this.tvLabel1 = (android.widget.TextView) bindings[1];
        this.tvLabel1.setTag(null);
        this.tvLabel2 = (android.widget.TextView) bindings[2];
        this.tvLabel2.setTag(null);
        this.tvLabel3 = (android.widget.TextView) bindings[3];
        this.tvLabel3.setTag(null);
        this.tvLabel4 = (android.widget.TextView) bindings[4];
        this.tvLabel4.setTag(null);
        this.tvLabel5 = (android.widget.TextView) bindings[5];
        this.tvLabel5.setTag(null);
        this.tvAge = (android.widget.TextView) bindings[16];
        this.tvIndustry = (android.widget.TextView) bindings[18];
        this.tvName = (android.widget.TextView) bindings[12];
        this.tvPhone = (android.widget.TextView) bindings[8];
        this.tvQuit2 = (android.widget.TextView) bindings[19];
        this.tvSex = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x1 and requests a rebind, so the label
        // typefaces are applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag bit this binding uses.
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
            // Copying and zeroing the flags in one locked step means a bit set during the view
            // updates below survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1, so this test passes and all five labels
        // get the typeface. A second pass with no new invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel1, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel2, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel3, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel4, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel5, true);
        }
    }

}
