/*
 * A view model for a real-time bus screen that loads four kinds of data: nearby stations, saved
 * route collections, visit history and subway transfer lines. It publishes each kind through its
 * own lazily created MutableLiveData as a ViewModelResponse in a loading, success or error state.
 * Nearby stations come from an asynchronous HTTP callback, and collections come from
 * CollectionUtil after a login check. History is read on an io thread from BusHistoryUtil and
 * converted item by item. Subway data chains a transfer-lines request, one station request per
 * line and one AMap bus-line search per line into a single SubWayModel. The history and subway
 * loads keep their Subscription so that a new call first cancels the one still running.
 */
package com.alnevex.xxtuincom.ui.realtimebus;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.BaseRxSubscriber;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.HistoryClearModel;
import com.alnevex.xxtuincom.data.model.SubWayLineNameModel;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdQuery;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdResult;
import com.alnevex.xxtuincom.data.request.GetSubWayLineByIdQuery;
import com.alnevex.xxtuincom.data.request.SearchLatLonQuery;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.data.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxtuincom.data.resultData.SearchLatLonResult;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.BusHistoryUtil;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.tool.RxJavaUtil;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RealTimeBusViewModel extends BaseViewModel{
    //附近站点
    private MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> searchResults;
    /**
     * Created on first access so the screen and every callback below share one instance; all
     * writes use postValue, which may be called from any thread.
     */
    public MutableLiveData<ViewModelResponse<List<ComplexSearchModel>>> getSearchResults(){
        if(searchResults == null){
            searchResults = new MutableLiveData<>();
        }
        return searchResults;
    }

    //收藏
    private MutableLiveData<ViewModelResponse<List<GetRouteCollectionResult>>> routeCollections;
    private List<GetRouteCollectionResult> collectedRoutes = new ArrayList<>();
    /**
     * Cleared together with collectedRoutes at the start of each loadCollections call that passes
     * the login check.
     */
    private Map<Integer, Integer> collectedRouteIds = new HashMap<>();
    public MutableLiveData<ViewModelResponse<List<GetRouteCollectionResult>>> getRouteCollections() {
        if(routeCollections == null){
            routeCollections = new MutableLiveData<>();
        }
        return routeCollections;
    }

    //历史记录
    private MutableLiveData<ViewModelResponse<List<Object>>> historyData;
    public MutableLiveData<ViewModelResponse<List<Object>>> getHistoryData(){
        if(historyData ==null){
            historyData = new MutableLiveData<>();
        }
        return historyData;
    }
    /**
     * Held so the next loadHistory call can unsubscribe a load that has not finished, and a stale
     * result cannot overwrite a newer one.
     */
    private Subscription historySubscription;

    //地铁线路
    private MutableLiveData<ViewModelResponse<SubWayModel>> subwayData;
    public MutableLiveData<ViewModelResponse<SubWayModel>> getSubwayData(){
        if(subwayData ==null){
            subwayData = new MutableLiveData<>();
        }
        return subwayData;
    }
    /**
     * Held so a repeated httpGetSubWayAllData call cancels the previous chain before it builds a
     * new SubWayModel.
     */
    private Subscription subwaySubscription;

    private Application application;
    public RealTimeBusViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Sends the coordinates and a fixed 500 to the getByGPS endpoint, and reports the outcome only
     * through searchResults.
     */
    public void loadNearbyStations(double latitude, double longitude) {
        SearchLatLonQuery query = new SearchLatLonQuery(latitude, longitude, 500);
        BaseRequest<SearchLatLonQuery> baseRequest = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("system/search/getByGPS",
                baseRequest,
                SearchLatLonResult.class,
                new HttpBaseCallBack<SearchLatLonResult>() {

                    @Override
                    public void onStart() {
                        // Posts loading before the request runs, so the UI can show progress until
                        // success or error replaces it.
                        getSearchResults().postValue(ViewModelResponse.loading());
                    }

                    @Override
                    public void onSuccess(SearchLatLonResult data) {
                        handleResult(data);
                    }

                    public void handleResult(SearchLatLonResult data) {
                        // A null or empty model list is reported as an error carrying a message,
                        // not as an empty success, so the screen shows that message instead of an
                        // empty list.
                        List<ComplexSearchModel> modelList = ComplexSearchModel.bulidMainSearchModel(latitude, longitude, data, 1);
                        if (modelList == null || modelList.isEmpty()) {
                            getSearchResults().postValue(ViewModelResponse.error(new ServerException("暂无附近站点信息,请检查您的网络以及定位信息")));
                        } else {
                            getSearchResults().postValue(ViewModelResponse.success(modelList));
                        }
                    }

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onError(Exception e) {
                        getSearchResults().postValue(ViewModelResponse.error(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Checks login first. When the user is not logged in, it posts an error wrapping a
     * NullPointerException with a message and returns without touching CollectionUtil.
     */
    public void loadCollections(){

        if (!LoginResultPreference.getInstance().isLoggedIn()) {
            getRouteCollections().postValue(ViewModelResponse.error(new NullPointerException("收藏功能需要用户登录")));
            return;
        }

        // 清空之前的数据
        collectedRoutes.clear();
        collectedRouteIds.clear();

        // The callback posts the routes list exactly as CollectionUtil hands it over. Its onStart
        // and onLoginRequired post nothing, so the LiveData keeps its previous value in those
        // cases.
        CollectionUtil.getInstance().loadAllCollections(new CollectionUtil.CollectionCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onLoaded(List<GetRouteCollectionResult> routes) {
                getRouteCollections().postValue(ViewModelResponse.success(routes));
            }

            @Override
            public void onError(Throwable e) {
                getRouteCollections().postValue(ViewModelResponse.error(e));
            }

            @Override
            public void onLoginRequired() {

            }
        });

    }

    /**
     * Reads history off the main thread and delivers it on the main thread. A null location only
     * skips the distance refresh; the items are still listed.
     */
    public void loadHistory(LatLng location){
        if (historySubscription != null) {
            // Cancelling first means that only the latest call can post a result.
            historySubscription.unsubscribe();
            historySubscription = null;
        }

        // Emits one list or one error per subscription and never calls onCompleted, which the
        // subscriber below ignores anyway.
        historySubscription = Observable.create(new Observable.OnSubscribe<List<Object>>() {
                    @Override
                    public void call(Subscriber<? super List<Object>> subscriber) {
                        try {
                            List<ComplexSearchModel> history = BusHistoryUtil.getInstance().getHistory();
                            if (history != null && !history.isEmpty()) {

                                // Each load fills and emits its own list, so an earlier load or
                                // the list shown by the UI is never modified here.
                                List<Object> historyItems = new ArrayList<>();

                                // 处理历史记录
                                for (ComplexSearchModel model : history) {

                                    // Types 0, 3 and 5 are turned into route-collection results.
                                    // Every other type is kept as the model itself, with its
                                    // distance text refreshed.
                                    switch (model.type) {
                                        case 0:
                                        case 3:
                                        case 5:
                                            // 转换为路线收藏结果
                                            GetRouteCollectionResult routeResult = convertToRouteResult(model);
                                            historyItems.add(routeResult);
                                            break;

                                        default:
                                            // 直接添加到历史记录
                                            historyItems.add(model);
                                            // 更新距离
                                            if (location != null) {
                                                updateDistance(model, location);
                                            }
                                            break;
                                    }
                                }

                                // 添加清除历史记录的选项
                                HistoryClearModel clearModel = new HistoryClearModel();
                                // The clear entry is always appended last, so a successful list
                                // has one more item than the history.
                                historyItems.add(clearModel);

                                subscriber.onNext(historyItems);
                            }else {
                                // An empty or null history becomes an error with a message instead
                                // of a one-item list holding only the clear entry.
                                subscriber.onError(new NullPointerException("暂无访问记录"));
                            }
                        }catch(Exception e){
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onStart() {
                        // Subscriber.onStart runs on the calling thread before the io work starts,
                        // so loading is posted first.
                        getHistoryData().postValue(ViewModelResponse.loading());
                    }

                    @Override
                    public void onNext(List<Object> history) {
                        showHistory(history);
                    }

                    public void showHistory(List<Object> history){
                        getHistoryData().postValue(ViewModelResponse.success(history));
                    }

                    @Override
                    public void onError(Throwable e) {
                        getHistoryData().postValue(ViewModelResponse.error(e));
                    }
                });
    }

    /**
     * Maps a history model to the shape used for route collections. Example: type 0 gives type_id
     * 1, while type 3 or 5 gives 4. An extraValue of "1" gives direction 1. Time and count are set
     * to -10.
     */
    private GetRouteCollectionResult convertToRouteResult(ComplexSearchModel model) {
        GetRouteCollectionResult result = new GetRouteCollectionResult();
        result.type_id = (model.type == 0) ? 1 : 4;
        result.route_id = model.itemId;
        result.title = model.name;
        // Throws NumberFormatException if model.extraValue is not an integer string.
        result.direction = Integer.valueOf(model.extraValue);
        result.dName = model.end;
        result.time =  -10;
        result.count = -10;
        return result;
    }

    /**
     * Writes the distance text into model.km in place. It skips models whose lat and lon are both
     * 0, which leaves their km unchanged.
     */
    private void updateDistance(ComplexSearchModel model, LatLng location) {
        if (model.lat != 0 || model.lon !=  0) {
            LatLng loc = new LatLng(model.lat, model.lon);

            float distance = AMapUtils.calculateLineDistance(location, loc);

            // Below 1000 the value is truncated to whole metres, for example 856.7 gives 856m.
            // Otherwise it is shown in km to one decimal, for example 1234.0 gives 1.2km.
            if (distance < 1000) {
                model.km = "距离您" + (int)distance + "m";
            } else {
                model.km = "距离您" + new DecimalFormat("0.0").format(distance / 1000) + "km";
            }
        }

    }

    /**
     * Builds one SubWayModel for a station: it finds the lines passing through the station, loads
     * each line's stations, then matches them against an AMap bus-line search to mark the station
     * nearest the user.
     */
    public void httpGetSubWayAllData(String subwayId) {
        if (subwaySubscription != null) {
            subwaySubscription.unsubscribe();
            subwaySubscription = null;
        }
        // Loading is posted before the id is parsed, so a non-integer subwayId throws
        // NumberFormatException from Integer.valueOf after loading is already shown.
        getSubwayData().postValue(ViewModelResponse.loading()); // 开始加载

        // This one instance is shared by every step below. Each map step mutates it and returns
        // it, so the subscriber receives the same object once per line.
        final SubWayModel subwayModel = new SubWayModel();
        subwayModel.subwayMap = new HashMap<>();
        subwayModel.subwayAdapter = new HashMap<>();
        subwayModel.subwayTitleList = new ArrayList<>();

        /**
         * 第一步根据站点id查询换乘线路
         */
        GetSubWayLineByIdQuery getSubWayLineByIdQuery = new GetSubWayLineByIdQuery();
        getSubWayLineByIdQuery.sid = Integer.valueOf(subwayId);
        final BaseRequest<GetSubWayLineByIdQuery> baseRequest = new BaseRequest<>(getSubWayLineByIdQuery);
        /**
         * 第二步根据线路id查询各换乘线路的站点
         */
        subwaySubscription = Observable.create(new Observable.OnSubscribe<GetSubWayLineByIdResult>() {
            @Override
            public void call(Subscriber<? super GetSubWayLineByIdResult> subscriber) {
                // A synchronous request made inside the subscription, so it runs on whatever
                // thread the composed transformer subscribes on.
                ResponseSync responseSync = HttpDataController.getInstance().httpWebData("subway/getTransferLinesBySid", baseRequest, GetSubWayLineByIdResult.class);
                if (responseSync.success) {
                    ((Subscriber) subscriber).onNext(responseSync.Data);
                } else {
                    subscriber.onError(new ServerException(responseSync.Errmsg));
                }
            }
        })
                .compose(RxJavaUtil.ioMainTransformer())
                .flatMap(new Func1<GetSubWayLineByIdResult, Observable<SubWayLineNameModel>>() {
                    @Override
                    public Observable<SubWayLineNameModel> call(GetSubWayLineByIdResult getSubWayLineByIdResult) {
                        // Records how many lines are expected; showResult compares the collected
                        // counts against this number to decide when loading is finished.
                        subwayModel.line_number = getSubWayLineByIdResult.lines.size();
                        return Observable.from(getSubWayLineByIdResult.lines);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SubWayLineNameModel, Observable<GetSubWayByIdResult>>() {
                    @Override
                    public Observable<GetSubWayByIdResult> call(SubWayLineNameModel subWayLineNameModel) {
                        // flatMap merges the per-line streams, so results can arrive in any order,
                        // and subwayTitleList follows arrival order, not the order of the lines.
                        return searchSubWayById(subWayLineNameModel.lid);
                    }
                })
                .map(new Func1<GetSubWayByIdResult, SubWayModel>() {
                    @Override
                    public SubWayModel call(GetSubWayByIdResult getSubWayByIdResult) {
                        SubWayTitleModel subWayTitleModel = new SubWayTitleModel();
                        subWayTitleModel.title = getSubWayByIdResult.lname;
                        subWayTitleModel.gid = getSubWayByIdResult.gid;
                        subWayTitleModel.id = getSubWayByIdResult.id;
                        // Station items are keyed by gid. The next step looks them up by the AMap
                        // line id, so a line's gid must equal that id for its stations to be
                        // matched.
                        subwayModel.subwayAdapter.put(getSubWayByIdResult.gid, SubWayItemModel.bulidSubWayItemList(getSubWayByIdResult.stationitem));
                        subwayModel.subwayTitleList.add(subWayTitleModel);
                        return subwayModel;
                    }
                })
                .map(model -> {
                    try {
                        BusLineItem busLineItem;
                        AppTool.assertWorkThread();
                        // Takes the last title added, which is the one the previous map step has
                        // just appended for this same emission.
                        busLineItem = searchBusLineById(model.subwayTitleList.get(model.subwayTitleList.size() - 1).gid);
                        if (busLineItem != null) {
                            List<BusStationItem> busStationItemList = busLineItem.getBusStations();
                            List<SubWayItemModel> subWayItemModelList = model.subwayAdapter.get(busLineItem.getBusLineId());
                            // Stations are matched by exact name. Each match gets its coordinates
                            // and a straight-line distance from the location held in AMapData.
                            for (int i = 0; i < busStationItemList.size(); i++) {
                                BusStationItem busStationItem = busStationItemList.get(i);
                                for (int j = 0; j < subWayItemModelList.size(); j++) {
                                    SubWayItemModel subWayItemModel = subWayItemModelList.get(j);
                                    if (subWayItemModel.name.equals(busStationItem.getBusStationName())) {
                                        subWayItemModel.latLonPoint = busStationItem.getLatLonPoint();
                                        subWayItemModel.betweendistance = AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude())
                                                , new LatLng(busStationItem.getLatLonPoint().getLatitude(), busStationItem.getLatLonPoint().getLongitude()));
                                    }
                                }
                            }
                            // Picks the item with the smallest betweendistance and flags it with
                            // isclose.
                            SubWayItemModel subWayItemModel = Collections.min(subWayItemModelList, new Comparator<SubWayItemModel>() {
                                @Override
                                public int compare(SubWayItemModel o1, SubWayItemModel o2) {
                                    return Double.compare(o1.betweendistance, o2.betweendistance);
                                }
                            });
                            subWayItemModel.isclose = true;
                            // An entry is added only when the AMap search found the line, so the
                            // size of subwayMap counts the lines that were fully resolved.
                            model.subwayMap.put(busLineItem.getBusLineId(), busLineItem);
                        } else {
                            // When no line is found, the model is returned without a subwayMap
                            // entry for it, and showResult later reports a parse failure once
                            // every line has arrived.
                            Observable.error(new NullPointerException());
                        }
                    } catch (AMapException e){
                        e.printStackTrace();
                        Observable.error(e);
                    }
                    return model;
                })
                .subscribe(new BaseRxSubscriber<SubWayModel>() {
                    @Override
                    public void onSuccess(SubWayModel subWayModel) {
                        showResult(subWayModel);
                    }

                    @Override
                    public boolean shouldShowNetworkError() {
                        // Posts a network-failure message and returns true.
                        getSubwayData().postValue(ViewModelResponse.error(new ServerException("网络连接失败")));
                        return true;
                    }

                    public void showResult(SubWayModel subWayModel) {
                        // Example with 3 lines: after one or two emissions the title count is
                        // below 3, so nothing is posted and loading stays. After the third
                        // emission, a subwayMap of size 3 posts success and a size of 2 posts the
                        // parse-failure error.
                        if (subWayModel.subwayTitleList.size() == subWayModel.subwayMap.size() && subWayModel.subwayTitleList.size() == subWayModel.line_number) {
                            getSubwayData().postValue(ViewModelResponse.success(subWayModel));
                        }else if (subWayModel.subwayTitleList.size() == subWayModel.line_number) {
                            getSubwayData().postValue(ViewModelResponse.error(new ServerException("地铁站数据解析失败")));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any error in the chain, whether HTTP, server or parsing, is posted with
                        // the same parse-failure message, and the original cause is not passed on.
                        getSubwayData().postValue(ViewModelResponse.error(new ServerException("地铁站数据解析失败")));
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    /**
     * Wraps one synchronous getByLid request per subscription. It emits the response Data or an
     * error built from the server message, and it never completes.
     */
    private Observable<GetSubWayByIdResult> searchSubWayById(int lid) {
            return Observable.create(new Observable.OnSubscribe<GetSubWayByIdResult>() {
                @Override
                public void call(Subscriber<? super GetSubWayByIdResult> subscriber) {
                    GetSubWayByIdQuery query = new GetSubWayByIdQuery();
                    query.setLid(lid);
                    BaseRequest<GetSubWayByIdQuery> baseRequest = new BaseRequest<>(query);
                    ResponseSync getSubWayByIdResultResponseSync = HttpDataController.getInstance().httpWebData("subway/getByLid", baseRequest, GetSubWayByIdResult.class);
                    if (getSubWayByIdResultResponseSync != null && getSubWayByIdResultResponseSync.success) {
                        ((Subscriber) subscriber).onNext(getSubWayByIdResultResponseSync.Data);
                    } else {
                        subscriber.onError(new ServerException(getSubWayByIdResultResponseSync.Errmsg));
                    }
                }
            });
    }

    /**
     * Runs a blocking AMap search for a line id in a fixed city code. It returns the first line
     * found, or null when the result is missing, belongs to another query or has another category.
     */
    private BusLineItem searchBusLineById(String busLineId) throws AMapException {
        BusLineItem busLineItem = null;
        String SEARCH_CITY = "020";
        BusLineQuery busLineQuery = new BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, SEARCH_CITY);//第一个参数表示查询字符串，第二个参数表示公交查询模式，第三个参数表示所在城市名或者城市区号
        BusLineSearch busLineSearch = new BusLineSearch(getApplication(), busLineQuery);

        // This is a blocking network call, so callers must stay off the main thread, as the
        // assertWorkThread call in the subway chain checks.
        BusLineResult busLineResult = busLineSearch.searchBusLine();
        if (busLineResult != null) {
            // The query equality check ensures that only the result for this exact line id is
            // used.
            if (busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery)) {
                if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                    busLineItem = busLineResult.getBusLines().get(0);
                    L.e("WTF", "BusLineName:" + busLineItem.getBusLineName());
                }
            }
        }
        return busLineItem;
    }
}
