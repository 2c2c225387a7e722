package com.alnevex.xxtuincom.data.auth.response;

public class AuthSimpleInfoResult {
    public String uuid;
    public String uname;
    public String tel;
    public String nickname;
    public String headimgurl;
}
