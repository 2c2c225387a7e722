package com.alnevex.xxtuincom.data.auth.response;

/**
 * 功能描述：code 2 已发送，3 发送失败
 */
public class AuthGetVerifyResult {
    public String code;
    public String msg;
}
