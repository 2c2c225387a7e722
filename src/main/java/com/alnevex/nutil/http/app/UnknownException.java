package com.alnevex.nutil.http.app;

public class UnknownException extends Exception {

    public UnknownException() {
        super("服务器返回的数据无法解析");
    }
}
