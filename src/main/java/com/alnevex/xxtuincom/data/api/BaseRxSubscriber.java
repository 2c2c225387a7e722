package com.alnevex.xxtuincom.data.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alnevex.xxtuincom.MyApplication;

import rx.Subscriber;

/**
 * 功能描述：onNext 交给 onSuccess。订阅时没有网络则先调用 shouldShowNetworkError，返回 true 时提示"网络连接失败"
 */
public abstract class BaseRxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if ((info == null || !info.isConnected()) && shouldShowNetworkError()) {
            Toast.makeText(MyApplication.get(), "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract boolean shouldShowNetworkError();
}
