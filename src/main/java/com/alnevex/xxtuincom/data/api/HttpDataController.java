package com.alnevex.xxtuincom.data.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.LoginException;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.app.UnknownException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能描述：数据服务器的请求。请求体为 JSON，返回 {"status":2,"message":"","data":...}，status 2 为成功，
 * 3 为需要登录，其他为失败（message 为原因）。服务器地址取自系统属性 xxtuincom.data.url。
 */
public class HttpDataController {
    private static final int STATUS_SUCCESS = 2;
    private static final int STATUS_LOGIN = 3;
    private static final int STATUS_NETWORK = 0;
    private static final int STATUS_UNKNOWN = -1;

    private static HttpDataController instance;

    private final String urlSetting;
    private final String defaultUrl;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    protected HttpDataController(String urlSetting, String defaultUrl) {
        this.urlSetting = urlSetting;
        this.defaultUrl = defaultUrl;
    }

    public static synchronized HttpDataController getInstance() {
        if (instance == null) {
            instance = new HttpDataController("xxtuincom.data.url", "http://127.0.0.1:8090/data/");
        }
        return instance;
    }

    /**
     * query 可以是请求数据，也可以是已经包好的 BaseRequest
     */
    public <T> void request(String path, Object query, TypeToken<T> typeToken, HttpBaseCallBack<T> callBack) {
        httpWebDataAsyn(path, toRequest(query), typeToken.getType(), callBack);
    }

    public <T> void request(String path, Object query, Class<T> clazz, HttpBaseCallBack<T> callBack) {
        httpWebDataAsyn(path, toRequest(query), clazz, callBack);
    }

    /**
     * 异步请求，callBack 可以为 null
     */
    public void httpWebDataAsyn(String path, BaseRequest request, Type type, HttpBaseCallBack callBack) {
        send(path, request, type, callBack);
    }

    /**
     * 同步请求，在调用的线程上执行
     */
    public ResponseSync httpWebData(String path, BaseRequest request, Type type) {
        return execute(path, request, type);
    }

    private BaseRequest toRequest(Object query) {
        return query instanceof BaseRequest ? (BaseRequest) query : new BaseRequest<>(query);
    }

    protected void send(final String path, final Object body, final Type type, final HttpBaseCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(callBack::onStart);
        }
        executor.execute(() -> {
            final ResponseSync response = execute(path, body, type);
            if (callBack != null) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(response, callBack));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(ResponseSync response, HttpBaseCallBack callBack) {
        if (response.success) {
            callBack.onSuccess(response.Data);
        } else if (response.status == STATUS_NETWORK) {
            if (callBack.onNetworkError()) {
                Toast.makeText(MyApplication.get(), response.Errmsg, Toast.LENGTH_SHORT).show();
            }
        } else if (response.status == STATUS_LOGIN) {
            callBack.onError(new LoginException());
        } else if (response.status == STATUS_UNKNOWN) {
            callBack.onError(new UnknownException());
        } else {
            callBack.onError(new ServerException(response.Errmsg));
        }
        callBack.onFinish();
    }

    private ResponseSync execute(String path, Object body, Type type) {
        ResponseSync sync = new ResponseSync();
        String json;
        try {
            String base = System.getProperty(urlSetting, defaultUrl);
            HttpURLConnection connection = (HttpURLConnection) new URL(base + (path.startsWith("/") ? path.substring(1) : path)).openConnection();
            connection.setConnectTimeout(AppConfig.defaultTimeout * 1000);
            connection.setReadTimeout(AppConfig.defaultTimeout * 1000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(gson.toJson(body).getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            connection.disconnect();
            json = bytes.toString("UTF-8");
        } catch (IOException e) {
            sync.status = STATUS_NETWORK;
            sync.Errmsg = "网络连接失败";
            return sync;
        }
        try {
            JsonObject envelope = JsonParser.parseString(json).getAsJsonObject();
            JsonElement message = envelope.get("message");
            sync.status = envelope.get("status").getAsInt();
            sync.Errmsg = message == null || message.isJsonNull() ? null : message.getAsString();
            sync.success = sync.status == STATUS_SUCCESS;
            if (sync.success) {
                // 要求 String 的调用拿到的是 data 的 JSON 文本
                JsonElement data = envelope.get("data");
                boolean text = type == String.class && data != null && (data.isJsonObject() || data.isJsonArray());
                sync.Data = text ? data.toString() : gson.fromJson(data, type);
            }
        } catch (RuntimeException e) {
            sync.status = STATUS_UNKNOWN;
            sync.success = false;
            sync.Errmsg = "服务器返回的数据无法解析";
        }
        return sync;
    }
}
