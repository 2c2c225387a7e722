/*
 * Turns a lifecycle Observer of ViewModelResponse into separate success, error, loading and login
 * callbacks chosen by the response status, so subclasses never decode responses themselves.
 */
package com.alnevex.xxtuincom.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.alnevex.nutil.http.app.LoginException;

/**
 * activity/fragment 观察数据的监听
 * 使用周期：
 * 1.在要观察数据的地方创建ViewModelObserver
 */
public abstract class ViewModelObserver<T> implements Observer<ViewModelResponse<T>> {

    @Override
    public void onChanged(@Nullable ViewModelResponse<T> data) {
        dispatchResponse(data);
    }

    /**
     * Status 1 means loading, 0 means success and -1 means failure. A null response becomes an
     * NullPointerException error, a LoginException failure goes to onLoginRequired, and any other
     * status value fires no callback.
     */
    public void dispatchResponse(@Nullable ViewModelResponse<T> data) {
        if (data == null) {
            onError(new NullPointerException());
        } else if (data.status == 1) {
            onLoading();
        } else if (data.status == 0) {
            onSuccess(data.data);
        } else if (data.status == -1) {
            if (data.error instanceof LoginException) {
                onLoginRequired();
            } else {
                onError(data.error);
            }
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(Throwable error);

    /**
     * Does nothing by default, so a login failure is dropped unless a subclass overrides this.
     */
    public void onLoginRequired() {
    }


    public abstract void onLoading();
}
