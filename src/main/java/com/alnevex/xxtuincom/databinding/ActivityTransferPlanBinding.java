/*
 * Holds typed references to the views of a layout rooted at a CoordinatorLayout: a map view, two
 * recycler lists, frames, images, texts and many linear layouts. It also holds five nested
 * bindings for included layouts: three instances of one failure layout, one bus plan and one bus
 * plan list. The constructor maps the inflated tree into 39 slots, casts each slot into a field
 * and registers every include as a child. All state lives in one set of dirty bits. Bits 1 to 16
 * record changes reported by the five children, and bit 32 marks a full invalidation.
 * executeBindings clears all bits before rebinding each child in a fixed order.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxtuincom.R;

public class ActivityTransferPlanBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(39);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout constraintLayoutTop;
    @NonNull
    public final ConstraintLayout constraintLayoutBottom;
    @NonNull
    public final FrameLayout busPlanResultFrame;
    @NonNull
    public final FrameLayout busProgressFrame;
    @NonNull
    public final FrameLayout driveProgressFrame;
    @NonNull
    public final FrameLayout walkProgressFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final ImageView clearEndImage;
    @NonNull
    public final ImageView clearStartImage;
    @NonNull
    public final ImageView trafficBusImage;
    @NonNull
    public final ImageView trafficDriveImage;
    @NonNull
    public final ImageView trafficWalkImage;
    @Nullable
    public final LayoutTransferFailBinding transferFailInclude;
    @Nullable
    public final LayoutBusPlanListBinding busPlanListInclude;
    @Nullable
    public final LayoutBusPlanBinding busPlanInclude;
    @Nullable
    public final LayoutTransferFailBinding transferFailDriveInclude;
    @Nullable
    public final LayoutTransferFailBinding transferFailWalkInclude;
    @NonNull
    public final LinearLayout searchAddressLayout;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final LinearLayout guideLayout;
    @NonNull
    public final LinearLayout guidePlanLayout;
    @NonNull
    public final LinearLayout locateLayout;
    @NonNull
    public final LinearLayout locateBusLayout;
    @NonNull
    public final LinearLayout locateWalkLayout;
    @NonNull
    public final LinearLayout modelLocateLayout;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final LinearLayout suggestLayout;
    @NonNull
    public final LinearLayout trafficBusLayout;
    @NonNull
    public final LinearLayout trafficDriveLayout;
    @NonNull
    public final LinearLayout trafficWalkLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    public final RecyclerView drivePlansList;
    @NonNull
    public final RecyclerView walkPlansList;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView startText;
    /**
     * Starts at -1 with every bit set, so the instance is dirty even before invalidateAll narrows
     * it to 32.
     */
    private long dirtyFlags = -1;

    static {
        // Each setIncludes call names the slot of the parent container, followed by parallel
        // arrays of layout names, target slots and layout resources. Here the failure layout
        // inside slot 2 becomes slot 5.
        sIncludes.setIncludes(2, new String[]{"layout_transfer_fail"}, new int[]{5}, new int[]{R.layout.layout_transfer_fail});
        // Inside slot 1 the same failure layout becomes slot 4, a separate binding instance from
        // the one in slot 5.
        sIncludes.setIncludes(1, new String[]{"layout_transfer_fail"}, new int[]{4}, new int[]{R.layout.layout_transfer_fail});
        // Slot 3 holds three includes: the bus plan in slot 6, the bus plan list in slot 7 and a
        // third failure layout in slot 8.
        sIncludes.setIncludes(3, new String[]{"layout_bus_plan", "layout_bus_plan_list", "layout_transfer_fail"}, new int[]{6, 7, 8}, new int[]{R.layout.layout_bus_plan, R.layout.layout_bus_plan_list, R.layout.layout_transfer_fail});
        // Slots 9 to 38 are views found by id. Slots 0 to 3 are the root and the three containers
        // that hold includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.ll_search_address, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.lny_start, 13);
        sViewsWithIds.put(R.id.tv_start, 14);
        sViewsWithIds.put(R.id.iv_clear_start, 15);
        sViewsWithIds.put(R.id.lny_end, 16);
        sViewsWithIds.put(R.id.tv_end, 17);
        sViewsWithIds.put(R.id.iv_clear_end, 18);
        sViewsWithIds.put(R.id.iv_change, 19);
        sViewsWithIds.put(R.id.lny_traffic_bus, 20);
        sViewsWithIds.put(R.id.iv_traffic_bus, 21);
        sViewsWithIds.put(R.id.lny_traffic_drive, 22);
        sViewsWithIds.put(R.id.iv_traffic_drive, 23);
        sViewsWithIds.put(R.id.lny_traffic_walk, 24);
        sViewsWithIds.put(R.id.iv_traffic_walk, 25);
        sViewsWithIds.put(R.id.lny_model_locate, 26);
        sViewsWithIds.put(R.id.lny_guide_plan, 27);
        sViewsWithIds.put(R.id.rly_drive_plans, 28);
        sViewsWithIds.put(R.id.lny_guide, 29);
        sViewsWithIds.put(R.id.lny_suggest, 30);
        sViewsWithIds.put(R.id.lny_locate, 31);
        sViewsWithIds.put(R.id.fly_progress_drive, 32);
        sViewsWithIds.put(R.id.lny_locate_walk, 33);
        sViewsWithIds.put(R.id.rly_walk_plans, 34);
        sViewsWithIds.put(R.id.fly_progress_walk, 35);
        sViewsWithIds.put(R.id.fly_bus_plan_result, 36);
        sViewsWithIds.put(R.id.lny_locate_bus, 37);
        sViewsWithIds.put(R.id.fly_progress_bus, 38);
    }

    public ActivityTransferPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local fields, one per include, matching the five cases in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[10];
        this.constraintLayoutTop = (ConstraintLayout) bindings[1];
        // The root and each include container carried a marker tag for mapping; clearing it leaves
        // the tag unset once the view is found.
        this.constraintLayoutTop.setTag(null);
        this.constraintLayoutBottom = (ConstraintLayout) bindings[2];
        this.constraintLayoutBottom.setTag(null);
        this.busPlanResultFrame = (FrameLayout) bindings[36];
        this.busProgressFrame = (FrameLayout) bindings[38];
        this.driveProgressFrame = (FrameLayout) bindings[32];
        this.walkProgressFrame = (FrameLayout) bindings[35];
        this.backImage = (ImageView) bindings[12];
        this.changeImage = (ImageView) bindings[19];
        this.clearEndImage = (ImageView) bindings[18];
        this.clearStartImage = (ImageView) bindings[15];
        this.trafficBusImage = (ImageView) bindings[21];
        this.trafficDriveImage = (ImageView) bindings[23];
        this.trafficWalkImage = (ImageView) bindings[25];
        // The same LayoutTransferFailBinding type fills slots 8, 4 and 5. The slot, not the type,
        // decides which field gets which instance.
        this.transferFailInclude = (LayoutTransferFailBinding) bindings[8];
        // Makes this binding the child's container, so a rebind the child requests is handled
        // through this binding.
        setContainedBinding(this.transferFailInclude);
        this.busPlanListInclude = (LayoutBusPlanListBinding) bindings[7];
        setContainedBinding(this.busPlanListInclude);
        this.busPlanInclude = (LayoutBusPlanBinding) bindings[6];
        setContainedBinding(this.busPlanInclude);
        this.transferFailDriveInclude = (LayoutTransferFailBinding) bindings[4];
        setContainedBinding(this.transferFailDriveInclude);
        this.transferFailWalkInclude = (LayoutTransferFailBinding) bindings[5];
        setContainedBinding(this.transferFailWalkInclude);
        this.searchAddressLayout = (LinearLayout) bindings[11];
        this.endLayout = (LinearLayout) bindings[16];
        this.guideLayout = (LinearLayout) bindings[29];
        this.guidePlanLayout = (LinearLayout) bindings[27];
        this.locateLayout = (LinearLayout) bindings[31];
        this.locateBusLayout = (LinearLayout) bindings[37];
        this.locateWalkLayout = (LinearLayout) bindings[33];
        this.modelLocateLayout = (LinearLayout) bindings[26];
        this.startLayout = (LinearLayout) bindings[13];
        this.suggestLayout = (LinearLayout) bindings[30];
        this.trafficBusLayout = (LinearLayout) bindings[20];
        this.trafficDriveLayout = (LinearLayout) bindings[22];
        this.trafficWalkLayout = (LinearLayout) bindings[24];
        this.mapView = (MapView) bindings[9];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.drivePlansList = (RecyclerView) bindings[28];
        this.walkPlansList = (RecyclerView) bindings[34];
        this.endText = (TextView) bindings[17];
        this.startText = (TextView) bindings[14];
        setRootTag(root);
        // Schedules the first binding pass. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the whole-binding bit, just above the five per-child bits 1, 2, 4, 8 and 16.
            this.dirtyFlags = 32;
        }
        // Every include is invalidated directly, so all five must exist in the inflated layout.
        this.transferFailDriveInclude.invalidateAll();
        this.transferFailWalkInclude.invalidateAll();
        this.busPlanInclude.invalidateAll();
        this.busPlanListInclude.invalidateAll();
        this.transferFailInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are read under the lock, and the children are then asked one
            // by one without it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.transferFailDriveInclude.hasPendingBindings()) {
            return true;
        }
        if (this.transferFailWalkInclude.hasPendingBindings()) {
            return true;
        }
        if (this.busPlanInclude.hasPendingBindings()) {
            return true;
        }
        if (this.busPlanListInclude.hasPendingBindings()) {
            return true;
        }
        if (this.transferFailInclude.hasPendingBindings()) {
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
        // Local field ids 0 to 4 each map to one handler and to the dirty bit 1 << id: 0 to 1, 1
        // to 2, 2 to 4, 3 to 8, 4 to 16.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutTransferFail((LayoutTransferFailBinding) variable, variableId);
            case 1:
                return onChangeLayoutTransferFailSecond((LayoutTransferFailBinding) variable, variableId);
            case 2:
                return onChangeLayoutBusPlan((LayoutBusPlanBinding) variable, variableId);
            case 3:
                return onChangeLayoutBusPlanList((LayoutBusPlanListBinding) variable, variableId);
            case 4:
                return onChangeLayoutTransferFailThird((LayoutTransferFailBinding) variable, variableId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutTransferFail(LayoutTransferFailBinding localFieldId, int variableId) {
        // Only variable id 0, the catch-all id used when a whole observed object changes, sets the
        // bit. Any other id returns false and leaves the flags alone.
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutTransferFailSecond(LayoutTransferFailBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                // For example, with flags at 0 a report on local field 1 makes them 2, and a later
                // report on field 3 makes them 2 | 8 = 10.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutBusPlan(LayoutBusPlanBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutBusPlanList(LayoutBusPlanListBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutTransferFailThird(LayoutTransferFailBinding localFieldId, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                // 16 is the highest per-child bit. One step more would reach the full-invalidation
                // bit 32.
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing before the children run means a change reported during their rebinds sets a
            // fresh bit instead of being lost.
            this.dirtyFlags = 0;
        }
        // Children are rebound in the same order that invalidateAll and hasPendingBindings visit
        // them.
        executeBindingsOn(this.transferFailDriveInclude);
        executeBindingsOn(this.transferFailWalkInclude);
        executeBindingsOn(this.busPlanInclude);
        executeBindingsOn(this.busPlanListInclude);
        executeBindingsOn(this.transferFailInclude);
    }
}
