package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：账号密码登录，pwd 为 AESTool 加密后的密码
 */
public class AuthLoginQuery {
    public String uname;
    public String pwd;
    public String login_token;
}
