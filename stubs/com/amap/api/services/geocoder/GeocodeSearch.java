// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch, an online service: this
// replacement reverse-geocodes from the data set (com.amap.api.services.core.CityData): the
// address (CityData.address) and every place within the radius, nearest first. The asynchronous answer reaches the listener on the main
// looper, with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.CityData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        CityData data = CityData.get();
        List<PoiItem> near = new ArrayList<PoiItem>();
        for (PoiItem poi : data.pois()) {
            int metres = Math.round(CityData.distance(query.getPoint(), poi.getLatLonPoint()));
            if (metres <= query.getRadius()) {
                PoiItem copy = new PoiItem(poi.getPoiId(), poi.getLatLonPoint(), poi.getTitle(), poi.getSnippet());
                copy.setProvinceName(poi.getProvinceName());
                copy.setCityName(poi.getCityName());
                copy.setAdName(poi.getAdName());
                copy.setDistance(metres);
                near.add(copy);
            }
        }
        Collections.sort(near, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        return new RegeocodeAddress(data.address(query.getPoint(), query.getRadius()), near);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeAddress address = null;
        int code = 1000;
        try {
            address = getFromLocation(query);
        } catch (AMapException e) {
            code = 1901;
        }
        final RegeocodeResult result = new RegeocodeResult(query, address);
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, rCode);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
