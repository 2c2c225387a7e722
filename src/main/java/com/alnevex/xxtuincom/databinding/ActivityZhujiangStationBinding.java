package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.amap.api.maps.MapView;

public class ActivityZhujiangStationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.btn_close_station, 3);
        sViewsWithIds.put(R.id.layout_first_info, 4);
        sViewsWithIds.put(R.id.tv_first_minutes, 5);
        sViewsWithIds.put(R.id.tv_first_station_num, 6);
        sViewsWithIds.put(R.id.tv_first_plate, 7);
        sViewsWithIds.put(R.id.layout_first_arrived, 8);
        sViewsWithIds.put(R.id.tv_first_tips, 9);
        sViewsWithIds.put(R.id.layout_second_info, 10);
        sViewsWithIds.put(R.id.tv_second_minutes, 11);
        sViewsWithIds.put(R.id.tv_second_station_num, 12);
        sViewsWithIds.put(R.id.tv_second_plate, 13);
        sViewsWithIds.put(R.id.layout_second_arrived, 14);
        sViewsWithIds.put(R.id.tv_second_tips, 15);
        sViewsWithIds.put(R.id.layout_third_info, 16);
        sViewsWithIds.put(R.id.tv_third_minutes, 17);
        sViewsWithIds.put(R.id.tv_third_station_num, 18);
        sViewsWithIds.put(R.id.tv_third_plate, 19);
        sViewsWithIds.put(R.id.layout_third_arrived, 20);
        sViewsWithIds.put(R.id.tv_third_tips, 21);
        sViewsWithIds.put(R.id.btn_call_bus, 22);
    }

    @NonNull
    public final Button btnCallBus;
    @NonNull
    public final TextView btnCloseStation;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LinearLayout layoutFirstArrived;
    @NonNull
    public final LinearLayout layoutFirstInfo;
    @NonNull
    public final LinearLayout layoutSecondArrived;
    @NonNull
    public final LinearLayout layoutSecondInfo;
    @NonNull
    public final LinearLayout layoutThirdArrived;
    @NonNull
    public final LinearLayout layoutThirdInfo;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvFirstMinutes;
    @NonNull
    public final TextView tvFirstPlate;
    @NonNull
    public final TextView tvFirstStationNum;
    @NonNull
    public final TextView tvFirstTips;
    @NonNull
    public final TextView tvSecondMinutes;
    @NonNull
    public final TextView tvSecondPlate;
    @NonNull
    public final TextView tvSecondStationNum;
    @NonNull
    public final TextView tvSecondTips;
    @NonNull
    public final TextView tvThirdMinutes;
    @NonNull
    public final TextView tvThirdPlate;
    @NonNull
    public final TextView tvThirdStationNum;
    @NonNull
    public final TextView tvThirdTips;

    private long mDirtyFlags = -1;

    public ActivityZhujiangStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnCallBus = (Button) bindings[22];
        this.btnCloseStation = (TextView) bindings[3];
        this.ivPreview = (ImageView) bindings[2];
        this.layoutFirstArrived = (LinearLayout) bindings[8];
        this.layoutFirstInfo = (LinearLayout) bindings[4];
        this.layoutSecondArrived = (LinearLayout) bindings[14];
        this.layoutSecondInfo = (LinearLayout) bindings[10];
        this.layoutThirdArrived = (LinearLayout) bindings[20];
        this.layoutThirdInfo = (LinearLayout) bindings[16];
        this.mapView = (MapView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFirstMinutes = (TextView) bindings[5];
        this.tvFirstPlate = (TextView) bindings[7];
        this.tvFirstStationNum = (TextView) bindings[6];
        this.tvFirstTips = (TextView) bindings[9];
        this.tvSecondMinutes = (TextView) bindings[11];
        this.tvSecondPlate = (TextView) bindings[13];
        this.tvSecondStationNum = (TextView) bindings[12];
        this.tvSecondTips = (TextView) bindings[15];
        this.tvThirdMinutes = (TextView) bindings[17];
        this.tvThirdPlate = (TextView) bindings[19];
        this.tvThirdStationNum = (TextView) bindings[18];
        this.tvThirdTips = (TextView) bindings[21];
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
