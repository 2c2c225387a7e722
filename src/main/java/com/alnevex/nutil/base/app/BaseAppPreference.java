/*
 * Base for named, private SharedPreferences stores opened through AppApplication.get(), so
 * subclasses can only be constructed after the application's onCreate. One editor per instance is
 * shared by the put methods, which return it without saving, so the caller must commit or apply.
 * Missing keys read back as an empty string.
 */
package com.alnevex.nutil.base.app;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseAppPreference {
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

    protected BaseAppPreference(String name) {
        preferences = AppApplication.get().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    protected SharedPreferences.Editor putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value);
    }

    protected SharedPreferences.Editor putString(String key, String value) {
        return editor.putString(key, value);
    }

    protected String getString(String key) {
        return preferences.getString(key, "");
    }
}
