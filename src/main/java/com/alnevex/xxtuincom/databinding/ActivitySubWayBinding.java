/*
 * Exposes a map view, a view pager, an image and several layouts, plus a nested binding for an
 * included bottom ad banner layout. The constructor maps the inflated tree into nine slots,
 * registers the included binding as a child and triggers a first rebind. Invalidation, pending
 * checks and binding passes act on this binding first and then on the child. A change the child
 * reports sets bit 1 in this binding's dirty flags, so parent and child are rebound together.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.alnevex.xxtuincom.R;

public class ActivitySubWayBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final AdRollpagerBottomBannerBinding adBottomBanner;
    @NonNull
    public final ImageView busMapStretchImage;
    @NonNull
    public final RelativeLayout busMapRelaList;
    @NonNull
    public final LinearLayout linerList;
    @NonNull
    public final LinearLayout linerTab;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLinear;
    @NonNull
    public final ViewPager viewPager;
    private long dirtyFlags = -1;

    static {
        // The include sits inside the view in slot 1 (contentLinear), and its binding lands in
        // slot 2. The layout name, target slot and layout resource arrays are parallel.
        sIncludes.setIncludes(1, new String[]{"ad_rollpager_bottom_banner"}, new int[]{2}, new int[]{R.layout.ad_rollpager_bottom_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.busmap_rela_list, 4);
        sViewsWithIds.put(R.id.busmap_iv_stretch, 5);
        sViewsWithIds.put(R.id.liner_list, 6);
        sViewsWithIds.put(R.id.liner_tab, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }

    public ActivitySubWayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed: the included banner binding, which onFieldChange sees as
        // local field 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adBottomBanner = (AdRollpagerBottomBannerBinding) bindings[2];
        // Makes this binding the child's container, so a rebind the child requests is handled
        // through this binding.
        setContainedBinding(this.adBottomBanner);
        this.busMapStretchImage = (ImageView) bindings[5];
        this.busMapRelaList = (RelativeLayout) bindings[4];
        this.linerList = (LinearLayout) bindings[6];
        this.linerTab = (LinearLayout) bindings[7];
        this.mapView = (MapView) bindings[3];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLinear = (LinearLayout) bindings[1];
        this.contentLinear.setTag(null);
        this.viewPager = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the whole-binding bit, one above bit 1, which records child changes.
            this.dirtyFlags = 2;
        }
        // The child is invalidated directly, so the inflated layout must contain the include.
        this.adBottomBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, so a pending child rebind counts even
        // when this binding's own flags are clear.
        if (this.adBottomBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdRollpagerBottomBanner((AdRollpagerBottomBannerBinding) variable, variableId);
            default:
                return false;
        }
    }

    private boolean onChangeAdRollpagerBottomBanner(AdRollpagerBottomBannerBinding localFieldId, int variableId) {
        // Only variable id 0, the catch-all id used when a whole observed object changes, marks a
        // change. For example, flags at 0 become 1. Any other id returns false and leaves the
        // flags alone.
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs any pending bindings in the child after this binding's own flags are cleared.
        executeBindingsOn(this.adBottomBanner);
    }
}
