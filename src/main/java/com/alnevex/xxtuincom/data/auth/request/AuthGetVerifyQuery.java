package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：获取验证码，type 1 登录，2 注册，3 找回密码
 */
public class AuthGetVerifyQuery {
    public String tel;
    public int type;
}
