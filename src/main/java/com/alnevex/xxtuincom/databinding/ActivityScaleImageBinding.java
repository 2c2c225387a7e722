package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ActivityScaleImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_scroll_view, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.my_view, 3);
        sViewsWithIds.put(R.id.first_bus_info_layout, 4);
        sViewsWithIds.put(R.id.first_bus_time_text, 5);
        sViewsWithIds.put(R.id.first_bus_station_text, 6);
        sViewsWithIds.put(R.id.first_bus_plate_text, 7);
        sViewsWithIds.put(R.id.first_bus_notice_view, 8);
        sViewsWithIds.put(R.id.first_bus_tips_text, 9);
        sViewsWithIds.put(R.id.second_bus_info_layout, 10);
        sViewsWithIds.put(R.id.second_bus_time_text, 11);
        sViewsWithIds.put(R.id.second_bus_station_text, 12);
        sViewsWithIds.put(R.id.second_bus_plate_text, 13);
        sViewsWithIds.put(R.id.second_bus_notice_view, 14);
        sViewsWithIds.put(R.id.second_bus_tips_text, 15);
        sViewsWithIds.put(R.id.third_bus_info_layout, 16);
        sViewsWithIds.put(R.id.third_bus_time_text, 17);
        sViewsWithIds.put(R.id.third_bus_station_text, 18);
        sViewsWithIds.put(R.id.third_bus_plate_text, 19);
        sViewsWithIds.put(R.id.third_bus_notice_view, 20);
        sViewsWithIds.put(R.id.third_bus_tips_text, 21);
        sViewsWithIds.put(R.id.call_bus_button, 22);
    }

    @NonNull
    public final Button callBusButton;
    @NonNull
    public final LinearLayout firstBusInfoLayout;
    @NonNull
    public final TextView firstBusNoticeView;
    @NonNull
    public final TextView firstBusPlateText;
    @NonNull
    public final TextView firstBusStationText;
    @NonNull
    public final TextView firstBusTimeText;
    @NonNull
    public final TextView firstBusTipsText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final HorizontalScrollView mapScrollView;
    @NonNull
    public final RelativeLayout myView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout secondBusInfoLayout;
    @NonNull
    public final TextView secondBusNoticeView;
    @NonNull
    public final TextView secondBusPlateText;
    @NonNull
    public final TextView secondBusStationText;
    @NonNull
    public final TextView secondBusTimeText;
    @NonNull
    public final TextView secondBusTipsText;
    @NonNull
    public final LinearLayout thirdBusInfoLayout;
    @NonNull
    public final TextView thirdBusNoticeView;
    @NonNull
    public final TextView thirdBusPlateText;
    @NonNull
    public final TextView thirdBusStationText;
    @NonNull
    public final TextView thirdBusTimeText;
    @NonNull
    public final TextView thirdBusTipsText;

    private long mDirtyFlags = -1;

    public ActivityScaleImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.callBusButton = (Button) bindings[22];
        this.firstBusInfoLayout = (LinearLayout) bindings[4];
        this.firstBusNoticeView = (TextView) bindings[8];
        this.firstBusPlateText = (TextView) bindings[7];
        this.firstBusStationText = (TextView) bindings[6];
        this.firstBusTimeText = (TextView) bindings[5];
        this.firstBusTipsText = (TextView) bindings[9];
        this.frameLayout = (FrameLayout) bindings[2];
        this.mapScrollView = (HorizontalScrollView) bindings[1];
        this.myView = (RelativeLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondBusInfoLayout = (LinearLayout) bindings[10];
        this.secondBusNoticeView = (TextView) bindings[14];
        this.secondBusPlateText = (TextView) bindings[13];
        this.secondBusStationText = (TextView) bindings[12];
        this.secondBusTimeText = (TextView) bindings[11];
        this.secondBusTipsText = (TextView) bindings[15];
        this.thirdBusInfoLayout = (LinearLayout) bindings[16];
        this.thirdBusNoticeView = (TextView) bindings[20];
        this.thirdBusPlateText = (TextView) bindings[19];
        this.thirdBusStationText = (TextView) bindings[18];
        this.thirdBusTimeText = (TextView) bindings[17];
        this.thirdBusTipsText = (TextView) bindings[21];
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
