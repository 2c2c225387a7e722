package com.alnevex.xxtuincom.data.auth.response;

public class AuthRegisterResult {
    public String login_token;
    public String token;
    public String uuid;
}
