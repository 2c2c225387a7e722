/*
 * Keeps the search history of stations and routes as one in-memory list, mirrored to
 * BusHistoryPreference through a lazily created singleton. getHistory fills the list from the
 * preference only while the list is empty. Each save builds a ComplexSearchModel, loads the list,
 * removes entries equal to the new one, puts the new entry first, and writes the whole list back.
 * The type code separates entries: 1 for a bus stop, 4 for a water-bus stop, 0 for a route and 3
 * for a station.
 */
package com.alnevex.xxtuincom.tool;

import com.alnevex.xxtuincom.sharePreference.BusHistoryPreference;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;

import java.util.ArrayList;
import java.util.List;

public class BusHistoryUtil {
    private static BusHistoryUtil instance;
    private List<ComplexSearchModel> history = new ArrayList<>();

    private BusHistoryUtil() {

    }

    public static BusHistoryUtil getInstance() {
        if (instance == null) {
            instance = new BusHistoryUtil();
        }
        return instance;
    }


    /**
     * 获取历史记录
     */
    public List<ComplexSearchModel> getHistory() {
        if (history == null) {
            history = new ArrayList<>();
        }
        // An empty list is treated as not yet loaded and is refilled from the preference on every
        // call. The live list is returned, so callers' changes affect the stored history on the
        // next save.
        if (history.isEmpty()) {
            List<ComplexSearchModel> list = BusHistoryPreference.create().getHistory();
            history.addAll(list);
        }
        return history;
    }

    /**
     * 添加水巴站点历史记录
     */
    public void addWaterBusHistory(String id, String name, int lineCount, double lat, double lon) {
        saveLocationHistory(4, id, name, lineCount, lat, lon);
    }

    /**
     * 添加公交站点历史记录
     */
    public void addBusHistory(String id, String name, int lineCount, double lat, double lon) {
        saveLocationHistory(1, id,   name, lineCount, lat, lon);
    }


    public void saveLocationHistory(int type, String stationId, String name, int lineCount, double lat, double lon) {
        ComplexSearchModel searchModel = new ComplexSearchModel();
        searchModel.type = type;
        searchModel.itemId = stationId;
        searchModel.name = name;
        searchModel.lineCount = lineCount;
        searchModel.lat = lat;
        searchModel.lon = lon;
        // For example, type 4 with lineCount 3 gives 途经3路水巴, and any other type gives the 路公交车
        // form.
        searchModel.description = "途经" + searchModel.lineCount + (type == 4 ? "路水巴" : "路公交车");
        // Called to make sure stored entries are loaded before editing. Without it, the save could
        // overwrite the preference with a list holding only the new entry.
        getHistory();
        // 如果历史记录中，已存在则删除后再添加到第一个
        while (history.contains(searchModel)) {
            history.remove(searchModel);
        }
        // 添加到开始
        history.add(0, searchModel);
        // The whole list is written back each time, and no size limit is applied here.
        BusHistoryPreference.create().edit().setHistory(history).apply();
    }


    /**
     * 添加线路历史记录
     */
    public void addRouteHistory(String id, String name, String start, String end) {
        saveRouteHistory(0, id, name, start, end);
    }

    /**
     * 添加站点历史记录
     */
    public void addStationHistory(String id, String name, String pStart, String pEnd) {
        saveRouteHistory(3, id, name, pStart, pEnd);
    }

    /**
     * 添加路线历史记录
     */
    public void saveRouteHistory(int type, String itemId, String name, String start, String end) {
        ComplexSearchModel searchModel = new ComplexSearchModel();
        searchModel.type = type;
        searchModel.itemId = itemId;
        searchModel.name = name;
        // For routes and stations the start goes in extraValue and the end in end. time is set to
        // -1, unlike the location entries.
        searchModel.extraValue = start;
        searchModel.end = end;
        searchModel.time = -1;
        getHistory();
        // 如果历史记录中，已存在则删除后再添加到第一个
        while (history.contains(searchModel)) {
            history.remove(searchModel);
        }
        // 添加到开始
        history.add(0, searchModel);
        BusHistoryPreference.create().edit().setHistory(history).apply();
    }

    /**
     * 清除所有历史记录
     */
    public void clearAll() {
        BusHistoryPreference.create().edit().clear();
        // Emptying the in-memory list makes the next getHistory call read from the preference
        // again.
        history.clear();
    }


}
