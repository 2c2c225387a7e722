/*
 * Gives a second set of dialog helpers for AppBaseActivity: a data-bound progress dialog, a dialog
 * around a caller's view, and a two-button confirm dialog. It also provides a full-screen loading
 * overlay for BaseActivity. The three AlertDialog builders share one pattern. Each builds the
 * dialog, attaches the cancel listener and applies one cancelable flag to both back-press and
 * outside-touch cancelling. Each then registers the dialog with setShowingDialog, shows it and
 * returns it so the caller can dismiss it. The overlay is added through sendBindMessageCallBack
 * and stored with setLoadDialog.
 */
package com.alnevex.nutil.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.nutil.base.BaseActivity;
import com.alnevex.nutil.base.BindHandlerCallBack;
import com.alnevex.nutil.base.app.AppBaseActivity;
import com.alnevex.until.R;
import com.alnevex.until.databinding.ViewLoadingProgressBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GciDialogManager2 {
    private static GciDialogManager2 instance;
    private Toast toast = null;

    public static GciDialogManager2 getInstance() {
        if (instance == null) {
            instance = new GciDialogManager2();
        }
        return instance;
    }


    public AlertDialog showDefaultLoadingDialog(final AppBaseActivity activity, boolean cancelable) {
        // Uses a fixed loading label and no cancel listener.
        return showProgressDialog(activity, cancelable, "加载中", null);
    }

    public AlertDialog showProgressDialog(final AppBaseActivity activity, boolean cancelable, String loadingText, DialogInterface.OnCancelListener cancelListener) {

        // Inflated without a parent and not attached, because setView adds the root to the
        // dialog's own layout.
        ViewLoadingProgressBinding viewLoadingProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_loading_progress, null, false);

        // A null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(loadingText)) {
            viewLoadingProgressBinding.tvLoadDialog.setText(loadingText);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialog)
                .setView(viewLoadingProgressBinding.getRoot());


        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
        // The one cancelable flag governs both outside touches and the back key, and
        // cancelListener fires for either.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        // The dialog is registered with the activity before show, so it is recorded even if
        // showing fails.
        activity.setShowingDialog(dialog);
        dialog.show();

        return dialog;
    }

    public AlertDialog showViewDialog(final AppBaseActivity activity, View v, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // v must not already have a parent; the dialog adds it to its own layout when shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(v);

        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        activity.setShowingDialog(dialog);

        dialog.show();

        return dialog;
    }

    public AlertDialog showConfirmDialog(final AppBaseActivity activity, boolean cancelable, String title, String message, String posiText, String negaText, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negaListener, DialogInterface.OnCancelListener cancelListener) {
        // Pressing either button closes the dialog by AlertDialog's standard behaviour before or
        // along with the given listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posiText, posiListener)
                .setNegativeButton(negaText, negaListener);

        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(cancelListener);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        activity.setShowingDialog(dialog);

        dialog.show();

        return dialog;
    }


    /**
     * loading全屏显示
     */
    public void showLoadingOverlay(String message, BaseActivity baseActivity, ViewGroup viewGroup) {
        // Hides any previous overlay instead of removing it, then inflates loading_layout with a
        // spinning icon. The overlay covers viewGroup when one is given and otherwise the activity
        // content.
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.sendBindMessageCallBack(new BindHandlerCallBack() {

                @Override
                public void onBind(final BaseActivity activity) {
                    if (activity.getLoadView() != null) {
                        if (activity.getLoadView().getVisibility() != View.GONE) {
                            activity.getLoadView().setVisibility(View.GONE);
                        }
                    }

                    View loadView = LayoutInflater.from(activity).inflate(R.layout.loading_layout, null);

                    TextView tvLoading = (TextView) loadView.findViewById(R.id.txt_loading);
                    tvLoading.setText(message);

                    ImageView iv_loading = (ImageView) loadView.findViewById(R.id.iv_loading);

                    // One full turn about the icon's center every 2000 ms at constant speed,
                    // repeating forever, starting 10 ms after it begins.
                    RotateAnimation myAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    myAnim.setInterpolator(new LinearInterpolator());
                    myAnim.setDuration(2000);
                    myAnim.setRepeatCount(Animation.INFINITE);
                    myAnim.setFillAfter(true);
                    myAnim.setStartOffset(10);
                    iv_loading.setAnimation(myAnim);

                    if (myAnim != null) {
                        iv_loading.startAnimation(myAnim);
                    }

                    // MATCH_PARENT in both directions makes the overlay cover the whole container.
                    RelativeLayout.LayoutParams layoutList = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);

                    if (viewGroup != null) {
                        viewGroup.addView(loadView, layoutList);
                    } else {
                        activity.addContentView(loadView, layoutList);
                    }

                    // Stored so the next call can hide this overlay before adding a new one.
                    activity.setLoadDialog(loadView);
                }
            });
        }
    }

    /**
     * SOURCE retention means the annotation is discarded at compile time and never appears in
     * class files.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DIALOG_THEMR {
    }
}
