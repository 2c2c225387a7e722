/*
 * Settings screen where the user can clear caches, open the about page, check for an app update
 * and log out. onCreate sets the data binding first, because initViews and setClickListeners both
 * read it. The cache-clearing and logout actions each run only after the user confirms a dialog.
 * The logout button is visible only while LoginResultPreference reports a logged-in user. Logout
 * wipes the same stores as cache clearing plus the login, auth and collection state, then closes
 * the screen.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivitySettingsBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.ClearCacheUtil;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.tool.GetNewsAppUtil;
import com.alnevex.xxtuincom.tool.down.AppDownLoadTool;
import com.alnevex.xxtuincom.tool.down.DownloadInfo;
import com.alnevex.xxtuincom.ui.AppActivity;

/**
 * 设置页面
 */
public class SettingsActivity extends AppActivity {

    /**
     * Created on the first tap of the check-update item and reused on later taps, so its listener
     * is registered only once per activity instance.
     */
    private GetNewsAppUtil checkAppUtil;
    private ActivitySettingsBinding binding;
    /**
     * Set from LoginResultPreference in initViews and read again after logout; it only drives the
     * logout button's visibility.
     */
    private boolean loggedIn;

    public static void startActivity(AppActivity context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        initViews();
        setClickListeners();
    }

    private void initViews() {
        setTitle("设置", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // When not logged in the button is set to GONE rather than INVISIBLE, so it takes no
        // layout space.
        loggedIn = LoginResultPreference.getInstance().isLoggedIn();
        binding.logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void setClickListeners() {
        binding.noActionItem.setOnClickListener(v -> {

        });
        // Nothing is cleared when the dialog opens; the work runs only in the positive-button
        // listener passed here.
        binding.clearCacheItem.setOnClickListener(v ->
                GciDialogManager2.getInstance().showConfirmDialog(this, true, "清除缓存", "是否确定清除缓存?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClearCacheUtil clearCacheUtil = new ClearCacheUtil(SettingsActivity.this);
                        clearCacheUtil.clearExternalCache();
                        clearCacheUtil.clearInternalCache();
                        clearCacheUtil.clearCookies();
                        clearCacheUtil.clearInternalCacheQuietly();
                        // Clearing the cache also clears history, but it leaves login, auth and
                        // collection data untouched, unlike logout().
                        HistoryPreference.getInstance().clearHistory().apply();
                        showToast("操作成功");
                    }
                }, null, null)
        );
        binding.aboutItem.setOnClickListener(v -> AboutActivity.startActivity(this));
        binding.checkUpdateItem.setOnClickListener(v ->
        {
            // Lazy creation keeps a single GetNewsAppUtil and listener, whichever update check
            // triggered it.
            if (checkAppUtil == null) {
                checkAppUtil = GetNewsAppUtil.create(new GetNewsAppUtil.OnCheckAppListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onUpdateAvailable(DownloadInfo info) {
                        // When an update is found, the DownloadInfo is passed on to
                        // AppDownLoadTool. onStart and onError are empty, so a failed check shows
                        // the user nothing.
                        AppDownLoadTool.getInstance().checkUpdate(getContext(), info, false);
                    }

                    @Override
                    public void onNoUpdate() {
                        showToast("已经是最新版本");
                    }
                });
            }
            // A new check runs on every tap, including taps after the first one.
            checkAppUtil.checkForUpdate(this);
        });
        binding.logoutButton.setOnClickListener(v -> {
            GciDialogManager2.getInstance().showConfirmDialog(this, true, "退出登录", "确定退出当前账号?", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            }, null, null);
        });
    }

    /**
     * Runs clearExternalCache, clearInternalCache and clearCookies but not
     * clearInternalCacheQuietly. It also resets the login result, auth data and the collection
     * cache.
     */
    private void logout() {
        ClearCacheUtil clearCacheUtil = new ClearCacheUtil(this);
        clearCacheUtil.clearExternalCache();
        clearCacheUtil.clearInternalCache();
        clearCacheUtil.clearCookies();
        HistoryPreference.getInstance().clearHistory().apply();
        LoginResultPreference.getInstance().clearLoginResult().apply();
        AuthPreference.getInstance().clear();
        CollectionUtil.getInstance().clearCache();
        // Re-reads the login state after clearing it and updates the button before finish() closes
        // the screen.
        loggedIn = LoginResultPreference.getInstance().isLoggedIn();
        binding.logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        finish();
    }
}
