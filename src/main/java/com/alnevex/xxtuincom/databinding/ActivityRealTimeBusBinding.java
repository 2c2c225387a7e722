/*
 * Binds the real-time bus screen, whose root includes layout_tab_real_time_bus as a nested
 * LayoutTabRealTimeBusBinding held in layoutTab. The constructor reserves one observable slot and
 * maps a 10-slot array: the root at 0, two labels at 1 and 2, the include at 3, and the views
 * listed in sViewsWithIds at 4 to 9. It then attaches the nested binding with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings each forward to layoutTab. Bit 0x2
 * triggers the icon typeface on the two labels, and bit 0x1 is set when the tab binding reports
 * field 0 changed.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

public class ActivityRealTimeBusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is declared on slot 0, the root, and lands in slot 3 of the bindings array.
        // The IncludedLayouts size, 10, matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_tab_real_time_bus"},
            new int[]{3},
            new int[]{R.layout.layout_tab_real_time_bus});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adRollPager, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.toolbar_rela, 7);
        sViewsWithIds.put(R.id.lny_search, 8);
        sViewsWithIds.put(R.id.vp_content, 9);
    }
    // dirty flag bits; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RollPagerView adRollPager;
    @Nullable
    public final LayoutTabRealTimeBusBinding layoutTab;
    @NonNull
    public final LinearLayout lnySearch;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tvLabel1;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarRela;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final ViewPager vpContent;

    public ActivityRealTimeBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local field id, 0, which onFieldChange routes to onChangeLayoutTab.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.adRollPager = (com.alnevex.nutil.widget.adrollpage.RollPagerView) bindings[4];
        this.layoutTab = (com.alnevex.xxtuincom.databinding.LayoutTabRealTimeBusBinding) bindings[3];
        // Registers layoutTab as a child of this binding, which executeBindingsOn below then runs.
        setContainedBinding(this.layoutTab);
        this.lnySearch = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel1 = (android.widget.TextView) bindings[1];
        this.tvLabel1.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.toolbarRela = (android.widget.RelativeLayout) bindings[7];
        this.toolbarTitle = (android.widget.TextView) bindings[6];
        this.tvLabel2 = (android.widget.TextView) bindings[2];
        this.tvLabel2.setTag(null);
        this.vpContent = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Assigning it drops any pending 0x1, and the
                // nested binding is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included tab makes this binding count as pending too.
        if (layoutTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included tab, the only one reserved in the constructor. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTab((com.alnevex.xxtuincom.databinding.LayoutTabRealTimeBusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTab(com.alnevex.xxtuincom.databinding.LayoutTabRealTimeBusBinding LayoutTab, int fieldId) {
        // Only field id 0 is handled: it sets bit 0x1 and returns true. Any other id marks nothing
        // and returns false.
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone, as set by onChangeLayoutTab, does not reach these calls. Only 0x2 from
        // invalidateAll applies the typeface.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel1, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel2, true);
        }
        // The nested tab binding is run on every pass, whatever the flags.
        executeBindingsOn(layoutTab);
    }

}
