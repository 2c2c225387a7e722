package com.alnevex.xxtuincom.data.auth;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.data.api.HttpDataController;

import java.lang.reflect.Type;

/**
 * 功能描述：认证服务器（.do 接口）的请求，格式与数据服务器相同。服务器地址取自系统属性 xxtuincom.auth.url。
 */
public class HttpAuthController extends HttpDataController {
    private static HttpAuthController instance;

    private HttpAuthController() {
        super("xxtuincom.auth.url", "http://127.0.0.1:8090/auth/");
    }

    public static synchronized HttpAuthController getInstance() {
        if (instance == null) {
            instance = new HttpAuthController();
        }
        return instance;
    }

    public void httpWebDataAsyn(String path, AuthRequest request, Type type, HttpBaseCallBack callBack) {
        send(path, request, type, callBack);
    }
}
