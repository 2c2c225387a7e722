/*
 * Holds references to the real-bus screen's views, among them a MapView, an AdView, a
 * RollPagerView, a RCImageView, a ConditionRecyclerView and many layout, image and text views. The
 * constructor maps the root into a 28-slot array, with the root at slot 0, tvLabel at slot 1 and
 * slots 2 to 27 taken from sViewsWithIds, then casts each slot into a public field. The only bound
 * value is the icon typeface on tvLabel. executeBindings applies it when bit 0x1, set by
 * invalidateAll, is present. setVariable and onFieldChange accept nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.gcssloop.widget.RCImageView;
import com.hubcloud.adhubsdk.AdView;

public class ActivityRealbusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 2 to 27. Slot 1 is absent because tvLabel is reached
        // without an id, and slot 0 is the root. Two entries sharing a slot would hand one field
        // the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.iv_map_location, 3);
        sViewsWithIds.put(R.id.fragment_real_liner_list, 4);
        sViewsWithIds.put(R.id.fragment_real_liner, 5);
        sViewsWithIds.put(R.id.fragment_real_title, 6);
        sViewsWithIds.put(R.id.rela_tv_title, 7);
        sViewsWithIds.put(R.id.ll_bus_time, 8);
        sViewsWithIds.put(R.id.real_tv_starttime, 9);
        sViewsWithIds.put(R.id.real_tv_endtime, 10);
        sViewsWithIds.put(R.id.real_tv_walk_price, 11);
        sViewsWithIds.put(R.id.fl_banner_and_rollpager, 12);
        sViewsWithIds.put(R.id.fl_ad, 13);
        sViewsWithIds.put(R.id.adView, 14);
        sViewsWithIds.put(R.id.fl_roll_pager, 15);
        sViewsWithIds.put(R.id.adRollPager, 16);
        sViewsWithIds.put(R.id.iv_delete_banner, 17);
        sViewsWithIds.put(R.id.rv_main, 18);
        sViewsWithIds.put(R.id.overturn, 19);
        sViewsWithIds.put(R.id.collect, 20);
        sViewsWithIds.put(R.id.collect_iv, 21);
        sViewsWithIds.put(R.id.refresh, 22);
        sViewsWithIds.put(R.id.refresh_iv, 23);
        sViewsWithIds.put(R.id.share, 24);
        sViewsWithIds.put(R.id.rcl_ad, 25);
        sViewsWithIds.put(R.id.ad_img, 26);
        sViewsWithIds.put(R.id.iv_delete, 27);
    }
    // dirty flag bits; -1 marks every binding as pending
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RCImageView adImg;
    @NonNull
    public final RollPagerView adRollPager;
    @NonNull
    public final AdView adView;
    @NonNull
    public final LinearLayout collect;
    @NonNull
    public final ImageView collectIv;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final FrameLayout flBannerAndRollpager;
    @NonNull
    public final FrameLayout flRollPager;
    @NonNull
    public final LinearLayout fragmentRealLiner;
    @NonNull
    public final LinearLayout fragmentRealLinerList;
    @NonNull
    public final RelativeLayout fragmentRealTitle;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivDeleteBanner;
    @NonNull
    public final ImageView ivMapLocation;
    @NonNull
    public final LinearLayout llBusTime;
    @NonNull
    public final MapView map;
    @NonNull
    public final LinearLayout overturn;
    @NonNull
    public final FrameLayout rclAd;
    @NonNull
    public final TextView realTvEndtime;
    @NonNull
    public final TextView realTvStarttime;
    @NonNull
    public final TextView realTvWalkPrice;
    @NonNull
    public final LinearLayout refresh;
    @NonNull
    public final ImageView refreshIv;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView relaTvTitle;
    @NonNull
    public final ConditionRecyclerView rvMain;
    @NonNull
    public final LinearLayout share;

    public ActivityRealbusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 slots covers indices 0 through 27. Adding an id at slot 28 would need this size
        // raised to 29.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.adImg = (com.gcssloop.widget.RCImageView) bindings[26];
        this.adRollPager = (com.alnevex.nutil.widget.adrollpage.RollPagerView) bindings[16];
        this.adView = (com.hubcloud.adhubsdk.AdView) bindings[14];
        this.collect = (android.widget.LinearLayout) bindings[20];
        this.collectIv = (android.widget.ImageView) bindings[21];
        // The root is cast to CoordinatorLayout. If the layout's root were another type, this cast
        // would throw ClassCastException at construction.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the root and tvLabel, the two slots with no id entry, have their tags reset.
        this.rootLayout.setTag(null);
        this.flAd = (android.widget.FrameLayout) bindings[13];
        this.flBannerAndRollpager = (android.widget.FrameLayout) bindings[12];
        this.flRollPager = (android.widget.FrameLayout) bindings[15];
        this.fragmentRealLiner = (android.widget.LinearLayout) bindings[5];
        this.fragmentRealLinerList = (android.widget.LinearLayout) bindings[4];
        this.fragmentRealTitle = (android.widget.RelativeLayout) bindings[6];
        this.ivDelete = (android.widget.ImageView) bindings[27];
        this.ivDeleteBanner = (android.widget.ImageView) bindings[17];
        this.ivMapLocation = (android.widget.ImageView) bindings[3];
        this.llBusTime = (android.widget.LinearLayout) bindings[8];
        // The binding stores the MapView but calls none of its methods.
        this.map = (com.amap.api.maps.MapView) bindings[2];
        this.overturn = (android.widget.LinearLayout) bindings[19];
        this.rclAd = (android.widget.FrameLayout) bindings[25];
        this.realTvEndtime = (android.widget.TextView) bindings[10];
        this.realTvStarttime = (android.widget.TextView) bindings[9];
        this.realTvWalkPrice = (android.widget.TextView) bindings[11];
        this.refresh = (android.widget.LinearLayout) bindings[22];
        this.refreshIv = (android.widget.ImageView) bindings[23];
        // tvLabel is the only view that executeBindings updates. Every other field is a plain
        // reference.
        this.tvLabel = (android.widget.TextView) bindings[1];
        this.tvLabel.setTag(null);
        this.relaTvTitle = (android.widget.TextView) bindings[7];
        this.rvMain = (com.alnevex.xxtuincom.widget.ConditionRecyclerView) bindings[18];
        this.share = (android.widget.LinearLayout) bindings[24];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 and requesting a rebind makes the next executeBindings reapply
                // the typeface on tvLabel.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the flags.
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
            // Taking and clearing the flags under the lock lets an invalidateAll that arrives
            // during the update below set the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1, the test passes and the typeface is
        // applied once. A second executeBindings sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.bindIconTypeface(this.tvLabel, true);
        }
    }

}
