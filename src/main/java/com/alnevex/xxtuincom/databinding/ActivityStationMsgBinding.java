/*
 * Holds typed references to eleven id-mapped views of a layout rooted at a CoordinatorLayout,
 * among them a custom recycler list, an ad view, a roll pager and several frames and images. The
 * constructor asks the data binding library to walk the inflated tree once. The library places
 * each view with a listed id into a fixed slot of an array, and the constructor casts those slots
 * into the fields. The layout declares no variables and no includes, so a binding pass only clears
 * the dirty flag, and callers use the view fields directly.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.gcssloop.widget.RCImageView;
import com.hubcloud.adhubsdk.AdView;

public class ActivityStationMsgBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RCImageView adImage;
    @NonNull
    public final RollPagerView adRollPager;
    @NonNull
    public final AdView adView;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final FrameLayout bannerRollPagerFrame;
    @NonNull
    public final FrameLayout rollPagerFrame;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView deleteBannerImage;
    @NonNull
    public final ConditionRecyclerView searchResultList;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final LinearLayout navigaLinear;
    @NonNull
    public final FrameLayout adContainer;
    /**
     * Bit set of pending changes. The value -1 sets every bit, so a new instance counts as dirty
     * before invalidateAll narrows it to bit 1.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indexes into the array that mapBindings returns.
        // Slot 0 is kept for the root, which is found without an id.
        sViewsWithIds.put(R.id.lv_search_result, 1);
        sViewsWithIds.put(R.id.naviga_linear, 2);
        sViewsWithIds.put(R.id.rcl_ad, 3);
        sViewsWithIds.put(R.id.ad_img, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.fl_banner_and_rollpager, 6);
        sViewsWithIds.put(R.id.fl_ad, 7);
        sViewsWithIds.put(R.id.adView, 8);
        sViewsWithIds.put(R.id.fl_roll_pager, 9);
        sViewsWithIds.put(R.id.adRollPager, 10);
        sViewsWithIds.put(R.id.iv_delete_banner, 11);
    }

    public ActivityStationMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A slot count of 12 covers the root in slot 0 and the eleven id-mapped views in slots 1
        // to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.adImage = (RCImageView) bindings[4];
        this.adRollPager = (RollPagerView) bindings[10];
        this.adView = (AdView) bindings[8];
        this.adFrame = (FrameLayout) bindings[7];
        this.bannerRollPagerFrame = (FrameLayout) bindings[6];
        this.rollPagerFrame = (FrameLayout) bindings[9];
        this.deleteImage = (ImageView) bindings[5];
        this.deleteBannerImage = (ImageView) bindings[11];
        this.searchResultList = (ConditionRecyclerView) bindings[1];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag the layout put on the root to mark it for mapping, once the root has been
        // found.
        this.rootLayout.setTag(null);
        this.navigaLinear = (LinearLayout) bindings[2];
        this.adContainer = (FrameLayout) bindings[3];
        // Stores this binding on the root view so it can be looked up later from the view alone.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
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
            // Any set bit, including the 1 left by invalidateAll, means executeBindings has not
            // run since the last invalidation.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the same lock that invalidateAll takes. A
            // concurrent invalidation is therefore either cleared here or survives for the next
            // pass; nothing else is bound.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
