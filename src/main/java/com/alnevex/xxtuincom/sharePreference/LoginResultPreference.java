package com.alnevex.xxtuincom.sharePreference;

import android.content.SharedPreferences;

import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.resultData.LoginResult;

public class LoginResultPreference extends BaseAppPreference {
    private static LoginResultPreference instance = new LoginResultPreference();
    private LoginResultPreference(){
        super("LoginResultPreference");
    }
    public static LoginResultPreference getInstance(){
        return instance;
    }

    /**
     * 用户登录信息
     */
    private final String loginDataKey = "pref_key_login_data";
    /**
     * Returns null when nothing is stored.
     */
    public LoginResult getLoginResult(){
        String json = getString(loginDataKey);
        if (!json.isEmpty()) {
            return MyApplication.get().getGson().fromJson(json, LoginResult.class);
        }
        return null;
    }
    public SharedPreferences.Editor setLoginResult(LoginResult loginResult){
        String json = MyApplication.get().getGson().toJson(loginResult);
        return putString(loginDataKey, json);
    }
    public SharedPreferences.Editor clearLoginResult(){
        // Uses a fresh editor from preferences.edit(). The removal only takes effect once the
        // caller applies or commits the returned editor.
        return preferences.edit().remove(loginDataKey);
    }
    /**
     * The stored login result's id, else the uuid of an auth login; "" when neither is stored.
     */
    public String getUserId() {
        LoginResult result = getLoginResult();
        return result != null ? String.valueOf(result.id) : AuthPreference.getInstance().getUuid();
    }
    public boolean isLoggedIn(){

        // When AppConfig.settingMode is 6, login state comes from AuthPreference instead of the
        // stored LoginResult.
        if(6 == AppConfig.settingMode){
            return AuthPreference.getInstance().isLoggedIn();
        }
        LoginResult result = getLoginResult();
        // Otherwise an auth login counts as well as a stored LoginResult with a non-zero id: every
        // login screen signs in through the auth server, only the account upgrade stores a
        // LoginResult.
        return AuthPreference.getInstance().isLoggedIn() || result != null && result.id != 0;
    }
}
