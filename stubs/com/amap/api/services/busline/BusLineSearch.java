// Stand-in for AMap's com.amap.api.services.busline.BusLineSearch, an online service: this
// replacement finds lines by name or id in the data set that the app's server replacement serves
// too (see com.amap.api.services.core.CityData). Asynchronous answers reach the listener on the main
// looper, with code 1000.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CityData;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {
    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    /**
     * By id: the line in that direction. By name: every line whose name, less the stops in
     * brackets, holds the words asked for, ignoring case.
     */
    public BusLineResult searchBusLine() throws AMapException {
        String asked = query.getQueryString();
        if (asked == null || asked.trim().isEmpty()) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<BusLineItem> found = new ArrayList<BusLineItem>();
        for (BusLineItem line : CityData.get().lines()) {
            if (query.getCategory() == BusLineQuery.SearchType.BY_LINE_ID
                    ? line.getBusLineId().equals(asked.trim())
                    : CityData.nameOf(line).toLowerCase().contains(asked.trim().toLowerCase())) {
                found.add(line);
            }
        }
        int size = Math.max(1, query.getPageSize());
        int from = Math.min(found.size(), query.getPageNumber() * size);
        return new BusLineResult(query, (found.size() + size - 1) / size,
                new ArrayList<BusLineItem>(found.subList(from, Math.min(found.size(), from + size))));
    }

    public void searchBusLineAsyn() {
        BusLineResult result = null;
        int code = 1000;
        try {
            result = searchBusLine();
        } catch (AMapException e) {
            code = 1901;
        }
        final BusLineResult answer = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusLineSearched(answer, rCode);
                }
            }
        });
    }

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }
}
