package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.amap.api.maps.MapView;

public class OldGzTrafficMapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.location_button, 2);
        sViewsWithIds.put(R.id.traffic_switch_image, 3);
        sViewsWithIds.put(R.id.traffic_legend, 4);
        sViewsWithIds.put(R.id.map_menu_layout, 5);
        sViewsWithIds.put(R.id.menu_show_button, 6);
        sViewsWithIds.put(R.id.child_menu_view, 7);
        sViewsWithIds.put(R.id.child_menu, 8);
        sViewsWithIds.put(R.id.imgViewSubmenu_1, 9);
        sViewsWithIds.put(R.id.imgViewSubmenu_2, 10);
        sViewsWithIds.put(R.id.imgViewSubmenu_3, 11);
        sViewsWithIds.put(R.id.imgViewSubmenu_4, 12);
        sViewsWithIds.put(R.id.menu_hide_button, 13);
        sViewsWithIds.put(R.id.slidingdrawer, 14);
        sViewsWithIds.put(R.id.handle, 15);
        sViewsWithIds.put(R.id.func, 16);
        sViewsWithIds.put(R.id.txtInput, 17);
        sViewsWithIds.put(R.id.btnSubmit, 18);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout childMenu;
    @NonNull
    public final ImageView childMenuView;
    @NonNull
    public final LinearLayout func;
    @NonNull
    public final ImageButton handle;
    @NonNull
    public final TextView imgViewSubmenu1;
    @NonNull
    public final TextView imgViewSubmenu2;
    @NonNull
    public final TextView imgViewSubmenu3;
    @NonNull
    public final TextView imgViewSubmenu4;
    @NonNull
    public final TextView locationButton;
    @NonNull
    public final LinearLayout mapMenuLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView menuHideButton;
    @NonNull
    public final FrameLayout menuShowButton;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SlidingDrawer slidingdrawer;
    @NonNull
    public final View trafficLegend;
    @NonNull
    public final ImageView trafficSwitchImage;
    @NonNull
    public final EditText txtInput;

    private long mDirtyFlags = -1;

    public OldGzTrafficMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[18];
        this.childMenu = (LinearLayout) bindings[8];
        this.childMenuView = (ImageView) bindings[7];
        this.func = (LinearLayout) bindings[16];
        this.handle = (ImageButton) bindings[15];
        this.imgViewSubmenu1 = (TextView) bindings[9];
        this.imgViewSubmenu2 = (TextView) bindings[10];
        this.imgViewSubmenu3 = (TextView) bindings[11];
        this.imgViewSubmenu4 = (TextView) bindings[12];
        this.locationButton = (TextView) bindings[2];
        this.mapMenuLayout = (LinearLayout) bindings[5];
        this.mapView = (MapView) bindings[1];
        this.menuHideButton = (TextView) bindings[13];
        this.menuShowButton = (FrameLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.slidingdrawer = (SlidingDrawer) bindings[14];
        this.trafficLegend = (View) bindings[4];
        this.trafficSwitchImage = (ImageView) bindings[3];
        this.txtInput = (EditText) bindings[17];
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
