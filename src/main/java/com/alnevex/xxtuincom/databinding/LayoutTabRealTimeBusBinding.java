package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class LayoutTabRealTimeBusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_nearby_station, 1);
        sViewsWithIds.put(R.id.indicator_nearby_station, 2);
        sViewsWithIds.put(R.id.tab_collected_route, 3);
        sViewsWithIds.put(R.id.indicator_collected_route, 4);
        sViewsWithIds.put(R.id.tab_recently_visited, 5);
        sViewsWithIds.put(R.id.indicator_recently_visited, 6);
    }

    @NonNull
    public final View indicatorCollectedRoute;
    @NonNull
    public final View indicatorNearbyStation;
    @NonNull
    public final View indicatorRecentlyVisited;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tabCollectedRoute;
    @NonNull
    public final TextView tabNearbyStation;
    @NonNull
    public final TextView tabRecentlyVisited;

    private long mDirtyFlags = -1;

    public LayoutTabRealTimeBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.indicatorCollectedRoute = (View) bindings[4];
        this.indicatorNearbyStation = (View) bindings[2];
        this.indicatorRecentlyVisited = (View) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabCollectedRoute = (TextView) bindings[3];
        this.tabNearbyStation = (TextView) bindings[1];
        this.tabRecentlyVisited = (TextView) bindings[5];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
