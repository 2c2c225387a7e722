package com.alnevex.nutil.http.app;

public class NetWorkException extends Exception {

    public NetWorkException() {
        super("网络连接失败");
    }
}
