package com.alnevex.xxtuincom.ui;

import android.content.Context;

/**
 * 发现页的 JavaScript 接口，注册名 "AndroidApp"。页面调用的方法在代码中没有出现，所以这里没有方法。
 */
public class WebAppInterface {
    Context mContext;

    public WebAppInterface(Context context) {
        mContext = context;
    }
}
