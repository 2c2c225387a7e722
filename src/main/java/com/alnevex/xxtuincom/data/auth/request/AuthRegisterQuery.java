package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：注册，pwd 为 AESTool 加密后的密码
 */
public class AuthRegisterQuery {
    public String uname;
    public String code;
    public String pwd;
    public int type;
}
