/*
 * Binds a profile-style screen under a CoordinatorLayout root, exposing its app bar, header
 * images, menu rows and text views as typed fields through the Data Binding library. mapBindings
 * fills 28 slots. Slot 0 is the root, slots 1 to 6 are six text views reached through binding
 * tags, and slots 7 to 27 are reached by id through sViewsWithIds. The six tagged text views are
 * private; outside the constructor, only executeBindings uses them, giving each the icon typeface
 * through TextViewBindingAdapter when dirty bit 0 is set. invalidateAll sets that bit and
 * schedules the pass, so the typeface is applied on the first pass after construction and after
 * each later full invalidation.
 */
package com.alnevex.xxtuincom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.binding.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyselfBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id slots begin at 7 because slots 1 to 6 belong to the tagged icon text views. The last
     * slot, 27, sets the array size of 28.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.iv_bg, 8);
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
        sViewsWithIds.put(R.id.iv_settings, 12);
        sViewsWithIds.put(R.id.back, 13);
        sViewsWithIds.put(R.id.nslv_content, 14);
        sViewsWithIds.put(R.id.lny_pattern, 15);
        sViewsWithIds.put(R.id.tv_pattern, 16);
        sViewsWithIds.put(R.id.lny_feedback, 17);
        sViewsWithIds.put(R.id.tv_feedback, 18);
        sViewsWithIds.put(R.id.lny_coupon, 19);
        sViewsWithIds.put(R.id.tv_coupon, 20);
        sViewsWithIds.put(R.id.rv_preferential, 21);
        sViewsWithIds.put(R.id.iv_red_package, 22);
        sViewsWithIds.put(R.id.tv_red_package_text, 23);
        sViewsWithIds.put(R.id.iv_red_package_delete, 24);
        sViewsWithIds.put(R.id.about_us, 25);
        sViewsWithIds.put(R.id.clear, 26);
        sViewsWithIds.put(R.id.check_new_version, 27);
    }
    @NonNull
    public final LinearLayout aboutUs;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout checkNewVersion;
    @NonNull
    public final LinearLayout clear;
    /**
     * Filled from slot 0. Its binding tag is cleared in the constructor after mapping.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final ImageView ivRedPackage;
    @NonNull
    public final ImageView ivRedPackageDelete;
    @NonNull
    public final ImageView ivSettings;
    @NonNull
    public final LinearLayout lnyCoupon;
    @NonNull
    public final LinearLayout lnyFeedback;
    @NonNull
    public final LinearLayout lnyPattern;
    /**
     * The six icon text views take slots 1 to 6 in order. None has an entry in sViewsWithIds.
     */
    @NonNull
    private final TextView iconTextView1;
    @NonNull
    private final TextView iconTextView2;
    @NonNull
    private final TextView iconTextView3;
    @NonNull
    private final TextView iconTextView4;
    @NonNull
    private final TextView iconTextView5;
    @NonNull
    private final TextView iconTextView6;
    @NonNull
    public final NestedScrollView nslvContent;
    @NonNull
    public final RelativeLayout rvPreferential;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvPattern;
    @NonNull
    public final TextView tvRedPackageText;
    @NonNull
    public final TextView tvUserName;

    public FragmentMyselfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 28 is one more than the highest slot, 27. Each cast below must match the view
        // type found at that id or tag, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.aboutUs = (LinearLayout) bindings[25];
        this.appBar = (AppBarLayout) bindings[7];
        this.back = (ImageView) bindings[13];
        this.checkNewVersion = (LinearLayout) bindings[27];
        this.clear = (LinearLayout) bindings[26];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Frees the root's tag once mapped; setRootTag below then links this binding to root.
        this.rootLayout.setTag(null);
        this.ivBg = (ImageView) bindings[8];
        this.ivHead = (CircleImageView) bindings[9];
        this.ivRedPackage = (ImageView) bindings[22];
        this.ivRedPackageDelete = (ImageView) bindings[24];
        this.ivSettings = (ImageView) bindings[12];
        this.lnyCoupon = (LinearLayout) bindings[19];
        this.lnyFeedback = (LinearLayout) bindings[17];
        this.lnyPattern = (LinearLayout) bindings[15];
        this.iconTextView1 = (TextView) bindings[1];
        // Each tagged view has its tag cleared right after its reference is stored, while
        // id-mapped views are left as they are.
        this.iconTextView1.setTag(null);
        this.iconTextView2 = (TextView) bindings[2];
        this.iconTextView2.setTag(null);
        this.iconTextView3 = (TextView) bindings[3];
        this.iconTextView3.setTag(null);
        this.iconTextView4 = (TextView) bindings[4];
        this.iconTextView4.setTag(null);
        this.iconTextView5 = (TextView) bindings[5];
        this.iconTextView5.setTag(null);
        this.iconTextView6 = (TextView) bindings[6];
        this.iconTextView6.setTag(null);
        this.nslvContent = (NestedScrollView) bindings[14];
        this.rvPreferential = (RelativeLayout) bindings[21];
        this.tvCoupon = (TextView) bindings[20];
        this.tvFeedback = (TextView) bindings[18];
        this.tvLogin = (TextView) bindings[11];
        this.tvPattern = (TextView) bindings[16];
        this.tvRedPackageText = (TextView) bindings[23];
        this.tvUserName = (TextView) bindings[10];
        setRootTag(root);
        // Sets bit 0 so the first executeBindings pass gives the six text views the icon typeface.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 1L, the single flag executeBindings tests.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a requested rebind has not run yet. The read shares the lock used by
            // every write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no external change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and reset in one locked step, so an invalidation arriving during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 is tested. It is set by the constructor's invalidateAll and by every later
        // invalidateAll, so the typeface is reapplied on each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // All six calls pass the same constant, so the pass takes no input from bound data and
            // repeats identical work each time bit 0 is set.
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView1, true);
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView2, true);
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView3, true);
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView4, true);
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView5, true);
            TextViewBindingAdapter.bindIconTypeface(this.iconTextView6, true);
        }
    }
    /**
     * All bits start set, then the constructor narrows them to 1L. Zero means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
