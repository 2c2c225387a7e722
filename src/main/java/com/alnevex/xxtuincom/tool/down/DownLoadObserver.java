/*
 * Adapts an rx Subscriber into four download callbacks. Each item is cast to DownloadInfo, stored
 * as currentInfo and passed to onProgress. Completion passes the last stored info to onComplete,
 * and a failure passes only its message to onError.
 */
package com.alnevex.xxtuincom.tool.down;

import com.alnevex.nutil.L;

import rx.Subscriber;

public abstract class DownLoadObserver extends Subscriber {
    protected DownloadInfo currentInfo;

    @Override
    public void onNext(Object o) {
        DownloadInfo downloadInfo = (DownloadInfo) o;
        onDownloadInfo(downloadInfo);
    }

    public void onDownloadInfo(DownloadInfo downloadInfo) {
        currentInfo = downloadInfo;
        L.d("DownLoadObserver", currentInfo.downloadedSize + "");
        onProgress(currentInfo);
    }

    @Override
    public void onCompleted() {
        onComplete(currentInfo);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        onError(throwable.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before any onNext, so on a fresh observer currentInfo is still null here.
        onPrepare(currentInfo);
    }

    public abstract void onPrepare(DownloadInfo info);

    public abstract void onError(String msg);

    public abstract void onComplete(DownloadInfo info);

    public abstract void onProgress(DownloadInfo info);
}
