package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：找回密码，pwd 为 AESTool 加密后的密码
 */
public class AuthForgetPswQuery {
    public String tel;
    public String code;
    public String pwd;
}
