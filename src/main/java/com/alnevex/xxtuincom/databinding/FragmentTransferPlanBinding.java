/*
 * Binds the transfer-plan screen's view tree to typed fields and keeps five included layout
 * bindings in step with it. The constructor walks the root with mapBindings into a 43-slot array,
 * casts each slot into a field, and links the five included bindings as contained bindings.
 * invalidateAll, hasPendingBindings and executeBindings first handle this object's own mDirtyFlags
 * under a lock and then forward to those five includes, so rebinding the screen also rebinds them.
 * onFieldChange routes change notices by local field id to one handler per include, each setting
 * its own bit in mDirtyFlags. setVariable accepts no variable, so the screen itself binds no data.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

public class FragmentTransferPlanBinding extends ViewDataBinding {

    /**
     * Records which included layouts sit under which parent slot: slot 1 holds a
     * layout_transfer_fail binding at slot 5, slot 2 one at slot 6, slot 3 one at slot 9, and slot
     * 4 holds layout_bus_plan and layout_bus_plan_list at slots 7 and 8. mapBindings uses this to
     * create the included bindings and store them in those slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array slots 10 to 42 for views found by id. Slots 0 to 9 are the root, the
     * tagged containers and the includes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 43 must equal the size passed to mapBindings in the constructor, because slots up to 42
        // are filled.
        includedLayouts = new ViewDataBinding.IncludedLayouts(43);
        includedLayouts.setIncludes(1, new String[]{"layout_transfer_fail"}, new int[]{5}, new int[]{R.layout.layout_transfer_fail});
        includedLayouts.setIncludes(3, new String[]{"layout_transfer_fail"}, new int[]{9}, new int[]{R.layout.layout_transfer_fail});
        includedLayouts.setIncludes(4, new String[]{"layout_bus_plan", "layout_bus_plan_list"}, new int[]{7, 8}, new int[]{R.layout.layout_bus_plan, R.layout.layout_bus_plan_list});
        includedLayouts.setIncludes(2, new String[]{"layout_transfer_fail"}, new int[]{6}, new int[]{R.layout.layout_transfer_fail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 10);
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.app_bar, 12);
        sViewsWithIds.put(R.id.ll_search_address, 13);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.lny_start, 15);
        sViewsWithIds.put(R.id.tv_start, 16);
        sViewsWithIds.put(R.id.iv_clear_start, 17);
        sViewsWithIds.put(R.id.lny_end, 18);
        sViewsWithIds.put(R.id.tv_end, 19);
        sViewsWithIds.put(R.id.iv_clear_end, 20);
        sViewsWithIds.put(R.id.iv_change, 21);
        sViewsWithIds.put(R.id.lny_traffic_bus, 22);
        sViewsWithIds.put(R.id.iv_traffic_bus, 23);
        sViewsWithIds.put(R.id.lny_traffic_drive, 24);
        sViewsWithIds.put(R.id.iv_traffic_drive, 25);
        sViewsWithIds.put(R.id.lny_traffic_walk, 26);
        sViewsWithIds.put(R.id.iv_traffic_walk, 27);
        sViewsWithIds.put(R.id.fl_history, 28);
        sViewsWithIds.put(R.id.rv_history, 29);
        sViewsWithIds.put(R.id.lny_model_locate, 30);
        sViewsWithIds.put(R.id.lny_guide_plan, 31);
        sViewsWithIds.put(R.id.rly_drive_plans, 32);
        sViewsWithIds.put(R.id.lny_guide, 33);
        sViewsWithIds.put(R.id.lny_suggest, 34);
        sViewsWithIds.put(R.id.lny_locate, 35);
        sViewsWithIds.put(R.id.fly_progress_drive, 36);
        sViewsWithIds.put(R.id.lny_locate_walk, 37);
        sViewsWithIds.put(R.id.rly_walk_plans, 38);
        sViewsWithIds.put(R.id.fly_progress_walk, 39);
        sViewsWithIds.put(R.id.lny_locate_bus, 40);
        sViewsWithIds.put(R.id.lny_multiple_result, 41);
        sViewsWithIds.put(R.id.fly_progress_bus, 42);
    }

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout busProgressFrame;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final ImageView clearEndImage;
    @NonNull
    public final ImageView clearStartImage;
    @NonNull
    public final RecyclerView drivePlansRecycler;
    @NonNull
    public final TextView endNameText;
    @NonNull
    public final ConstraintLayout mainConstraintLayout;
    @NonNull
    public final RelativeLayout mainRelativeLayout;
    @NonNull
    public final RelativeLayout titleRelativeLayout;
    @NonNull
    public final RecyclerView walkPlansRecycler;
    @NonNull
    public final ConditionRecyclerView historyRecycler;
    @NonNull
    public final FrameLayout driveProgressFrame;
    @NonNull
    public final FrameLayout walkProgressFrame;
    @NonNull
    private final FrameLayout hiddenFrame;
    @NonNull
    public final FrameLayout historyFrame;
    @NonNull
    public final ImageView trafficBusImage;
    @NonNull
    public final ImageView trafficDriveImage;
    @NonNull
    public final ImageView trafficWalkImage;
    @Nullable
    public final LayoutBusPlanBinding busPlanInclude;
    @Nullable
    public final LayoutTransferFailBinding transferFailPrimary;
    @Nullable
    public final LayoutTransferFailBinding transferFailSecondary;
    @Nullable
    public final LayoutTransferFailBinding transferFailTertiary;
    @NonNull
    public final LinearLayout locateLayout;
    @NonNull
    public final LinearLayout modelLocateLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout trafficDriveLayout;
    @NonNull
    public final LinearLayout trafficWalkLayout;
    @Nullable
    public final LayoutBusPlanListBinding busPlanListInclude;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final LinearLayout guidePlanLayout;
    @NonNull
    public final LinearLayout locateBusLayout;
    @NonNull
    public final LinearLayout locateWalkLayout;
    @NonNull
    public final LinearLayout multipleResultLayout;
    @NonNull
    public final LinearLayout searchAddressLayout;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final LinearLayout suggestLayout;
    @NonNull
    public final LinearLayout trafficBusLayout;
    @NonNull
    public final ConstraintLayout secondConstraintLayout;
    @NonNull
    public final LinearLayout guideLayout;
    @NonNull
    public final MapView mapView;
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView startNameText;

    public FragmentTransferPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of local field ids this binding can observe, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Each cast below relies on the slot layout set up by includedLayouts and sViewsWithIds.
        // If an id changes in the layout but not in those maps, a field gets the wrong view or
        // null and the cast or a later call fails.
        Object obj[] = mapBindings(bindingComponent, root, 43, includedLayouts, sViewsWithIds);
        appBar = (AppBarLayout) obj[12];
        mainConstraintLayout = (ConstraintLayout) obj[1];
        // Views found through their binding tag (slots 0 to 4) have the tag cleared once mapped.
        // Views found by id keep their tags.
        mainConstraintLayout.setTag(null);
        secondConstraintLayout = (ConstraintLayout) obj[2];
        secondConstraintLayout.setTag(null);
        historyFrame = (FrameLayout) obj[28];
        titleRelativeLayout = (RelativeLayout) obj[3];
        titleRelativeLayout.setTag(null);
        busProgressFrame = (FrameLayout) obj[42];
        driveProgressFrame = (FrameLayout) obj[36];
        walkProgressFrame = (FrameLayout) obj[39];
        backImage = (ImageView) obj[14];
        changeImage = (ImageView) obj[21];
        clearEndImage = (ImageView) obj[20];
        clearStartImage = (ImageView) obj[17];
        trafficBusImage = (ImageView) obj[23];
        trafficDriveImage = (ImageView) obj[25];
        trafficWalkImage = (ImageView) obj[27];
        // transferFailPrimary comes from slot 9, under titleRelativeLayout (slot 3).
        // transferFailSecondary is slot 5 under slot 1 and transferFailTertiary is slot 6 under
        // slot 2, so the names do not follow slot order.
        transferFailPrimary = (LayoutTransferFailBinding) obj[9];
        // Links the included binding to this one as its container, so the included layout's
        // rebinds are driven through this binding.
        setContainedBinding(transferFailPrimary);
        busPlanListInclude = (LayoutBusPlanListBinding) obj[8];
        setContainedBinding(busPlanListInclude);
        busPlanInclude = (LayoutBusPlanBinding) obj[7];
        setContainedBinding(busPlanInclude);
        transferFailSecondary = (LayoutTransferFailBinding) obj[5];
        setContainedBinding(transferFailSecondary);
        transferFailTertiary = (LayoutTransferFailBinding) obj[6];
        setContainedBinding(transferFailTertiary);
        searchAddressLayout = (LinearLayout) obj[13];
        endLayout = (LinearLayout) obj[18];
        guideLayout = (LinearLayout) obj[33];
        guidePlanLayout = (LinearLayout) obj[31];
        locateLayout = (LinearLayout) obj[35];
        locateBusLayout = (LinearLayout) obj[40];
        locateWalkLayout = (LinearLayout) obj[37];
        modelLocateLayout = (LinearLayout) obj[30];
        multipleResultLayout = (LinearLayout) obj[41];
        startLayout = (LinearLayout) obj[15];
        suggestLayout = (LinearLayout) obj[34];
        trafficBusLayout = (LinearLayout) obj[22];
        trafficDriveLayout = (LinearLayout) obj[24];
        trafficWalkLayout = (LinearLayout) obj[26];
        mapView = (MapView) obj[11];
        rootLayout = (LinearLayout) obj[0];
        rootLayout.setTag(null);
        hiddenFrame = (FrameLayout) obj[4];
        hiddenFrame.setTag(null);
        mainRelativeLayout = (RelativeLayout) obj[10];
        drivePlansRecycler = (RecyclerView) obj[32];
        walkPlansRecycler = (RecyclerView) obj[38];
        historyRecycler = (ConditionRecyclerView) obj[29];
        endNameText = (TextView) obj[19];
        startNameText = (TextView) obj[16];
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, here and in every included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which the onChange handlers and executeBindings also read and write
        // under the same lock.
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        transferFailSecondary.invalidateAll();
        transferFailTertiary.invalidateAll();
        busPlanInclude.invalidateAll();
        busPlanListInclude.invalidateAll();
        transferFailPrimary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transferFailSecondary.hasPendingBindings()) {
            return true;
        }
        if (transferFailTertiary.hasPendingBindings()) {
            return true;
        }
        if (busPlanInclude.hasPendingBindings()) {
            return true;
        }
        if (busPlanListInclude.hasPendingBindings()) {
            return true;
        }
        if (transferFailPrimary.hasPendingBindings()) {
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
                return onChangeTransferFail((LayoutTransferFailBinding) object, fieldId);
            case 1:
                return onChangeTransferFailSecond((LayoutTransferFailBinding) object, fieldId);
            case 2:
                return onChangeBusPlan((LayoutBusPlanBinding) object, fieldId);
            case 3:
                return onChangeBusPlanList((LayoutBusPlanListBinding) object, fieldId);
            case 4:
                return onChangeTransferFailThird((LayoutTransferFailBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding library's id for "all properties changed". Only then does the
     * handler set bit 1 and return true. Changes to a single property return false and mark
     * nothing dirty.
     */
    private boolean onChangeTransferFail(LayoutTransferFailBinding TransferFail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeTransferFail, but sets bit 2.
     */
    private boolean onChangeTransferFailSecond(LayoutTransferFailBinding TransferFailSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 4, for the bus-plan include.
     */
    private boolean onChangeBusPlan(LayoutBusPlanBinding BusPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 8, for the bus-plan-list include.
     */
    private boolean onChangeBusPlanList(LayoutBusPlanListBinding BusPlanList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, bit 16, for the third transfer-fail handler.
     */
    private boolean onChangeTransferFailThird(LayoutTransferFailBinding TransferFailThird, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(transferFailSecondary);
        executeBindingsOn(transferFailTertiary);
        executeBindingsOn(busPlanInclude);
        executeBindingsOn(busPlanListInclude);
        executeBindingsOn(transferFailPrimary);
    }
}
