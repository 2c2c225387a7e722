/*
 * Builds a non-cancelable alert dialog whose positive button opens the system app details settings
 * screen for this app's package, started for result from the host Activity or Fragment. Builder
 * collects the host, message and optional title, button texts, negative listener and request code.
 * build passes them to the private constructor, which fills in defaults and creates the dialog at
 * once. show must then be called to display it.
 */
package com.alnevex.nutil.PermissionDispatcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 打开App详情页权限说明界面，由用户自行开启
 */
public class AppSettingsDialog {
    /**
     * Created in the constructor, so show can be called right after build.
     */
    private AlertDialog dialog;

    public static class Builder {
        private Context mContext;
        private String mTitle, positiveText;
        private String negativeText;
        private String message;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * The Activity or support Fragment that launches the settings screen;
         * startSettingsForResult dispatches on its runtime type.
         */
        private Object host;
        /**
         * -1 means unset, and any value of zero or less is replaced by a default in the
         * constructor.
         */
        private int requestCode = -1;

        public Builder(@NonNull Activity activity, @NonNull String message) {
            host = activity;
            mContext = activity;
            this.message = message;

        }

        public Builder(@NonNull Fragment fragment, @NonNull String message) {
            host = fragment;
            // Fragment.getContext is null before the fragment is attached, and the constructor
            // uses this context straight away.
            mContext = fragment.getContext();
            this.message = message;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, mContext, message, mTitle, positiveText, negativeText, negativeListener, requestCode);
        }
    }

    private AppSettingsDialog(@NonNull final Object host, @NonNull final Context context, @NonNull String message, @Nullable String title, @Nullable String positiveText,
                              @Nullable String negativeText, @Nullable DialogInterface.OnClickListener negativeListener, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);

        // 未指定请求码时使用默认值
        positiveText = TextUtils.isEmpty(positiveText) ? context.getString(android.R.string.ok) : positiveText;
        // Null or empty button texts fall back to the platform OK and Cancel strings.
        negativeText = TextUtils.isEmpty(negativeText) ? context.getString(android.R.string.cancel) : negativeText;
        // E.g. setRequestCode(0) or no call at all gives 16061, while setRequestCode(5) keeps 5;
        // the host's onActivityResult receives this code when the user returns from settings.
        final int resultCode = requestCode <= 0 ? 16061 : requestCode;
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package-scheme URI carrying this app's package name tells the settings screen
                // which app to show.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                startSettingsForResult(host, intent, resultCode);
            }
        });
        // With a null listener the button still appears and just dismisses the dialog.
        builder.setNegativeButton(negativeText, negativeListener);
        dialog = builder.create();
        // Outside touches and the back key are both blocked, so only a button closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @TargetApi(11)
    private void startSettingsForResult(Object host, Intent intent, int requestCode) {
        // A host of any other type starts nothing.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

    public void show() {
        dialog.show();
    }
}
