/*
 * Downloads a URL into a file on a worker thread and reports to a DownLoadFileListener.
 * startDownload picks the save path, using a default from FileHelp when only a file name was
 * given. It asks for a byte range starting after any bytes already in the file, then streams the
 * body into the file while updating downloadedLength and totalLength. Progress is reported about
 * once per second as a rounded percentage of those two counters. The running flag blocks a second
 * start and is checked after each read.
 */
package com.alnevex.nutil.file;

import android.content.Context;

import com.alnevex.nutil.L;
import com.alnevex.nutil.comm.CommonTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on a background thread, resuming after any bytes already in the
 * file when the server answers 206.
 */
public class DownLoadFileTask {
    /**
     * Set by the first startDownload; while it is true, later calls return at once and the read
     * loop keeps going.
     */
    private boolean running = false;
    /**
     * Stays empty with the three-argument constructor and is then filled in on the worker thread
     * from FileHelp.
     */
    private String savePath = "";
    private String downloadUrl = "";
    private DownLoadFileListener listener = null;
    /**
     * Used for both the connect and the read timeout, in milliseconds: 30*60*1000 = 1,800,000 ms,
     * which is thirty minutes.
     */
    private int timeout = 30*60*1000;
    //文件大小
    private long totalLength = 0;
    //上下文
    private Context mContext = null;
    //文件名
    private String fileName = "";
    //正在下载的文件的大小
    private long downloadedLength = 0;
    //最后一次更新进度的时间
    private long lastProgressTime = 0;
    //输入 输出流
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    //连接实例
    private HttpURLConnection connection = null;
    //是否用POST方式
    private boolean usePost = false;

    /**
     * 文件下载任务
     * @param downloadUrl 文件下载连接
     * @param fileName 文件名（自带后缀）
     * @param mContext 上下文
     */
    public DownLoadFileTask(String downloadUrl,String fileName,Context mContext){
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.mContext = mContext;
    }

    /**
     * 文件下载
     * @param downloadUrl 下载url
     * @param filePath 保存的文件夹路径
     * @param fileName 文件名
     * @param mContext 上下文
     */
    public DownLoadFileTask(String downloadUrl,String filePath,String fileName,Context mContext){
        this.downloadUrl = downloadUrl;
        // The folder and name are joined with '/', so "/sdcard/d" and "a.zip" give
        // "/sdcard/d/a.zip".
        this.savePath = filePath+"/"+fileName;
        this.fileName = fileName;
        this.mContext = mContext;
    }


    public void setUsePost(boolean usePost){
        this.usePost = usePost;
    }

    /**
     * 开始下载
     * @param listener 下载的回调
     */
    public void startDownload(DownLoadFileListener listener){
        // A repeated call returns silently, and the listener passed with it is ignored.
        if (running)
            return;
        running = true;
        this.listener = listener;
        // All network and file work runs on this new thread, so every listener callback is invoked
        // off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CommonTool.isEmpty(savePath))
                        savePath = FileHelp.getFilePath(mContext,fileName);
                    File saveFile = new File(savePath);
                    // Missing parent folders are made and an empty file is created, so
                    // saveFile.length() below is 0 for a fresh download.
                    if (!saveFile.getParentFile().exists())
                        saveFile.getParentFile().mkdirs();
                    if (!saveFile.exists())
                        saveFile.createNewFile();
                    URL url = new URL(downloadUrl);
                    L.d("\u4fdd\u5b58\u5730\u5740: " + savePath);
                    if (listener!=null) listener.onStart(downloadUrl,savePath);
                    connection = (HttpURLConnection)url.openConnection();
                    if (usePost)
                        connection.setRequestMethod("POST");
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    // A non-empty file holds part of an earlier download; with 4000 bytes on disk
                    // the header sent is "bytes=4000-".
                    if (saveFile.length()>0){
                        connection.setRequestProperty("Range","bytes=" + saveFile.length() + "-");
                        downloadedLength = saveFile.length();
                        totalLength = downloadedLength;
                    }
                    // The content length covers only what this response sends, so the bytes on
                    // disk are added to get the full size, e.g. 4000 + 6000 = 10000.
                    // A full response (anything other than 206) replaces the file from the start.
                    if (connection.getResponseCode()!=HttpURLConnection.HTTP_PARTIAL){
                        downloadedLength = 0;
                        totalLength = 0;
                    }
                    totalLength = totalLength+connection.getContentLength();

                    // A 404 is reported as a failure and returns before any bytes are written; the
                    // finally block still disconnects.
                    if (connection.getResponseCode()==404 && listener!=null){
                        listener.onFail(downloadUrl,"Fail=>404");
                        return;
                    }

                    inputStream = connection.getInputStream();
                    // Append mode, used only when resuming, keeps the bytes already on disk ahead of the resumed data.
                    outputStream = new FileOutputStream(saveFile,downloadedLength>0);
                    // Reads in chunks of 10240 bytes.
                    byte[] buffer = new byte[1024*10];
                    int len = 0;
                    // Clearing running ends the loop after the current chunk, and completion is
                    // then reported with the bytes written so far.
                    while ((len=inputStream.read(buffer))!=-1&&running){
                        outputStream.write(buffer,0,len);
                        downloadedLength = downloadedLength+len;
                        // lastProgressTime starts at 0, so the first chunk always reports; after
                        // that at most one report per 1000 ms.
                        if (System.currentTimeMillis()-lastProgressTime>=1000){
                            if (listener!=null) {
                                // Example: 5000 of 10000 bytes gives round(0.5 * 100) = 50.
                                int percentage = (int)Math.round((((double)downloadedLength)/totalLength)*100);
                                listener.onProgress(percentage);
                                lastProgressTime = System.currentTimeMillis();
                            }
                        }
                    }
                    // downloadSize and fileSize are the two counters, so a resumed file reports
                    // its whole size, not just this response.
                    if (listener!=null) listener.onComplete(downloadUrl,savePath,downloadedLength,totalLength);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a malformed URL or an I/O error, ends here with the
                    // exception's message, which may be null.
                    if (listener!=null) listener.onFail(downloadUrl,e.getMessage());
                }finally {
                    // Errors during cleanup are swallowed and never reach the listener.
                    try {
                        if (connection!=null){
                            connection.disconnect();
                            connection = null;
                        }
                        if (inputStream!=null)
                            inputStream.close();
                        if (outputStream!=null)
                            outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

}
