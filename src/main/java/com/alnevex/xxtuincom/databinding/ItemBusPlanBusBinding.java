/*
 * Maps a bus-plan item's root and its seventeen id-carrying views into public fields. The
 * constructor fills an 18-slot array through mapBindings, with the ConstraintLayout root at slot 0
 * and slots 1 to 17 taken from sViewsWithIds. Only the root had a binding tag, so only the root's
 * tag is cleared. The binding has no variables or observed fields. invalidateAll sets dirty bit 1
 * and requests a rebind, and executeBindings clears that bit without writing to any view.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class ItemBusPlanBusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final View endRingView;
    @NonNull
    public final ImageView showImage;
    @NonNull
    public final TextView directionText;
    @NonNull
    public final TextView endText;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout othersLayout;
    @NonNull
    public final LinearLayout passStationsLayout;
    @NonNull
    public final TextView passNumText;
    @NonNull
    public final LinearLayout planTitleLayout;
    @NonNull
    public final LinearLayout showStationsLayout;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final TextView startText;
    @NonNull
    public final View startDownView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView typeImage;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 17 follow the ids; the highest, 17 for iv_show, is why mapBindings is given
        // 18.
        sViewsWithIds.put(R.id.lny_line, 1);
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.lny_plan_title, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_direction, 5);
        sViewsWithIds.put(R.id.lny_others, 6);
        sViewsWithIds.put(R.id.cly_plan_content, 7);
        sViewsWithIds.put(R.id.lny_start, 8);
        sViewsWithIds.put(R.id.v_start_down, 9);
        sViewsWithIds.put(R.id.tv_start, 10);
        sViewsWithIds.put(R.id.lny_pass_stations, 11);
        sViewsWithIds.put(R.id.lny_end, 12);
        sViewsWithIds.put(R.id.v_end_up, 13);
        sViewsWithIds.put(R.id.tv_end, 14);
        sViewsWithIds.put(R.id.lny_show_stations, 15);
        sViewsWithIds.put(R.id.tv_pass_num, 16);
        sViewsWithIds.put(R.id.iv_show, 17);
    }

    public ItemBusPlanBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object obj[] = mapBindings(bindingComponent, root, 18, includedLayouts, sViewsWithIds);
        rootLayout = (ConstraintLayout) obj[0];
        rootLayout.setTag(null);
        // contentLayout is the view with id cly_plan_content in slot 7. Like every view other than
        // the root, it is found by id and its tag is left as is.
        contentLayout = (ConstraintLayout) obj[7];
        showImage = (ImageView) obj[17];
        typeImage = (ImageView) obj[2];
        endLayout = (LinearLayout) obj[12];
        lineLayout = (LinearLayout) obj[1];
        othersLayout = (LinearLayout) obj[6];
        passStationsLayout = (LinearLayout) obj[11];
        planTitleLayout = (LinearLayout) obj[3];
        showStationsLayout = (LinearLayout) obj[15];
        startLayout = (LinearLayout) obj[8];
        directionText = (TextView) obj[5];
        endText = (TextView) obj[14];
        nameText = (TextView) obj[4];
        passNumText = (TextView) obj[16];
        startText = (TextView) obj[10];
        // endRingView holds slot 13, the view with id v_end_up. startDownView holds slot 9, id
        // v_start_down. Both are typed as plain View, so any view class in the layout fits.
        endRingView = (View) obj[13];
        startDownView = (View) obj[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit, and hasPendingBindings stays true until executeBindings
            // resets it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
