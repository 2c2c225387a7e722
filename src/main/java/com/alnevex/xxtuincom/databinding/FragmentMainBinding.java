/*
 * Holds typed references to the views of a main-screen layout, built on the Android Data Binding
 * library's ViewDataBinding. The constructor asks mapBindings to collect the root and twenty-one
 * id-bearing views into one array, then casts each slot into a public final field, so callers
 * reach views without findViewById. No variables or observable fields are bound. The dirty-flag
 * methods only track whether a rebind is pending, and executeBindings clears that state without
 * touching any view.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.alnevex.xxtuincom.widget.MarqueenTextView.SimpleMarqueeView;

public class FragmentMainBinding extends ViewDataBinding {
    
    /**
     * No included layouts are declared, so mapBindings gets null here and resolves only views in
     * this layout's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so
     * id slots run 1 to 21 and the size passed in the constructor is 22. A view whose id is absent
     * from this map gets no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_mode, 1);
        sViewsWithIds.put(R.id.tv_history_search, 2);
        sViewsWithIds.put(R.id.horizontalScrollView, 3);
        sViewsWithIds.put(R.id.history_layout, 4);
        sViewsWithIds.put(R.id.adRollPager, 5);
        sViewsWithIds.put(R.id.iv_weather, 6);
        sViewsWithIds.put(R.id.tv_wea_temp, 7);
        sViewsWithIds.put(R.id.layout_search, 8);
        sViewsWithIds.put(R.id.layout_notice, 9);
        sViewsWithIds.put(R.id.marqueeView, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.layout_collect, 12);
        sViewsWithIds.put(R.id.rl_collect, 13);
        sViewsWithIds.put(R.id.iv_icon_bus, 14);
        sViewsWithIds.put(R.id.tv_route_name, 15);
        sViewsWithIds.put(R.id.tv_bus_to, 16);
        sViewsWithIds.put(R.id.layout_wait_time, 17);
        sViewsWithIds.put(R.id.tv_wait_time_min, 18);
        sViewsWithIds.put(R.id.tv_fen, 19);
        sViewsWithIds.put(R.id.tv_wait_stations_count, 20);
        sViewsWithIds.put(R.id.tv_all_collect, 21);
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
    public final LinearLayout layoutSearch;
    @NonNull
    public final LinearLayout layoutWaitTime;
    @NonNull
    public final SimpleMarqueeView marqueeView;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout rlCollect;
    /**
     * Filled from slot 0, the root of the inflated tree, so its type must match the layout's
     * outermost element or the cast in the constructor throws ClassCastException.
     */
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final TextView tvAllCollect;
    @NonNull
    public final TextView tvBusTo;
    @NonNull
    public final TextView tvFen;
    @NonNull
    public final TextView tvHistorySearch;
    @NonNull
    public final TextView tvRouteName;
    @NonNull
    public final TextView tvWaitStationsCount;
    @NonNull
    public final TextView tvWaitTimeMin;
    @NonNull
    public final TextView tvWeaTemp;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 22 must be one more than the largest slot in sViewsWithIds (21), or the top
        // views fall out of range. Each cast below relies on the id-to-slot pairs above matching
        // the layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.adRollPager = (RollPagerView) bindings[5];
        this.historyLayout = (LinearLayout) bindings[4];
        this.horizontalScrollView = (HorizontalScrollView) bindings[3];
        this.ivIconBus = (ImageView) bindings[14];
        this.ivMode = (ImageView) bindings[1];
        this.ivWeather = (ImageView) bindings[6];
        this.layoutCollect = (LinearLayout) bindings[12];
        this.layoutNotice = (LinearLayout) bindings[9];
        this.layoutSearch = (LinearLayout) bindings[8];
        this.layoutWaitTime = (LinearLayout) bindings[17];
        this.marqueeView = (SimpleMarqueeView) bindings[10];
        this.recycler = (RecyclerView) bindings[11];
        this.rlCollect = (RelativeLayout) bindings[13];
        this.rootScrollView = (ScrollView) bindings[0];
        // The root's tag is cleared once its reference is held; setRootTag below then attaches
        // this binding to root so the library can find it again from the view.
        this.rootScrollView.setTag(null);
        this.tvAllCollect = (TextView) bindings[21];
        this.tvBusTo = (TextView) bindings[16];
        this.tvFen = (TextView) bindings[19];
        this.tvHistorySearch = (TextView) bindings[2];
        this.tvRouteName = (TextView) bindings[15];
        this.tvWaitStationsCount = (TextView) bindings[20];
        this.tvWaitTimeMin = (TextView) bindings[18];
        this.tvWeaTemp = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used, and setting it replaces whatever was pending. The field
            // initializer has already run after super() returned, so this narrows the all-ones
            // start value to 1.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag means a rebind was requested but executeBindings has not yet
            // consumed it. The read takes the same lock as every write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so an invalidateAll arriving
            // mid-pass leaves fresh bits for the next pass. The copy is not read further; the only
            // effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, which the constructor's invalidateAll narrows to 1L. Zero means
     * nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
