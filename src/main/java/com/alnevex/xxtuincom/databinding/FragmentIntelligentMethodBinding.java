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

public class FragmentIntelligentMethodBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intelligent_layout, 1);
        sViewsWithIds.put(R.id.intelligent_icon, 2);
        sViewsWithIds.put(R.id.avoid_jam_layout, 3);
        sViewsWithIds.put(R.id.avoid_jam_icon, 4);
        sViewsWithIds.put(R.id.avoid_pay_layout, 5);
        sViewsWithIds.put(R.id.avoid_pay_icon, 6);
        sViewsWithIds.put(R.id.avoid_high_way_layout, 7);
        sViewsWithIds.put(R.id.avoid_high_way_icon, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
    }

    @NonNull
    public final ImageView avoidHighWayIcon;
    @NonNull
    public final LinearLayout avoidHighWayLayout;
    @NonNull
    public final ImageView avoidJamIcon;
    @NonNull
    public final LinearLayout avoidJamLayout;
    @NonNull
    public final ImageView avoidPayIcon;
    @NonNull
    public final LinearLayout avoidPayLayout;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final ImageView intelligentIcon;
    @NonNull
    public final LinearLayout intelligentLayout;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public FragmentIntelligentMethodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avoidHighWayIcon = (ImageView) bindings[8];
        this.avoidHighWayLayout = (LinearLayout) bindings[7];
        this.avoidJamIcon = (ImageView) bindings[4];
        this.avoidJamLayout = (LinearLayout) bindings[3];
        this.avoidPayIcon = (ImageView) bindings[6];
        this.avoidPayLayout = (LinearLayout) bindings[5];
        this.cancelButton = (TextView) bindings[9];
        this.intelligentIcon = (ImageView) bindings[2];
        this.intelligentLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
