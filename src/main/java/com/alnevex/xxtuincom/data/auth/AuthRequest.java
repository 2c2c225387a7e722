package com.alnevex.xxtuincom.data.auth;

import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.google.gson.annotations.SerializedName;

/**
 * 功能描述：认证服务器的请求体：登录后得到的 token 与 uuid 加上请求数据
 */
public class AuthRequest<T> {
    @SerializedName("token")
    public String token;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("data")
    public T data;

    public AuthRequest(T data) {
        this.token = AuthPreference.getInstance().getToken();
        this.uuid = AuthPreference.getInstance().getUuid();
        this.data = data;
    }
}
