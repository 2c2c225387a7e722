/*
 * Binds a main-screen layout built around a ConstraintLayout root, a Toolbar and a ScrollView,
 * giving typed fields for its views through the Data Binding library. The constructor collects 29
 * slots from mapBindings. Slot 0 is the root, and slots 1 and 2 are two text views that are not
 * listed in sViewsWithIds, so mapBindings finds them by the binding tags on views with binding
 * expressions. Slots 3 to 28 come from sViewsWithIds. The only binding work is in executeBindings,
 * which applies the icon typeface through TextViewBindingAdapter to the two tagged text views
 * whenever dirty bit 0 is set; invalidateAll sets that bit and schedules the pass.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;
import com.alnevex.xxtuincom.widget.MarqueenTextView.SimpleMarqueeView;

public class FragmentMainNewBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id slots start at 3 because slots 0 to 2 hold the root and the two tagged views. The highest
     * slot, 28, fixes the array size of 29 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_weather, 3);
        sViewsWithIds.put(R.id.tv_wea_temp, 4);
        sViewsWithIds.put(R.id.adRollPager, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.toolbar_rela, 8);
        sViewsWithIds.put(R.id.lny_search, 9);
        sViewsWithIds.put(R.id.ll_mode, 10);
        sViewsWithIds.put(R.id.iv_mode, 11);
        sViewsWithIds.put(R.id.tv_history_search, 12);
        sViewsWithIds.put(R.id.horizontalScrollView, 13);
        sViewsWithIds.put(R.id.history_layout, 14);
        sViewsWithIds.put(R.id.layout_notice, 15);
        sViewsWithIds.put(R.id.marqueeView, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.recycler, 18);
        sViewsWithIds.put(R.id.layout_collect, 19);
        sViewsWithIds.put(R.id.rl_collect, 20);
        sViewsWithIds.put(R.id.iv_icon_bus, 21);
        sViewsWithIds.put(R.id.tv_route_name, 22);
        sViewsWithIds.put(R.id.tv_bus_to, 23);
        sViewsWithIds.put(R.id.layout_wait_time, 24);
        sViewsWithIds.put(R.id.tv_wait_time_min, 25);
        sViewsWithIds.put(R.id.tv_fen, 26);
        sViewsWithIds.put(R.id.tv_wait_stations_count, 27);
        sViewsWithIds.put(R.id.tv_all_collect, 28);
    }
    @NonNull
    public final RollPagerView adRollPager;
    @NonNull
    public final LinearLayout historyLayout;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final ImageView ivIconBus;
    @NonNull
    public final ImageView ivMode;
    @NonNull
    public final ImageView ivWeather;
    @NonNull
    public final LinearLayout layoutCollect;
    @NonNull
    public final LinearLayout layoutNotice;
    @NonNull
    public final LinearLayout layoutWaitTime;
    /**
     * Slot 0 of the mapped array. It is private, so outside code reaches the root through
     * getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Private and found in slot 1 by tag rather than id. It is stored so executeBindings can apply
     * the icon typeface to it.
     */
    @NonNull
    private final TextView iconTextView;
    @NonNull
    public final LinearLayout llMode;
    @NonNull
    public final LinearLayout lnySearch;
    @NonNull
    public final SimpleMarqueeView marqueeView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout rlCollect;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarRelative;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvAllCollect;
    @NonNull
    public final TextView tvBusTo;
    @NonNull
    public final TextView tvFen;
    @NonNull
    public final TextView tvHistorySearch;
    /**
     * Comes from tagged slot 2 like iconTextView, and gets the icon typeface in executeBindings,
     * but it is public.
     */
    @NonNull
    public final TextView tvHintTwo;
    @NonNull
    public final TextView tvRouteName;
    @NonNull
    public final TextView tvWaitStationsCount;
    @NonNull
    public final TextView tvWaitTimeMin;
    @NonNull
    public final TextView tvWeaTemp;

    public FragmentMainNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns one slot for each index 0 to 28. The casts below must agree with the element
        // types at those ids and tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.adRollPager = (RollPagerView) bindings[5];
        this.historyLayout = (LinearLayout) bindings[14];
        this.horizontalScrollView = (HorizontalScrollView) bindings[13];
        this.ivIconBus = (ImageView) bindings[21];
        this.ivMode = (ImageView) bindings[11];
        this.ivWeather = (ImageView) bindings[3];
        this.layoutCollect = (LinearLayout) bindings[19];
        this.layoutNotice = (LinearLayout) bindings[15];
        this.layoutWaitTime = (LinearLayout) bindings[24];
        this.llMode = (LinearLayout) bindings[10];
        this.lnySearch = (LinearLayout) bindings[9];
        this.marqueeView = (SimpleMarqueeView) bindings[16];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconTextView = (TextView) bindings[1];
        // The binding tag that let mapBindings find this view is removed once the reference is
        // stored. The same is done for the root above and for tvHintTwo below, while id-mapped
        // views keep their tags.
        this.iconTextView.setTag(null);
        this.recycler = (RecyclerView) bindings[18];
        this.rlCollect = (RelativeLayout) bindings[20];
        this.scrollView = (ScrollView) bindings[17];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarRelative = (RelativeLayout) bindings[8];
        this.toolbarTitle = (TextView) bindings[7];
        this.tvAllCollect = (TextView) bindings[28];
        this.tvBusTo = (TextView) bindings[23];
        this.tvFen = (TextView) bindings[26];
        this.tvHistorySearch = (TextView) bindings[12];
        this.tvHintTwo = (TextView) bindings[2];
        this.tvHintTwo.setTag(null);
        this.tvRouteName = (TextView) bindings[22];
        this.tvWaitStationsCount = (TextView) bindings[27];
        this.tvWaitTimeMin = (TextView) bindings[25];
        this.tvWeaTemp = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 0 so the first executeBindings pass applies the icon typeface.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 1L; bit 0 is the only flag executeBindings tests.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means executeBindings has not yet consumed a requested rebind. The check
            // runs under the lock shared with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every variableId returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing external can set dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means an invalidateAll during the pass sets bits
            // for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set by invalidateAll, so the typeface is applied on the first pass and again
        // after every full invalidation. A pass with no bits set changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Both calls pass the constant true, so the outcome depends only on
            // TextViewBindingAdapter and the view, not on any bound data.
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView, true);
            TextViewBindingAdapter.bindIconTypeface(this.tvHintTwo, true);
        }
    }
    /**
     * All 64 bits are set at construction, then invalidateAll narrows them to 1L. Zero means
     * nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
