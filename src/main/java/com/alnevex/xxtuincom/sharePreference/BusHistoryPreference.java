/*
 * Saves and reads a list of search results as JSON under one key in bus_history_sp. create() makes
 * a new instance on each call. Writes go through the inner Editor returned by edit(), which stages
 * them on this instance's base editor until apply() is called.
 */
package com.alnevex.xxtuincom.sharePreference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusHistoryPreference extends BaseAppPreference {
    private BusHistoryPreference() {
        super("bus_history_sp");
    }

    public static BusHistoryPreference create() {
        return new BusHistoryPreference();
    }

    public class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor setHistory(List<ComplexSearchModel> list) {
            String str = MyApplication.get().getGson().toJson(list);
            editor.putString("key_bus_history", str);
            return this;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * Wipes every key of this store, not only the history, and then applies at once.
         */
        public void clear() {
            editor.clear();
            apply();
        }
    }

    public List<ComplexSearchModel> getHistory() {
        List<ComplexSearchModel> list = new ArrayList<>();
        String str = preferences.getString("key_bus_history", "");
        // Empty or missing text gives an empty list. No exception is caught here, so invalid JSON
        // reaches the caller.
        if (!TextUtils.isEmpty(str)) {
            Type type = new TypeToken<List<ComplexSearchModel>>() {}.getType();
            list.addAll(MyApplication.get().getGson().<List<ComplexSearchModel>>fromJson(str, type));
        }
        return list;
    }

    public Editor edit() {
        return new Editor(editor);
    }
}
