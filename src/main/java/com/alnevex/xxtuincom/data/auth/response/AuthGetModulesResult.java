package com.alnevex.xxtuincom.data.auth.response;

public class AuthGetModulesResult {
    public String imgUrl;
}
