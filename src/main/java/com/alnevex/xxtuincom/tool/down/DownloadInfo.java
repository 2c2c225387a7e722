/*
 * Mutable holder for one download's URL, byte counts, version, update message and saved file path.
 */
package com.alnevex.xxtuincom.tool.down;

public class DownloadInfo {
    public String url;
    public String name;
    public long downloadedSize;
    public long totalSize;
    public int state = 0;
    public String message;
    public String versionName = "";
    public String filePath = "";
    public boolean forceUpdate = false;
    public boolean isCancel = false;
}
