package com.alnevex.xxtuincom.data.auth.request;

/**
 * 功能描述：修改用户信息，只发送不为 null 的字段
 */
public class AuthUpdateUserQuery {
    public String uuid;
    public String nickname;
    public String sex;
    public String pic;
    public Integer age;
    public Integer career;
}
