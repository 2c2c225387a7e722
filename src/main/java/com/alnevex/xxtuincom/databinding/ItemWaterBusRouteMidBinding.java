package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemWaterBusRouteMidBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_text, 1);
        sViewsWithIds.put(R.id.station_name_text, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.first_ship_icon, 4);
        sViewsWithIds.put(R.id.first_ship_count_text, 5);
        sViewsWithIds.put(R.id.second_ship_icon, 6);
        sViewsWithIds.put(R.id.second_ship_count_text, 7);
    }

    @NonNull
    public final TextView firstShipCountText;
    @NonNull
    public final ImageView firstShipIcon;
    @NonNull
    public final TextView numberText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView secondShipCountText;
    @NonNull
    public final ImageView secondShipIcon;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final TextView timeText;

    private long mDirtyFlags = -1;

    public ItemWaterBusRouteMidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.firstShipCountText = (TextView) bindings[5];
        this.firstShipIcon = (ImageView) bindings[4];
        this.numberText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondShipCountText = (TextView) bindings[7];
        this.secondShipIcon = (ImageView) bindings[6];
        this.stationNameText = (TextView) bindings[2];
        this.timeText = (TextView) bindings[3];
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
