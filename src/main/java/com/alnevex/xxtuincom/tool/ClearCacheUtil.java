/*
 * Deletes the contents of the app's internal and external cache directories and clears WebView
 * cookies, all through the Context given at construction. Both cache methods share a recursive
 * helper. It empties each subdirectory before deleting it and keeps the top cache directory
 * itself.
 */
package com.alnevex.xxtuincom.tool;

import android.content.Context;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alnevex.nutil.L;

import java.io.File;

public class ClearCacheUtil {

    private Context mContext;

    public ClearCacheUtil(Context context) {
        mContext = context;
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     */
    public void clearInternalCache() {
        deleteDirContents(mContext.getCacheDir());

        L.d("ClearCacheUtil", "Path:" + mContext.getCacheDir());
    }

    /**
     * 清除本应用外部缓存(/mnt/sdcard/data/data/com.xxx.xxx/cache)
     */
    public void clearExternalCache() {
        // The external cache is touched only when storage is mounted; otherwise the call does
        // nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContents(mContext.getExternalCacheDir());

            L.d("ClearCacheUtil", "Path:" + mContext.getExternalCacheDir());
        }
    }

    /**
     * 清除webview Cookie
     */
    public void clearCookies() {
        // 清理Cookie
        CookieSyncManager.createInstance(mContext);
        // CookieSyncManager.createInstance must run before its getInstance is used. sync then
        // pushes the cookie removal to storage.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 删除文件夹内容
     */
    private void deleteDirContents(File path) {
        if (path != null && path.exists() && path.isDirectory()) {
            File[] files = path.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    // A subdirectory is emptied first because File.delete fails on a non-empty
                    // directory.
                    deleteDirContents(f);
                }
                // Delete results are ignored, so a file that cannot be deleted is left in place
                // without notice.
                f.delete();
            }
        }
    }

    public void clearInternalCacheQuietly() {
        // Does the same as clearInternalCache, without the log line.
        deleteDirContents(mContext.getCacheDir());
    }
}
