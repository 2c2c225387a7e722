/*
 * Loads subway lines from the app server and enriches them with AMap bus-line search data,
 * building a SubWayModel that is reported through SubWayHttpListener. loadSubWayByStation fetches
 * one line by its lid. loadTransferLines fetches a station's transfer lines and then each of those
 * lines by lid. In both paths, each line's stations are matched by name against AMap's stations to
 * get coordinates and a straight-line distance from AMapData's current location, and the nearest
 * station is flagged isclose. The first server call goes through HttpDataController's async
 * callback, the AMap searches run blocking on the io scheduler, and the outcome reaches the
 * listener on the main thread.
 */
package com.alnevex.xxtuincom.tool;

import android.content.Context;
import android.text.TextUtils;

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
import com.alnevex.nutil.http.app.NetWorkException;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.BaseRxSubscriber;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.SubWayLineNameModel;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdQuery;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdResult;
import com.alnevex.xxtuincom.data.request.GetSubWayLineByIdQuery;
import com.alnevex.xxtuincom.data.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubWayUtil {


    /**
     * Most recent pipeline started by each load method. A new load overwrites the field without
     * cancelling the earlier pipeline, and onDestory cancels whatever the fields hold at that
     * moment.
     */
    private Subscription subwaySubscription;
    private Subscription transferSubscription;

     /**
      *  连接高德地图数据,设置站点位置并标记距离最近的站点
      *
      * **/
    public void loadSubWayByStation(final Context context, String station, final SubWayHttpListener listener) {

        // station must be a decimal integer string. Otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        GetSubWayByIdQuery query = new GetSubWayByIdQuery();
        query.setLid(Integer.valueOf(station));
        BaseRequest baseRequest = new BaseRequest(query);
        // onStart reports onLoadStart and onFinish does nothing, so the listener learns that a
        // load has ended only through onSubWayLoaded or onError.
        HttpDataController.getInstance().httpWebDataAsyn("subway/getByLid", baseRequest, GetSubWayByIdResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object clz) {
                GetSubWayByIdResult result = (GetSubWayByIdResult) clz;
                bindResult(result);
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onFinish() {

            }

            // Builds a model with exactly one title and the server's station list under that
            // title's gid. If gid is empty, the filter drops the model and the listener gets
            // neither onSubWayLoaded nor onError.
            public void bindResult(GetSubWayByIdResult result) {
                subwaySubscription = Observable.create((Observable.OnSubscribe<SubWayModel>) subscriber -> {

                    SubWayModel model = new SubWayModel();
                    model.subwayMap = new HashMap<>();
                    model.subwayAdapter = new HashMap<>();
                    model.subwayTitleList = new ArrayList<>();

                    SubWayTitleModel titleModel = new SubWayTitleModel();
                    titleModel.title = result.lname;
                    titleModel.gid = result.gid;
                    titleModel.id = result.id;
                    // subwayAdapter is keyed by gid, and attachBusLines later looks it up by
                    // AMap's bus line id. Stations are found only when gid equals that id.
                    model.subwayAdapter.put(result.gid, SubWayItemModel.bulidSubWayItemList(result.stationitem));
                    model.subwayTitleList.add(titleModel);
                    subscriber.onNext(model);
                    subscriber.onCompleted();

                })
                        .filter(subWayModel -> subWayModel.subwayTitleList.size() > 0 && !TextUtils.isEmpty(subWayModel.subwayTitleList.get(0).gid))
                        .flatMap(subWayModel -> attachBusLines(context, subWayModel))
                        .compose(RxJavaUtil.ioMainTransformer())
                        .subscribe(new BaseRxSubscriber<SubWayModel>() {
                            @Override
                            public void onCompleted() {
                                // Releases this pipeline's own subscription once it has finished;
                                // the field may already hold a newer load.
                                unsubscribe();
                            }

                            @Override
                            public void onSuccess(SubWayModel subWayModel) {
                                handleResult(subWayModel);
                            }

                            @Override
                            public boolean shouldShowNetworkError() {
                                return true;
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }

                            void handleResult(SubWayModel model) {
                                AppTool.assertMainThread();
                                if (listener != null) {
                                    listener.onSubWayLoaded(model);
                                }
                            }

                        });
            }
        });
    }

    /**
     * For each title, queries the AMap line for its gid on the io scheduler. For stations whose
     * names match, it fills in coordinates and the distance from the current location, marks the
     * nearest station, and stores the line in subwayMap. The model is emitted only once subwayMap
     * has one entry per title, so a line that AMap does not return means nothing is emitted. A
     * failed search ends the stream with its error.
     */
    private Observable<SubWayModel> attachBusLines(Context context, SubWayModel model) {
        return Observable.create((Observable.OnSubscribe<SubWayModel>) subscriber -> {
            subscriber.onNext(model);
            subscriber.onCompleted();
        }).flatMap(new Func1<SubWayModel, Observable<? extends SubWayTitleModel>>() {
            @Override
            public Observable<? extends SubWayTitleModel> call(SubWayModel subWayModel) {
                // Fans the single model out into one item per title, so each line gets its own
                // AMap search.
                return Observable.from(subWayModel.subwayTitleList);
            }
        })
                .observeOn(Schedulers.io())
                .map(subWayTitle -> {
                    // Exceptions.propagate wraps the checked AMapException, so a failed search
                    // ends the stream through onError.
                    try {
                        AppTool.assertWorkThread();
                        return queryBusLine(context, subWayTitle.gid);
                    } catch (AMapException e) {
                        ThrowableExtension.printStackTrace(e);
                        throw Exceptions.propagate(e);
                    }
                })
                .filter(busLine -> busLine != null)
                .map((busLine) -> {
                    AppTool.assertWorkThread();
                    List<BusStationItem> mBusStationItems = busLine.getBusStations();
                    // The station list is fetched with AMap's line id as the key, which is the gid
                    // stored in bindResult for the same line.
                    List<SubWayItemModel> mStationList = model.subwayAdapter.get(busLine.getBusLineId());
                    for (int i = 0; i < mBusStationItems.size(); i++) {
                        BusStationItem item = mBusStationItems.get(i);
                        for (int k = 0; k < mStationList.size(); k++) {
                            SubWayItemModel stationModel = mStationList.get(k);
                            // Only exact name matches get coordinates and a distance. Stations
                            // without a match keep their earlier betweendistance and still take
                            // part in the minimum below.
                            if (stationModel.name.equals(item.getBusStationName())) {
                                stationModel.latLonPoint = item.getLatLonPoint();
                                stationModel.betweendistance = AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                            }
                        }
                    }
                    // Collections.min keeps the first station in list order when distances tie,
                    // and it throws NoSuchElementException on an empty list.
                    SubWayItemModel nearModel = Collections.min(mStationList, (lhs, rhs) -> Double.compare(lhs.betweendistance, rhs.betweendistance));
                    nearModel.isclose = true;
                    model.subwayMap.put(busLine.getBusLineId(), busLine);
                    return model;
                })
                .filter(subWayModel -> {
                    // The same model instance passes through here once per line. Example: with two
                    // titles, the first pass sees 1 entry against 2 titles and is dropped; the
                    // second sees 2 against 2 and is emitted.
                    return subWayModel.subwayMap.size() == subWayModel.subwayTitleList.size();
                })
                .flatMap(new Func1<SubWayModel, Observable<SubWayModel>>() {
                    @Override
                    public Observable<SubWayModel> call(SubWayModel subWayModel) {
                        return Observable.create((Observable.OnSubscribe<SubWayModel>) subscriber -> {
                            subscriber.onNext(subWayModel);
                            subscriber.onCompleted();
                        });
                    }
                });
    }


    /**
     * 查询当前站点换乘线路
     *
     * **/
    public void loadTransferLines(final Context context, String sid, final SubWayHttpListener listener) {

        // A single model is shared by every line. Each map step appends to it, and it is handed on
        // once, after the last line.
        final SubWayModel subwayModel = new SubWayModel();
        subwayModel.subwayMap = new HashMap<>();
        subwayModel.subwayAdapter = new HashMap<>();
        subwayModel.subwayTitleList = new ArrayList<>();

        final GetSubWayLineByIdQuery query = new GetSubWayLineByIdQuery();
        // sid must parse as a decimal integer, or Integer.valueOf throws NumberFormatException
        // before the request starts.
        query.sid = Integer.valueOf(sid);
        BaseRequest baseRequest = new BaseRequest(query);

        HttpDataController.getInstance().httpWebDataAsyn("subway/getTransferLinesBySid", baseRequest, GetSubWayLineByIdResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object clz) {
                GetSubWayLineByIdResult result = (GetSubWayLineByIdResult) clz;
                bindResult(result);
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }

            @Override
            public void onFinish() {
            }

            public void bindResult(GetSubWayLineByIdResult result) {

                // Counts only the lines with a lid, as the filter below keeps them, so that
                // handleResult can compare its titles with this number.
                for (SubWayLineNameModel line : result.lines) {
                    // Example: lines with lids 5, 0 and 8 give line_number 2.
                    if (line.lid != 0) {
                        subwayModel.line_number++;
                    }
                }

                // Lines are handled one after another on a single io worker, and each map step
                // blocks on a server call and an AMap search. last() then forwards only the final
                // model. If every lid is 0, nothing is emitted, and last() fails with
                // NoSuchElementException, which reaches onError.
                transferSubscription = Observable.from(result.lines)
                        .filter((linemodel) -> linemodel.lid != 0)
                        .observeOn(Schedulers.io())
                        .map((linemodel) -> {
                            GetSubWayByIdQuery query = new GetSubWayByIdQuery();
                            query.setLid(linemodel.lid);
                            BaseRequest baseRequest1 = new BaseRequest(query);

                            // httpWebData is the blocking form of the lid lookup that
                            // loadSubWayByStation makes asynchronously.
                            ResponseSync webData = HttpDataController.getInstance().httpWebData("subway/getByLid", baseRequest1, GetSubWayByIdResult.class);
                            if (webData.status != 2)
                                Observable.error(new NetWorkException());
                            return webData;
                        })
                        .map((webData) -> {
                            // Appends this line's title, and its stations keyed by gid, to the
                            // shared model.
                            SubWayTitleModel titleModel = new SubWayTitleModel();
                            titleModel.title = ((GetSubWayByIdResult) webData.Data).lname;
                            titleModel.gid = ((GetSubWayByIdResult) webData.Data).gid;
                            titleModel.id = ((GetSubWayByIdResult) webData.Data).id;
                            subwayModel.subwayAdapter.put(((GetSubWayByIdResult) webData.Data).gid, SubWayItemModel.bulidSubWayItemList(((GetSubWayByIdResult) webData.Data).stationitem));
                            subwayModel.subwayTitleList.add(titleModel);
                            return subwayModel;
                        })
                        .map(newSubWayModel -> {
                            try {
                                AppTool.assertWorkThread();

                                // Takes the last title, which is the one the previous step added
                                // for this same line, because the steps run in order on one worker
                                // thread.
                                BusLineItem busLine = queryBusLine(context, newSubWayModel.subwayTitleList.get(newSubWayModel.subwayTitleList.size() - 1).gid);
                                if (busLine != null) {
                                    List<BusStationItem> mBusStationItems = busLine.getBusStations();
                                    List<SubWayItemModel> mStationList = newSubWayModel.subwayAdapter.get(busLine.getBusLineId());
                                    for (int i = 0; i < mBusStationItems.size(); i++) {
                                        BusStationItem item = mBusStationItems.get(i);
                                        for (int k = 0; k < mStationList.size(); k++) {
                                            SubWayItemModel saybus = mStationList.get(k);
                                            if (saybus.name.equals(item.getBusStationName())) {
                                                saybus.latLonPoint = item.getLatLonPoint();
                                                saybus.betweendistance = AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                                            }
                                        }
                                    }
                                    // Marks the nearest station on this line only. Each line in a
                                    // transfer set gets its own isclose station.
                                    SubWayItemModel nearModel = Collections.min(mStationList, (lhs, rhs) -> Double.compare(lhs.betweendistance, rhs.betweendistance));
                                    nearModel.isclose = true;
                                    newSubWayModel.subwayMap.put(busLine.getBusLineId(), busLine);
                                } else {
                                    Observable.error(new NullPointerException());
                                }

                            } catch (AMapException e) {
                                ThrowableExtension.printStackTrace(e);
                                Observable.error(e);
                            }
                            return newSubWayModel;
                        })
                        .last()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<SubWayModel>() {
                            @Override
                            public void onCompleted() {
                                unsubscribe();
                            }

                            @Override
                            public void onSuccess(SubWayModel subwayModel) {
                                handleResult(subwayModel);
                            }

                            @Override
                            public boolean shouldShowNetworkError() {
                                return true;
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }

                            void handleResult(SubWayModel model) {
                                // Success needs one AMap line per title and one title per counted
                                // line. Example: 3 counted lines with only 2 AMap matches produce
                                // the ServerException instead.
                                if (model.subwayTitleList.size() == model.subwayMap.size() && model.subwayTitleList.size() == model.line_number) {
                                    if (listener != null) {
                                        listener.onSubWayLoaded(model);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onError(new ServerException("匹配失败"));
                                    }
                                }

                            }


                        });
            }
        });

    }

    /**
     * Either field may be null, and unsubscribeQuietly skips a null one.
     */
    public void onDestory() {
        RxJavaUtil.unsubscribeQuietly(subwaySubscription);
        RxJavaUtil.unsubscribeQuietly(transferSubscription);
    }

    /**
     * Runs a synchronous AMap bus-line search by line id with a fixed city argument, so it must be
     * called off the main thread. It returns the first line only when the result echoes back an
     * equal BY_LINE_ID query, and null otherwise. A failed search throws AMapException.
     */
    private BusLineItem queryBusLine(Context context, String lineid) throws AMapException {
        BusLineQuery query = new BusLineQuery(lineid, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineSearch search = new BusLineSearch(context, query);
        BusLineResult busLineResult = search.searchBusLine();

        if (busLineResult != null && busLineResult.getQuery() != null) {
            if (busLineResult.getQuery().equals(query)) {
                if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                    // The result list is assumed to hold at least one line; an empty list throws
                    // IndexOutOfBoundsException here.
                    BusLineItem info = busLineResult.getBusLines().get(0);
                    L.e("WTF", "BusLineName:" + info.getBusLineName());
                    return info;
                }
            }
        } else {
            return null;
        }
        return null;
    }


    /**
     * onLoadStart comes from the HTTP start callback. Either onSubWayLoaded or onError then ends a
     * load, coming from the Rx pipeline or from the HTTP error callback.
     */
    public interface SubWayHttpListener {

        void onSubWayLoaded(SubWayModel model);

        void onError(Throwable e);

        void onLoadStart();

    }


}
