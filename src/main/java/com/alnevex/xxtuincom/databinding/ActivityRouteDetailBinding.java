package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;
import com.amap.api.maps.MapView;

public class ActivityRouteDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"ad_rollpager_bottom_banner"},
            new int[]{1},
            new int[]{R.layout.ad_rollpager_bottom_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.location_button, 3);
        sViewsWithIds.put(R.id.bottom_sheet, 4);
        sViewsWithIds.put(R.id.pull_text, 5);
        sViewsWithIds.put(R.id.route_name_text, 6);
        sViewsWithIds.put(R.id.refresh_button, 7);
        sViewsWithIds.put(R.id.refresh_icon, 8);
        sViewsWithIds.put(R.id.favorite_button, 9);
        sViewsWithIds.put(R.id.favorite_icon, 10);
        sViewsWithIds.put(R.id.switch_button, 11);
        sViewsWithIds.put(R.id.share_button, 12);
        sViewsWithIds.put(R.id.first_time_text, 13);
        sViewsWithIds.put(R.id.last_time_text, 14);
        sViewsWithIds.put(R.id.route_list, 15);
    }

    @Nullable
    public final AdRollpagerBottomBannerBinding adLayout;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final LinearLayout favoriteButton;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final TextView firstTimeText;
    @NonNull
    public final TextView lastTimeText;
    @NonNull
    public final TextView locationButton;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView pullText;
    @NonNull
    public final LinearLayout refreshButton;
    @NonNull
    public final ImageView refreshIcon;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final ConditionRecyclerView routeList;
    @NonNull
    public final TextView routeNameText;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView switchButton;

    private long mDirtyFlags = -1;

    public ActivityRouteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.adLayout = (AdRollpagerBottomBannerBinding) bindings[1];
        setContainedBinding(this.adLayout);
        this.bottomSheet = (LinearLayout) bindings[4];
        this.favoriteButton = (LinearLayout) bindings[9];
        this.favoriteIcon = (ImageView) bindings[10];
        this.firstTimeText = (TextView) bindings[13];
        this.lastTimeText = (TextView) bindings[14];
        this.locationButton = (TextView) bindings[3];
        this.mapView = (MapView) bindings[2];
        this.pullText = (TextView) bindings[5];
        this.refreshButton = (LinearLayout) bindings[7];
        this.refreshIcon = (ImageView) bindings[8];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routeList = (ConditionRecyclerView) bindings[15];
        this.routeNameText = (TextView) bindings[6];
        this.shareButton = (TextView) bindings[12];
        this.switchButton = (TextView) bindings[11];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings()) {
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
        switch (localFieldId) {
            case 0:
                return onChangeAdLayout(fieldId);
        }
        return false;
    }

    private boolean onChangeAdLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        executeBindingsOn(adLayout);
    }
}
