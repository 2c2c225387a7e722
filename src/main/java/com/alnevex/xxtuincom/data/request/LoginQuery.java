package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：登录，pwd 为密码的 MD5
 */
public class LoginQuery {
    public String tel;
    public String pwd;
}
