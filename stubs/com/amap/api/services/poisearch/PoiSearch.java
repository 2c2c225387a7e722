// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch, an online service: this
// replacement searches the places, roads, stops, piers and coach stations of the data set
// (com.amap.api.services.core.CityData) by keyword. The answer reaches the listener on the main
// looper, with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name holds the keyword come first, then those whose address or lines do.
     */
    public void searchPOIAsyn() {
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        List<PoiItem> byTitle = new ArrayList<PoiItem>();
        List<PoiItem> bySnippet = new ArrayList<PoiItem>();
        if (!keyword.isEmpty()) {
            for (PoiItem poi : CityData.get().pois()) {
                if (poi.getTitle().toLowerCase().contains(keyword)) {
                    byTitle.add(poi);
                } else if (poi.getSnippet().toLowerCase().contains(keyword)) {
                    bySnippet.add(poi);
                }
            }
        }
        byTitle.addAll(bySnippet);
        int size = Math.max(1, query.pageSize);
        int from = Math.min(byTitle.size(), query.pageNum * size);
        final PoiResult result = new PoiResult(query, new ArrayList<PoiItem>(byTitle.subList(from, Math.min(byTitle.size(), from + size))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return pageNum == other.pageNum && pageSize == other.pageSize
                    && String.valueOf(keyword).equals(String.valueOf(other.keyword))
                    && String.valueOf(type).equals(String.valueOf(other.type))
                    && String.valueOf(city).equals(String.valueOf(other.city));
        }

        @Override
        public int hashCode() {
            return String.valueOf(keyword).hashCode();
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
