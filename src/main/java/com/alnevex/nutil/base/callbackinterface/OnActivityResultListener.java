package com.alnevex.nutil.base.callbackinterface;

import android.content.Intent;

/**
 * 页面返回结果的回调，只接收自己的请求码
 */
public abstract class OnActivityResultListener {
    private final int requestCode;

    public OnActivityResultListener(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 收到请求码对应的结果
     */
    public abstract void a(int resultCode, Intent data);
}
