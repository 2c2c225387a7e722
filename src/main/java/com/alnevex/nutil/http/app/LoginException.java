package com.alnevex.nutil.http.app;

public class LoginException extends Exception {

    public LoginException() {
        super("请先登录");
    }
}
