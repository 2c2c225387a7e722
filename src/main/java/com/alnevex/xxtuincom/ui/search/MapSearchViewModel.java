/*
 * Keeps three lazily created LiveData streams (POI keyword results, a reverse-geocoded address,
 * and the saved search history), which are fed by callbacks from the AMap search SDK. searchPoi
 * checks the network, posts a loading state and starts an asynchronous POI query whose answer
 * arrives in onPoiSearched. searchAddress starts a reverse geocode whose answer arrives in
 * onRegeocodeSearched. The history list is read once from HistoryPreference when the view model is
 * built and is shared by addHistory and clearHistory, which write it back. onPoiSearched reads the
 * keyword field set by the latest searchPoi call, so results are tagged with the most recent
 * keyword.
 */
package com.alnevex.xxtuincom.ui.search;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alnevex.nutil.AppUtil;
import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.NetWorkException;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.search.model.MapSearchModel;

import java.util.ArrayList;
import java.util.List;

public class MapSearchViewModel extends BaseViewModel implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Created on first use by getAddressLiveData, so other code must go through the getter rather
     * than the field.
     */
    private MutableLiveData<ViewModelResponse<String>> addressLiveData;

    public MutableLiveData<ViewModelResponse<List<MapSearchModel>>> getPoiLiveData() {
        if (poiLiveData == null) {
            poiLiveData = new MutableLiveData<>();
        }
        return poiLiveData;
    }

    private MutableLiveData<ViewModelResponse<List<MapSearchModel>>> poiLiveData;

    public MutableLiveData<ViewModelResponse<List<MapSearchModel>>> getHistoryLiveData() {
        if (historyLiveData == null) {
            historyLiveData = new MutableLiveData<>();
        }
        return historyLiveData;
    }

    private MutableLiveData<ViewModelResponse<List<MapSearchModel>>> historyLiveData;

    /**
     * In-memory copy of the stored locations, filled by the constructor's loadHistory call.
     * addHistory and clearHistory change it in place and then persist it.
     */
    private List<MapSearchModel> historyList;
    private PoiSearch.Query poiQuery;

    private Application application;

    public MutableLiveData<ViewModelResponse<String>> getAddressLiveData() {
        if (addressLiveData == null) {
            addressLiveData = new MutableLiveData<>();
        }
        return addressLiveData;
    }

    public MapSearchViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        loadHistory();

    }

    public void loadHistory() {
        if (historyList == null) {
            historyList = HistoryPreference.getInstance().getMapLocations();
        }
        // Sorting a copy leaves historyList in insertion order. The posted list is a snapshot, so
        // later addHistory calls only show up after loadHistory runs again.
        ArrayList<MapSearchModel> list = new ArrayList<>(historyList);
        MapSearchModel.sortSearchListByTime(list);
        getHistoryLiveData().setValue(ViewModelResponse.success(list));
    }

    public void addHistory(MapSearchModel model) {
        for (MapSearchModel mapSearchModel : historyList) {
            // A duplicate needs the same name and exactly equal lat and lon. The same place stored
            // with slightly different coordinates is added again.
            if (mapSearchModel.name.equals(model.name) && mapSearchModel.lat == model.lat && mapSearchModel.lon == model.lon) {
                return;
            }
        }
        historyList.add(model);
        // The whole list is written back each time, not just the new entry.
        HistoryPreference.getInstance().setMapLocations(historyList).apply();

    }

    /**
     * Empties both the memory list and the stored copy, but posts nothing to historyLiveData, so
     * observers keep the old list until loadHistory is called.
     */
    public void clearHistory() {
        historyList.clear();
        HistoryPreference.getInstance().clearMapLocations().apply();
    }

    /**
     * Saved so that onPoiSearched can tag each result and rank names containing it first. It is
     * set even when the network check then fails.
     */
    private String keyword;

    public void searchPoi(String keyword) {
        this.keyword = keyword;
        // Without a network, an error is posted and no loading state is emitted.
        if (!AppUtil.isNetworkAvailable(application)) {
            getPoiLiveData().setValue(ViewModelResponse.error(new NetWorkException()));
            return;
        }
        getPoiLiveData().setValue(ViewModelResponse.loading());
        poiQuery = new PoiSearch.Query(keyword, "", "020");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域
        poiQuery.setPageNum(0);//设置查询页码
        // Only page 0 is requested, so one search yields at most 20 items.
        poiQuery.setPageSize(20);//设置每页最多返回多少条poiitem
        PoiSearch poiSearch = new PoiSearch(application, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Unlike searchPoi, there is no network check and no loading state. Only the callback posts to
     * addressLiveData.
     */
    public void searchAddress(LatLonPoint point) {
        // 第一个参数表示一个Latlng（经纬度），第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(point, 200f, GeocodeSearch.AMAP);
        GeocodeSearch geocodeSearch = new GeocodeSearch(application);
        geocodeSearch.setOnGeocodeSearchListener(this);
        geocodeSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // 1000 is the SDK's success code. Any other code becomes a ServerException carrying that
        // code.
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null
                    && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                List<PoiItem> pois = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                L.d(getClass().getSimpleName()+": POI搜索位置: ", pois.toString());
                List<MapSearchModel> list = new ArrayList<>();
                List<MapSearchModel> list1 = new ArrayList<>();
                for (int i = 0; i < pois.size(); i++) {
                    PoiItem item = pois.get(i);
                    // Items whose snippet is empty are dropped and never reach the list.
                    if(item.getSnippet().equals("")) {
                        continue;
                    }
                    MapSearchModel model = new MapSearchModel();
                    model.name = item.getTitle();
                    model.lat = item.getLatLonPoint().getLatitude();
                    model.lon = item.getLatLonPoint().getLongitude();
                    // Province, city, district and snippet are joined with no separators.
                    model.address = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet();
                    // The POI distance is stored in the altitude field.
                    model.altitude = item.getDistance();
                    model.key = keyword;
                    if (model.name.contains(keyword)) {
                        list1.add(model);
                    }else {
                        list.add(model);
                    }

                }
                list.addAll(0,list1);
                getPoiLiveData().setValue(ViewModelResponse.success(list));
            } else {
                L.d(getClass().getSimpleName()+": POI搜索: ", "没有结果");
                // An empty or incomplete result is posted as success with an empty list, not as an
                // error.
                getPoiLiveData().setValue(ViewModelResponse.success(new ArrayList<MapSearchModel>()));
            }
        } else {
            L.d(getClass().getSimpleName()+": POI搜索: ", "rCode错误:" + rcode);
            getPoiLiveData().setValue(ViewModelResponse.error(new ServerException("rCode错误:" + rcode)));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A non-1000 code and a missing address both post the same error message.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeQuery() != null
                    && regeocodeResult.getRegeocodeAddress() != null) {
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                getAddressLiveData().setValue(ViewModelResponse.success(address));
            } else {
                getAddressLiveData().setValue(ViewModelResponse.error(new ServerException("获取失败")));
            }
        } else {
            getAddressLiveData().setValue(ViewModelResponse.error(new ServerException("获取失败")));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
