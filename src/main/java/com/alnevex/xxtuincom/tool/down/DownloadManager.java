/*
 * Downloads a file over HTTP with resume support and streams progress to an RxJava subscriber.
 * Both entry points run the same chain. It skips a url already in runningCalls, fetches the
 * content length with a full request and rejects lengths of zero or less. It then works out the
 * temp and final paths and how many bytes the temp file already holds. Last, DownloadTask requests
 * the remaining range, appends to the temp file and renames it when the byte count matches.
 * runningCalls maps each active url to its OkHttp Call, so cancel can abort it and duplicates are
 * filtered out. Work runs on the IO scheduler; results arrive on the main thread.
 */
package com.alnevex.xxtuincom.tool.down;

import android.content.Context;
import android.util.Log;

import com.alnevex.nutil.file.FileHelp;
import com.alnevex.nutil.http.app.ServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadManager {
    private static DownloadManager instance;

    private final String TAG = DownloadManager.class.getName();

    /**
     * Keyed by url. An entry is added just before the range request executes and is removed when
     * the stream ends, on a reported error, or by cancel.
     */
    private HashMap<String, Call> runningCalls = new HashMap<>();
    private OkHttpClient httpClient;

    private DownloadManager() {
        httpClient = new OkHttpClient.Builder().build();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            // Lazily created single instance, so every caller shares one OkHttpClient and one
            // runningCalls map.
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 任务缓存
     */
    public HashMap<String, Call> getRunningCalls() {
        // Returns the field itself, so callers see and can change the same entries that the
        // duplicate filter and cancel use.
        return runningCalls;
    }

    /**
     * 下载
     */
    public Subscription downloadByUrl(Context context, final String url, Subscriber<DownloadInfo> callback) {
        // If url is already running, the filter drops it and the chain completes with no items, so
        // callback gets onCompleted without any progress. A totalSize of zero or less becomes a
        // SecurityException delivered to onError.
        Subscription subscription = Observable.just(url)
                .filter(new Func1<String, Boolean>() { // 任务重复校验
                    @Override
                    public Boolean call(String url) {
                        return !runningCalls.containsKey(url);
                    }
                })
                // 抓取包长度
                .flatMap(new Func1<String, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(String url) {
                        // createDownloadInfo blocks on a network request, which is why the chain
                        // subscribes on Schedulers.io().
                        return Observable.just(createDownloadInfo(url));
                    }
                })
                // 下载包大小校验
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo info) {
                        if (info.totalSize <= 0) {
                            throw new SecurityException("获取包长度错误");
                        }
                        return info;
                    }
                })
                // 准备文件信息
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo info) {
                        return prepareFileInfo(context, info);
                    }
                })
                // 下载任务
                .flatMap(new Func1<DownloadInfo, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(DownloadInfo info) {
                        return Observable.create(new DownloadTask(info));
                    }
                })
                .sample(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
        return subscription;
    }

    /**
     * 下载
     */
    public Subscription download(Context context, DownloadInfo downloadInfo, Subscriber<DownloadInfo> callback) {
        // Same chain as downloadByUrl, but reuses the caller's DownloadInfo. refreshInfo
        // overwrites its totalSize and name in place, and later steps set downloadedSize and
        // filePath on that same object.
        Subscription subscription = Observable.just(downloadInfo.url)
                .filter(new Func1<String, Boolean>() { // 任务重复校验
                    @Override
                    public Boolean call(String url) {
                        return !runningCalls.containsKey(url);
                    }
                })
                // 抓取包长度
                .flatMap(new Func1<String, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(String url) {
                        return Observable.just(refreshInfo(downloadInfo));
                    }
                })
                // 下载包大小校验
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo downloadInfo) {
                        if (downloadInfo.totalSize <= 0) {
                            throw new SecurityException("获取包长度错误");
                        }
                        return downloadInfo;
                    }
                })
                // 准备文件信息
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo info) {
                        return prepareFileInfo(context, info);
                    }
                })
                // 下载任务
                .flatMap(new Func1<DownloadInfo, Observable<DownloadInfo>>() {
                    @Override
                    public Observable<DownloadInfo> call(DownloadInfo info) {
                        return Observable.create(new DownloadTask(info));
                    }
                })
                .sample(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
        return subscription;

    }

    public void cancel(String url) {
        Call call = runningCalls.get(url);
        if (call != null) {
            Log.d(TAG, "取消下载");
            // Cancelling makes the blocking execute or body read in DownloadTask fail.
            call.cancel();
        }
        // The entry is removed even when no Call was found. Once it is gone, DownloadTask's catch
        // block skips onError, so a cancelled download usually ends without an error callback.
        runningCalls.remove(url);
    }

    /**
     * 提取下载文件信息
     */
    private DownloadInfo prepareFileInfo(Context context, DownloadInfo downloadInfo) {
        String fileName = downloadInfo.name;
        long totalSize = downloadInfo.totalSize;
        String filePath = FileHelp.getFilePath(context, fileName);
        File file = new File(filePath);
        String tempFilePath = FileHelp.getFilePath(context, fileName + "_temp");
        File tempFile = new File(tempFilePath);
        long tmpFileSize = tempFile.exists() ? tempFile.length() : 0;
        // A temp file at least as large as totalSize is deleted and the download restarts from
        // zero. Example: totalSize 5000 with a 5000-byte temp file gives downloadedSize 0, while a
        // 1200-byte temp file gives downloadedSize 1200.
        if (tmpFileSize >= totalSize) {
            tempFile.delete();
        }
        // Read after the possible delete. File.length() returns 0 for a file that does not exist,
        // so a missing or deleted temp file means starting from the first byte.
        downloadInfo.downloadedSize = tempFile.length();
        downloadInfo.filePath = file.getAbsolutePath();
        downloadInfo.name = file.getName();
        return downloadInfo;
    }

    /**
     * 获取下载文件
     */
    public File getLocalFile(Context context, String downloadInfo) {
        // The argument is used as the file name for FileHelp.getFilePath; returns null when
        // nothing exists at that path.
        String filePath = FileHelp.getFilePath(context, downloadInfo);
        File file = new File(filePath);
        return file.exists() ? file : null;
    }

    /**
     * 抓取文件大小
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response;
            // Issues a full request rather than a HEAD, and closes the response after reading the
            // length. Unsuccessful responses, IOExceptions and a length of 0 all map to -1. OkHttp
            // also reports -1 for an unknown length, so every non-positive result fails the size
            // check in the chain.
            if ((response = httpClient.newCall(request).execute()) != null && response.isSuccessful()) {
                long totalSize = response.body().contentLength();
                response.close();
                return totalSize != 0 ? totalSize : -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 抓取文件信息
     */
    private DownloadInfo createDownloadInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.url = url;
        downloadInfo.totalSize = fetchContentLength(url);
        // The name keeps the slash: a url ending in files/app.apk gives /app.apk.
        downloadInfo.name = url.substring(url.lastIndexOf("/"));
        return downloadInfo;
    }

    private DownloadInfo refreshInfo(DownloadInfo downloadInfo) {
        downloadInfo.totalSize = fetchContentLength(downloadInfo.url);
        downloadInfo.name = downloadInfo.url.substring(downloadInfo.url.lastIndexOf("/"));
        return downloadInfo;
    }

    /**
     * 执行下载文件
     */
    private class DownloadTask implements Observable.OnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadTask(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        public void doDownload(Subscriber<? super DownloadInfo> subscriber) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            File tmpFile = null;
            String url = downloadInfo.url;
            // downloadedSize advances per chunk and is mirrored into downloadInfo, so each onNext
            // carries the current count.
            long downloadedSize = downloadInfo.downloadedSize;
            long totalSize = downloadInfo.totalSize;
            // The first emission reports the starting state, including bytes already on disk,
            // before any network call.
            subscriber.onNext(downloadInfo);
            // 从已下载的位置继续请求
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedSize + "-" + totalSize)
                    .url(url)
                    .build();
            // With 1200 bytes on disk and totalSize 5000, the header above is bytes=1200-5000. The
            // Call is registered before execute so that cancel can abort it and a second request
            // for the same url is filtered out.
            Call call = httpClient.newCall(request);
            runningCalls.put(url, call);
            Response response = null;
            try {
                response = call.execute();
                tmpFile = new File(downloadInfo.filePath + "_temp");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new ServerException("下载请求失败");
                }
                inputStream = response.body().byteStream();
                // Opened in append mode so the new bytes follow those left in the temp file by an
                // earlier run.
                fileOutputStream = new FileOutputStream(tmpFile, true);
                byte[] buffer = new byte[2048];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                    downloadedSize += length;
                    downloadInfo.downloadedSize = downloadedSize;
                    subscriber.onNext(downloadInfo);
                }
                fileOutputStream.flush();
                // Removed before the size check, so the url is free again whether the result is
                // success or mismatch.
                runningCalls.remove(url);
                // Example: 1200 bytes on disk plus 3800 read gives 5000, equal to totalSize, so
                // the temp file becomes the final file. Any other total deletes the temp file and
                // reports an error, discarding the partial data.
                if (downloadedSize == totalSize) {
                    tmpFile.renameTo(new File(downloadInfo.filePath));
                    subscriber.onCompleted();
                } else {
                    tmpFile.delete();
                    subscriber.onError(new ServerException("文件大小不一致"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reports the failure only while the url is still registered; a download already
                // removed by cancel ends quietly.
                if (runningCalls.containsKey(url)) {
                    runningCalls.remove(url);
                    subscriber.onError(e);
                }
            } finally {
                try {
                    // Closes whichever streams were opened; errors while closing are only printed.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void call(Subscriber subscriber) {
            // Entry point used by Observable.create. The download runs synchronously on the
            // subscribing thread, which the chain puts on the IO scheduler.
            doDownload(subscriber);
        }
    }
}
