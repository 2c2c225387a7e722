package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：验证码登录
 */
public class AuthLoginByVerifyQuery {
    public String tel;
    public String code;
}
