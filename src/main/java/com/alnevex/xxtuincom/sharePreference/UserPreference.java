/*
 * Holds the app-wide store for the user's details, saved as Gson JSON under one key. The setter
 * returns the editor for the caller to apply.
 */
package com.alnevex.xxtuincom.sharePreference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.nutil.L;
import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.user.resultData.UserDetailsResult;

public class UserPreference extends BaseAppPreference {
    private static UserPreference instance = new UserPreference();
    private UserPreference(){
        super("UserPreference");
    }
    public static UserPreference getInstance(){
        return instance;
    }

    /**
     * 用户查询信息展示
     */
    private final String userDetailsResultKey = "pref_key_user_details_result";
    public UserDetailsResult getUserDetailsResult(){
        String json = getString(userDetailsResultKey);
        // Empty or missing text returns null; otherwise the raw JSON is logged through L.d before
        // it is parsed.
        if (!TextUtils.isEmpty(json)) {
            L.d(json);
            return MyApplication.get().getGson().fromJson(json, UserDetailsResult.class);
        }
        return null;
    }
    /**
     * Nothing is applied here, so the returned editor must be applied or committed for the value
     * to persist.
     */
    public SharedPreferences.Editor setUserDetailsResult(UserDetailsResult useDetailsResult){
        String json = MyApplication.get().getGson().toJson(useDetailsResult);
        return putString(userDetailsResultKey, json);
    }

    private final String appFirstLaunchKey = "pref_key_app_first_launch";
    private final String adInfoKey = "pref_key_adinfo";
    private final String adRollPagerKey = "pref_key_adrollpager";
    private final String countdownAdKey = "pref_key_countdown_ad";
}
