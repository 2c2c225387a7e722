package com.alnevex.nutil.socket;

import com.alnevex.nutil.AppUtil;
import com.alnevex.nutil.base.app.AppApplication;

/**
 * 网络状态，供收发线程判断是否有网络
 */
public class NetManager {
    private static NetManager instance;

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        return AppUtil.isNetworkAvailable(AppApplication.get());
    }
}
