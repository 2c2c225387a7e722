package com.alnevex.xxtuincom.data.auth.request;

public class AuthUserInfoQuery {
    public String uuid;
}
