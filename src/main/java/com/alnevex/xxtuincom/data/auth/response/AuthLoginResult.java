package com.alnevex.xxtuincom.data.auth.response;

/**
 * 功能描述：code 11、12 登录成功，2 需要验证手机，3 旧系统账号，4 密码错误，5 账号不存在
 */
public class AuthLoginResult {
    public String code;
    public String token;
    public String uuid;
}
