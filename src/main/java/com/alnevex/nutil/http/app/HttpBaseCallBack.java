package com.alnevex.nutil.http.app;

/**
 * 功能描述：网络请求的回调，在主线程调用。
 * 顺序：onStart，然后 onSuccess、onError 或 onNetworkError 之一，最后 onFinish。
 */
public abstract class HttpBaseCallBack<T> {

    public abstract void onStart();

    public abstract void onSuccess(T data);

    /**
     * 服务器返回失败（ServerException、LoginException）或返回的数据无法解析（UnknownException）
     */
    public abstract void onError(Exception e);

    /**
     * 请求没有到达服务器时代替 onError 调用
     *
     * @return true 由框架提示"网络连接失败"
     */
    public abstract boolean onNetworkError();

    public abstract void onFinish();
}
