/*
 * Stores the auth session in a preference file named auth_sp: uuid, token, login token, phone and
 * two Gson-encoded info objects. Setters call no apply() themselves and return this, so callers
 * chain them and finish with apply(). Getters read back the strings or parse the JSON, and
 * isLoggedIn checks only uuid and token.
 */
package com.alnevex.xxtuincom.sharePreference;

import android.support.annotation.NonNull;

import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.auth.response.AuthDetailInfoResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;

/**
 * 功能描述: 验证相关 SharedPreference
 */

public class AuthPreference extends BaseAppPreference {

    private static AuthPreference instance;

    private AuthPreference(String fileName) {
        super(fileName);
    }

    public static AuthPreference getInstance() {
        // Created on the first call rather than when the class loads.
        if (instance == null) {
            instance = new AuthPreference("auth_sp");
        }

        return instance;
    }

    public boolean isLoggedIn() {
        // True only when both uuid and token are non-empty; the login token and phone play no
        // part.
        return !getUuid().isEmpty() && !getToken().isEmpty();
    }

    public AuthPreference setLoginToken(@NonNull String loginToken) {
        putString("login-token", loginToken);
        return this;
    }

    public AuthPreference setToken(@NonNull String token) {
        putString("token", token);
        return this;
    }

    public AuthPreference setUuid(@NonNull String uuid) {
        putString("uuid", uuid);
        return this;
    }

    public AuthPreference setPhone(@NonNull String phone) {
        putString("phone", phone);
        return this;
    }

    public AuthPreference setSimpleInfo(AuthSimpleInfoResult result) {
        String verifyInfo = MyApplication.get().getGson().toJson(result);
        putString("simple-info", verifyInfo);
        return this;
    }

    public AuthPreference setDetailInfo(AuthDetailInfoResult result) {
        String verifyInfo = MyApplication.get().getGson().toJson(result);
        putString("detail-info", verifyInfo);
        return this;
    }

    /**
     * None of the setters apply their own edits, so this call ends a chain of them.
     */
    public void apply() {
        editor.apply();
    }

    public void clear() {
        // Clears every key of this store, not only the session fields, and applies at once.
        editor.clear().apply();
    }

    public String getLoginToken() {
        return getString("login-token");
    }

    public String getToken() {
        return getString("token");
    }

    public String getUuid() {
        return getString("uuid");
    }

    public AuthSimpleInfoResult getSimpleInfo() {
        String simpleInfoStr = getString("simple-info");
        // An empty string means no info was saved, so null is returned instead of parsing.
        if (!simpleInfoStr.isEmpty()) {
            return MyApplication.get().getGson().fromJson(simpleInfoStr, AuthSimpleInfoResult.class);
        }
        return null;
    }

    public AuthDetailInfoResult getDetailInfo() {
        String detailInfoStr = getString("detail-info");
        if (!detailInfoStr.isEmpty()) {
            return MyApplication.get().getGson().fromJson(detailInfoStr, AuthDetailInfoResult.class);
        }
        return null;
    }
}
