/*
 * Keeps three histories behind one app-wide instance: search results and map locations as JSON
 * strings in this store, and transfer plans as an object saved through DataHelper with a Context.
 * The JSON setters and clearers only return the editor, so the caller must apply or commit it. The
 * getters fall back to an empty list when the text is empty or fails to parse. Transfer history is
 * read, checked for duplicates and written back whole on each add.
 */
package com.alnevex.xxtuincom.sharePreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alnevex.nutil.L;
import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.search.model.MapSearchModel;
import com.alnevex.xxtuincom.ui.transferplan.TransferHistoryModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HistoryPreference extends BaseAppPreference {
    private static HistoryPreference instance = new HistoryPreference();
    private HistoryPreference(){
        super("HistoryPreference");
    }
    public static HistoryPreference getInstance(){
        return instance;
    }

    /**
     * 搜索历史
     */
    private final String historyKey = "pref_key_history";
    public List<ComplexSearchModel> getHistory(){
        List<ComplexSearchModel> history = new ArrayList<>();
        try{
            String str = preferences.getString(historyKey, "");
            // TextUtils.isEmpty covers both null and the empty string, so the "" that clearHistory
            // writes reads back as an empty list.
            if (!TextUtils.isEmpty(str)) {
                Type type = new TypeToken<List<ComplexSearchModel>>() {}.getType();
                history = MyApplication.get().getGson().fromJson(str, type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return history;
    }
    /**
     * Returns the editor without applying it; the value is not persisted until the caller calls
     * apply() or commit() on it.
     */
    public SharedPreferences.Editor setHistory(List<ComplexSearchModel> history){
        return putString(historyKey, MyApplication.get().getGson().toJson(history));
    }
    public SharedPreferences.Editor clearHistory(){
        return putString(historyKey, "");
    }

    /**
     * 地图位置
     */
    private final String mapLocationKey = "pref_key_maplocation";
    public List<MapSearchModel> getMapLocations(){
        List<MapSearchModel> maplocations = new ArrayList<>();
        try{
            String str = preferences.getString(mapLocationKey, "");
            if (!TextUtils.isEmpty(str)) {
                Type type = new TypeToken<List<MapSearchModel>>() {}.getType();
                maplocations = MyApplication.get().getGson().fromJson(str, type);
            }
        }catch (Exception e){
            // Logged through L instead of printed; maplocations keeps the empty list.
            L.e(e);
        }
        return maplocations;
    }
    public SharedPreferences.Editor setMapLocations(List<MapSearchModel> maplocations){
        return putString(mapLocationKey, MyApplication.get().getGson().toJson(
                maplocations));
    }
    public SharedPreferences.Editor clearMapLocations(){
        return putString(mapLocationKey, "");
    }

    /**
     *  乘车方案查询记录
     */
    private final String transferHistoryKey = "pref_key_transfer_history";
    public List<TransferHistoryModel> getTransferHistory(Context context) {
        // DataHelper returns an untyped object that is cast unchecked; a null result becomes a new
        // empty list.
        List<TransferHistoryModel> list = (List<TransferHistoryModel>) DataHelper.getObject(context, transferHistoryKey);
        return list == null ? new ArrayList<TransferHistoryModel>() : list;
    }
    /**
     * If any saved entry has both start and end equal to the new model's, the method returns
     * without writing, so a duplicate is neither added nor moved. Otherwise the model is appended
     * and the whole list is stored again. For example, with A to B saved, adding A to B changes
     * nothing, while B to A is appended because the pair is compared in order.
     */
    public void addTransferHistory(Context context, TransferHistoryModel historyModel) {
        List<TransferHistoryModel> list = (List<TransferHistoryModel>) DataHelper.getObject(context, transferHistoryKey);
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++)
                    if (list.get(i).start.equals(historyModel.start) && list.get(i).end.equals(historyModel.end))
                        return;
            }
            list.add(historyModel);
        } else {
            list = new ArrayList<>();
            list.add(historyModel);
        }
        DataHelper.putObject(context, transferHistoryKey, list);
    }
    public void clearTransferHistory(Context context) {
        DataHelper.remove2(context, transferHistoryKey);
    }
}
