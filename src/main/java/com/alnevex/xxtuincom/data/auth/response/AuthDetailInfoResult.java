package com.alnevex.xxtuincom.data.auth.response;

public class AuthDetailInfoResult {
    public String uname;
    public String tel;
    public String nickname;
    public String sex;
    public String headimgurl;
    public Integer age;
    public Integer career;
}
