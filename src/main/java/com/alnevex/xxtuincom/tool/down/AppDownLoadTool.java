/*
 * Checks whether the installed app version differs from the one described by a DownloadInfo and,
 * if so, leads the user through downloading and installing the new APK. A forced update shows a
 * dialog that cannot be dismissed. Otherwise the code either starts a silent download, triggered
 * by a connectivity broadcast, or shows a prompt to download or install. startDownload runs a
 * download with a progress dialog that can be moved to a notification. One shared subscription
 * marks a running download, and both paths check it so that only one download runs at a time.
 */
package com.alnevex.xxtuincom.tool.down;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alnevex.nutil.AppUtil;
import com.alnevex.nutil.L;
import com.alnevex.nutil.control.progress.Material.MaterialProgressBar;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.NetWorkUtils;
import com.alnevex.xxtuincom.tool.RxJavaUtil;

import java.io.File;

import rx.Subscription;

/**
 * Used through getInstance so that checkUpdate and startDownload share the same subscription
 * across calls.
 */
public class AppDownLoadTool {
    private static AppDownLoadTool instance;

    /**
     * Holds the active download; non-null and not unsubscribed means a download is running, and
     * every start path tests this before starting another.
     */
    private Subscription subscription;
    /**
     * One id is used for every notify and cancel, so each progress update replaces the previous
     * notification instead of adding a new one.
     */
    private final int notificationId = 22;
    /**
     * Set true when a startDownload download begins and reset on error or on a completion handled
     * from the notification.
     */
    private boolean downloading = false;
    private final String fileNamePrefix = "xxt_";

    /**
     * Lazily creates the single instance on first call.
     */
    public static AppDownLoadTool getInstance() {
        if (instance == null)
            instance = new AppDownLoadTool();
        return instance;
    }

    /**
     * Any difference between the installed version string and versionName counts as an update,
     * including a remote version that is older; versionName defaults to an empty string.
     */
    private boolean isUpdateRequired(Context context, DownloadInfo downloadInfo) {
        return !AppUtil.getVersion(context).equals(downloadInfo.versionName);
    }

    /**
     * Returns whether an update is required; all dialogs and downloads are side effects, and
     * nothing is shown when the versions match.
     */
    public boolean checkUpdate(Context context, DownloadInfo info, boolean isShowInstall) {
        boolean updateRequired = isUpdateRequired(context, info);
        if (updateRequired) {
            // The substring keeps the leading slash, so a url ending in "/app.apk" looks up
            // "/app.apk"; a url with no slash makes lastIndexOf return -1 and substring throw.
            File file = DownloadManager.getInstance().getLocalFile(context, info.url.substring(info.url.lastIndexOf("/")));
            // A forced update gives only a positive button and blocks cancelling, so the user can
            // only start the download.
            if (info.forceUpdate) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("升级提示")
                        .setMessage(info.message)
                        .setPositiveButton("立即更新", (dialog, which) -> startDownload(context, info, info.forceUpdate)).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                // The silent path runs only when the connect type is 1, no local file exists yet
                // and isShowInstall is true; every other case falls through to the visible prompt.
                if (NetWorkUtils.getConnectType(context) == 1 && file == null && isShowInstall) {
                    // A download is already running, so the method returns at once instead of
                    // registering a second receiver.
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        return updateRequired;
                    }
                    // No local file yet: start the download once the network state changes
                    NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    context.registerReceiver(netWorkStateReceiver, intentFilter);
                    // The listener runs on each connectivity broadcast, but it starts a download
                    // only when the state is 1 and no subscription is active, so repeated
                    // broadcasts do not start duplicate downloads.
                    netWorkStateReceiver.setListener(networkState -> {
                        if (networkState == 1 && (subscription == null || subscription.isUnsubscribed())) {
                            subscription = DownloadManager.getInstance().download(context, info, new DownLoadObserver() {
                                @Override
                                public void onPrepare(DownloadInfo info) {
                                }

                                @Override
                                public void onError(String msg) {
                                    // The file captured here was null when this branch was
                                    // entered, so the positive button always goes to
                                    // startDownload.
                                    AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                                            .setTitle("升级提示").setMessage(info.message)
                                            .setPositiveButton(file != null ? "立即安装" : "立即下载", (dialog, which) -> {
                                                if (file == null) {
                                                    startDownload(context, info, info.forceUpdate);
                                                } else {
                                                    AppUtil.installApk(context, file);
                                                }
                                                dialog.dismiss();
                                            }).setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss()).create();
                                    alertDialog1.setCanceledOnTouchOutside(false);
                                    alertDialog1.show();
                                    // Unregistering stops later network changes from restarting
                                    // the silent download after it has failed.
                                    context.unregisterReceiver(netWorkStateReceiver);
                                    RxJavaUtil.unsubscribeQuietly(subscription);
                                }

                                @Override
                                public void onComplete(DownloadInfo info) {
                                    AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                                            .setTitle("安装提示").setMessage(info.message)
                                            .setPositiveButton("立即安装", (dialog, which) -> {
                                                File file = new File(info.filePath);
                                                AppUtil.installApk(context, file);
                                                dialog.dismiss();
                                            }).setNegativeButton("暂不安装", (dialog1, which) -> dialog1.dismiss()).create();
                                    alertDialog1.setCanceledOnTouchOutside(false);
                                    alertDialog1.show();
                                    RxJavaUtil.unsubscribeQuietly(subscription);
                                    // Unregistering after completion stops further broadcasts from
                                    // starting the download again.
                                    context.unregisterReceiver(netWorkStateReceiver);
                                }

                                @Override
                                public void onProgress(DownloadInfo info) {

                                }
                            });
                        }
                    });
                } else {
                    // Cancels any running call for this url and drops the shared subscription
                    // before showing the prompt.
                    if (DownloadManager.getInstance().getRunningCalls().containsKey(info.url)) {
                        DownloadManager.getInstance().cancel(info.url);
                        RxJavaUtil.unsubscribeQuietly(subscription);
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setTitle("升级提示")
                            .setMessage(info.message)
                            .setPositiveButton(file != null ? "立即安装" : "立即下载", (dialog, which) -> {
                                if (file == null) {
                                    startDownload(context, info, info.forceUpdate);
                                } else {
                                    AppUtil.installApk(context, file);
                                }
                                dialog.dismiss();

                            })
                            .setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss())
                            .create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }
        }
        return updateRequired;
    }

    private void startDownload(Context context, DownloadInfo info, boolean force) {
        // Does nothing while another download is active, so pressing a button twice cannot start
        // two downloads.
        if (subscription == null || subscription.isUnsubscribed()) {
            View downloadView = LayoutInflater.from(context).inflate(R.layout.view_material_horizontal_progress, null);
            MaterialProgressBar progressBar = downloadView.findViewById(R.id.down_progress);
            AlertDialog progressDialog = new AlertDialog.Builder(context).setView(downloadView).create();
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
            notifyBuilder.setSmallIcon(R.mipmap.launcher_unicom)
                    .setContentTitle("如约出行客户端下载")
                    .setContentText("下载中...")
                    .setTicker("正在下载行讯通")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setShowWhen(true)
                    .setProgress(100, 0, false);
            // The observer keeps the dialog, progress bar, notification builder and manager in its
            // closure; while the dialog is showing, progress and completion go to the dialog, and
            // afterwards they go to the notification.
            subscription = DownloadManager.getInstance().downloadByUrl(context, info.url, new DownLoadObserver() {
                @Override
                public void onPrepare(DownloadInfo downloadInfo) {
                    downloading = true;
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    Button btnCancel = downloadView.findViewById(R.id.btn_cancel);
                    Button btnbackGround = downloadView.findViewById(R.id.btn_background_down);
                    // For a forced update both buttons are hidden, and the dialog is already
                    // non-cancelable, so the user must wait for the download to finish.
                    if (force) {
                        btnCancel.setVisibility(View.GONE);
                        btnbackGround.setVisibility(View.GONE);
                    }
                    progressDialog.show();
                    btnbackGround.setOnClickListener(v -> {
                        // Moving to the background seeds the notification with a max of
                        // 30*1024*1024 = 31457280 and the bar's current value, which is shown as
                        // indeterminate while nothing has arrived yet; later onProgress calls
                        // replace the max with totalSize.
                        notifyBuilder.setProgress(30 * 1024 * 1024,
                                progressBar.getProgress(), progressBar.getProgress() <= 0);
                        nm.notify(notificationId, notifyBuilder.build());
                        progressDialog.dismiss();
                    });
                    btnCancel.setOnClickListener(v -> {
                        // Unsubscribing ends delivery to this observer, so no completion or
                        // install follows.
                        subscription.unsubscribe();
                        progressDialog.dismiss();
                    });
                }

                @Override
                public void onError(String msg) {
                    // Clears the download state, removes any background notification and shows the
                    // error message as a toast.
                    downloading = false;
                    progressDialog.dismiss();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    nm.cancel(notificationId);
                    RxJavaUtil.unsubscribeQuietly(subscription);
                }

                @Override
                public void onComplete(DownloadInfo info1) {
                    try {
                        File file = new File(info1.filePath);
                        // If the dialog is still open, the user stayed in the foreground, so the
                        // APK is installed at once without a notification.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            AppUtil.installApk(context, file);
                        } else {
                            // In the background case the notification becomes a tap-to-install
                            // entry before install is also started directly.
                            notifyBuilder.setProgress(100, 100, false).setTicker("下载完毕")
                                    .setContentText("下载完毕，点击进行安装");
                            Intent intent = new Intent();
                            //执行动作
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            //执行的数据类型
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
                                Uri imageUri = FileProvider.getUriForFile(context, AppTool.getDeviceId2(context) + ".fileprovider", file);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                intent.setDataAndType(imageUri, "application/vnd.android.package-archive");
                            } else {
                                Uri imageUri = Uri.fromFile(file);
                                intent.setDataAndType(imageUri, "application/vnd.android.package-archive");
                            }
                            // FLAG_UPDATE_CURRENT with request code 0 makes this intent replace
                            // any earlier pending intent with the same request code and intent.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            notifyBuilder.setContentIntent(contentIntent);
                            nm.notify(notificationId, notifyBuilder.build());
                            AppUtil.installApk(context, file);
                            downloading = false;
                            RxJavaUtil.unsubscribeQuietly(subscription);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(DownloadInfo info) {
                    L.d("DownLoadObserver", info.downloadedSize + "");
                    if (progressDialog.isShowing()) {
                        // Progress is measured in bytes; if the bar's max is 100 and the first
                        // update brings 4096 of 5000000 bytes, the progress is at or over the max,
                        // so the max becomes 5000000.
                        progressBar.setProgress((int) info.downloadedSize);
                        if (progressBar.getMax() <= info.downloadedSize) {
                            progressBar.setMax((int) info.totalSize);
                        }
                    } else {
                        // The int casts limit correct display to sizes below 2^31 bytes.
                        notifyBuilder.setProgress((int) info.totalSize, (int) info.downloadedSize, false);
                        Notification notification = notifyBuilder.build();
                        nm.notify(notificationId, notification);
                    }
                }
            });
        }
    }
}
