/*
 * Shows message, confirm, toast and loading UI for a BaseActivity through a lazily created shared
 * instance. Each show method first checks that the activity exists and is not finishing. It then
 * hands the UI work to sendBindMessageCallBack, whose onBind receives an activity to build on.
 * Dialogs built there are added to the activity's message-dialog collection or stored as its load
 * dialog. createDialog builds the shared message and confirm layout. Timed messages post a
 * GciDialog to a main-looper Handler, which dismisses the dialog after the delay if it is still
 * showing.
 */
package com.alnevex.nutil.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.nutil.base.BaseActivity;
import com.alnevex.nutil.base.BindHandlerCallBack;
import com.alnevex.nutil.base.callbackinterface.OnComfireListener;
import com.alnevex.nutil.base.callbackinterface.OnMessageBoxClickListener;
import com.alnevex.nutil.comm.CommonTool;
import com.alnevex.until.R;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class GciDialogManager {
    private static GciDialogManager instance;

    /**
     * A null size makes createDialog and showLoading fall back to their built-in screen fractions.
     */
    private GciDialogManager.DialogSize defaultDialogSize = null;
    private GciDialogManager.DialogSize loadingDialogSize = null;
    private GciDialogManager.DialogSize messageDialogSize = null;

    /**
     * Supplies Message.what values for timed messages; the first one handed out is 1.
     */
    private AtomicInteger messageIdCounter = new AtomicInteger();
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * queued it; msg.obj must be a GciDialog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            GciDialog dialog = (GciDialog) msg.obj;
            if (dialog.dialog != null && dialog.dialog.isShowing()) {
                dialog.dialog.dismiss();
            }
        }
    };


    /**
     * Reused across calls so that a new message replaces the text of the existing toast.
     */
    private Toast toast = null;

    public static GciDialogManager getInstance() {
        if (instance == null) {
            instance = new GciDialogManager();
        }
        return instance;
    }


    public void showMessage(String title, String messgae, boolean messageAlignleft, OnMessageBoxClickListener listener, BaseActivity baseActivity, String btnText) {
        // A duration of 0 means the message stays until the user closes it.
        showMessageTimed(title, messgae, messageAlignleft, listener, baseActivity, btnText, 0);
    }

    public void showMessageTimed(String title, String message, boolean messageAlignleft, OnMessageBoxClickListener listener, BaseActivity baseActivity, String btnText, int millisecond) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.sendBindMessageCallBack(new BindHandlerCallBack() {
                // Stays 0 for untimed messages; only set when a dismiss message is scheduled.
                private int messageId = 0;

                @Override
                public void onBind(BaseActivity activity) {
                    // Builds a single-button dialog; the label falls back to a fixed default when
                    // CommonTool.isNullOrEmpty reports btnText.
                    AlertDialog dialog = createDialog(title, message, new String[]{CommonTool.isNullOrEmpty(btnText) ? "确定" : btnText}, false, new OnComfireListener() {

                        @Override
                        public void onConfirm() {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, baseActivity);

                    activity.getMessageDialog().add(dialog);

                    // With millisecond 3000 the dialog is dismissed about 3 s later; if the user
                    // has closed it already, the handler's isShowing check skips the dismiss.
                    if (millisecond != 0) {// 非持续弹
                        messageId = messageIdCounter.incrementAndGet();
                        GciDialog gciDialog = new GciDialog();
                        gciDialog.dialog = dialog;
                        gciDialog.createdTime = new Date().getTime();

                        /*************** 延迟消失****************/
                        Message msg = new Message();
                        msg.what = messageId;
                        msg.obj = gciDialog;
                        mHandler.sendMessageDelayed(msg, millisecond);
                    }
                }
            });
        }
    }

    public void showConfirm(String title, String message, String[] btnText, boolean messageAlignleft, OnComfireListener listener, BaseActivity baseActivity) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.sendBindMessageCallBack(new BindHandlerCallBack() {

                @Override
                public void onBind(BaseActivity activity) {
                    AlertDialog dialog = createDialog(title, message, btnText, messageAlignleft, listener, baseActivity);

                    activity.getMessageDialog().add(dialog);
                }
            });
        }
    }

    /**
     * The dialog is shown first so that AlertDialog has installed its own content; the later
     * window.setContentView then replaces that content with custom_dialog, and the window
     * attributes set here apply to the visible window.
     */
    private AlertDialog createDialog(String title, String message, String[] btn, boolean messageAlignleft, OnComfireListener listener, BaseActivity baseActivity) {
        final AlertDialog dialog = new AlertDialog.Builder(baseActivity, R.style.default_dialog).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getDisplay(baseActivity);
        // Without a messageDialogSize only the width is set, to 70% of the display (1080 px gives
        // 756), and the height stays at the window default; with one, both dimensions come from
        // its fractions.
        if (messageDialogSize == null) {
            params.width = (int) (display.getWidth() * 0.7);
        } else {
            params.height = (int) (display.getHeight() * messageDialogSize.getHeight());
            params.width = (int) (display.getWidth() * messageDialogSize.getWidth());
        }
        window.setAttributes(params);
        window.setContentView(R.layout.custom_dialog);
        TextView tvTitle = (TextView) window.findViewById(R.id.dialog_message);
        // LEFT gravity is applied only when requested; otherwise the layout's own gravity is kept.
        if (messageAlignleft) {
            tvTitle.setGravity(Gravity.LEFT);
        }
        tvTitle.setText(message);
        Button btnLeft = (Button) window.findViewById(R.id.dialog_btn_left);
        // With a null btn array the left button keeps the text from the layout.
        if (btn != null && btn[0] != "") {
            btnLeft.setText(btn[0]);
        }
        // Each button cancels the dialog before calling the listener, so the listener runs with
        // the dialog already closed.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        Button btnRight = (Button) window.findViewById(R.id.dialog_btn_right);
        View diaLine = window.findViewById(R.id.dia_custom_line);
        // A one-element array hides the right button and its divider line; any other array shows
        // the right button with btn[1], and a null array shows it with empty text.
        if (btn != null && btn.length == 1) {
            btnRight.setVisibility(View.GONE);
            diaLine.setVisibility(View.GONE);
        } else {
            btnRight.setText((btn == null) ? "" : btn[1]);
            btnRight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();

                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * Runs inside onBind so the toast is created and shown with the bound activity.
     */
    public void showToast(String message, BaseActivity baseActivity) {
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.sendBindMessageCallBack(new BindHandlerCallBack() {

                @Override
                public void onBind(BaseActivity activity) {
                    if (toast == null) {
                        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(message);
                    }
                    toast.show();
                }
            });
        }
    }

    /**
     * 显示等待对话框
     */
    public void showLoading(String message, BaseActivity baseActivity) {
        // Replaces any showing load dialog with a new one. It has a transparent background,
        // defaults to 60% of screen height and 90% of width, and is stored with setLoadDialog so
        // updateLoadingText can find it later.
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.sendBindMessageCallBack(new BindHandlerCallBack() {

                @Override
                public void onBind(final BaseActivity activity) {
                    if (activity.getLoadDialog() != null) {
                        if (activity.getLoadDialog().isShowing()) {
                            activity.getLoadDialog().dismiss();
                        }
                    }

                    Dialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // As in createDialog, show comes before setContentView so the loading layout
                    // replaces the AlertDialog's default content.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(R.drawable.shape_transparent);
                    WindowManager.LayoutParams params = window.getAttributes();
                    Display display = getDisplay(activity);
                    if (loadingDialogSize == null) {
                        params.height = (int) (display.getHeight() * 0.6);
                        params.width = (int) (display.getWidth() * 0.9);
                    } else {
                        params.height = (int) (display.getHeight() * loadingDialogSize.getHeight());
                        params.width = (int) (display.getWidth() * loadingDialogSize.getWidth());
                    }
                    // Window alpha 0.9 lets the content behind show through slightly.
                    params.alpha = 0.9f;
                    window.setAttributes(params);
                    window.setContentView(R.layout.loading);
                    TextView tvLoading = (TextView) window.findViewById(R.id.txt_loading);
                    tvLoading.setText(message);
                    activity.setLoadDialog(dialog);
                }
            });
        }
    }

    public void updateLoadingText(BaseActivity baseActivity, String message) {
        try {
            // Runs directly on the caller's thread, not through sendBindMessageCallBack. It
            // changes the text only while the stored load dialog is showing, and any exception is
            // caught and ignored, leaving the old text.
            if (baseActivity != null && !baseActivity.isFinishing() && baseActivity.getLoadDialog() != null && baseActivity.getLoadDialog().isShowing()) {

                Dialog dialog = baseActivity.getLoadDialog();
                Window window = dialog.getWindow();
                TextView tvLoading = (TextView) window.findViewById(R.id.txt_loading);
                tvLoading.setText(message);
            }
        } catch (Exception ex) {

        }

    }

    private Display getDisplay(Activity activity) {
        // Display.getWidth and getHeight give the pixel sizes the dialog fractions are multiplied
        // by.
        return activity.getWindowManager().getDefaultDisplay();
    }


    /**
     * Screen fractions used to size a dialog; for example w = 0.8 on a 1080 px wide display gives
     * 864 px.
     */
    public class DialogSize {
        /**
         * 相对屏幕高度占比
         */
        private float h;
        /**
         * 相对屏幕宽度占比
         */
        private float w;

        public float getWidth() {
            return w;
        }

        public float getHeight() {
            return h;
        }
    }
}
