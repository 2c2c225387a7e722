package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：获取模块，role 为 passenger、driver 或 tourist，不填时获取全部模块
 */
public class GetModuleQuery {
    public String role;

    public GetModuleQuery() {
    }

    public GetModuleQuery(String role) {
        this.role = role;
    }
}
