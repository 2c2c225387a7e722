/*
 * Keeps the chosen start and end points for transfer planning and turns them into bus routes, walk
 * plans and bus line details. Each kind of result is delivered through its own LiveData as a
 * loading, success or error response. postStartAndEnd stores the endpoints. searchBusRoute and
 * searchWalkRoute read them back, check them, and run an AMap RouteSearch query on an io thread,
 * with results observed on the main thread. Both searches first call clearSubscriptions, which
 * cancels any bus or walk search still running, so only the latest search posts. queryRouteByName
 * goes to the app's HTTP API instead and is not tracked by the subscriptions.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.BaseRxSubscriber;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.bus.request.GetRouteByNameQuery;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByNameResult;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.transferplan.model.BusPlanBusModel;
import com.alnevex.xxtuincom.ui.transferplan.model.WalkPlanModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 交通规划ViewModel
 */
public class TransferPlanViewModel extends BaseViewModel {

    /**
     * Names and coordinates of both endpoints; each search needs all four to be set.
     */
    public static class StartAndEnd {
        public LatLng startLatLng;
        public LatLng endLatLng;
        public String start;
        public String end;

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof StartAndEnd)) {
                return false;
            }
            StartAndEnd other = (StartAndEnd) obj;
            return start.equals(other.start)
                    && end.equals(other.end)
                    && startLatLng.equals(other.startLatLng)
                    && endLatLng.equals(other.endLatLng);
        }

        /**
         * Copies the four references from other, so the LatLng instances end up shared, and
         * returns this for chaining.
         */
        public StartAndEnd copyFrom(StartAndEnd other) {
            startLatLng = other.startLatLng;
            endLatLng = other.endLatLng;
            start = other.start;
            end = other.end;
            return this;
        }
    }

    /**
     * Each LiveData is created on first use by its getter, so the class always reads them through
     * the getters rather than the fields.
     */
    private MutableLiveData<ViewModelResponse<StartAndEnd>> startAndEndLiveData;
    private MutableLiveData<ViewModelResponse<List<BusPath>>> busPathsLiveData;
    private MutableLiveData<ViewModelResponse<List<WalkPlanModel>>> walkPlansLiveData;
    private MutableLiveData<ViewModelResponse<GetRouteByNameResult>> routeByNameLiveData;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription busSubscription;
    private Subscription walkSubscription;

    public TransferPlanViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ViewModelResponse<StartAndEnd>> getStartAndEndLiveData() {
        if (startAndEndLiveData == null) {
            startAndEndLiveData = new MutableLiveData<>();
        }
        return startAndEndLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<BusPath>>> getBusPathsLiveData() {
        if (busPathsLiveData == null) {
            busPathsLiveData = new MutableLiveData<>();
        }
        return busPathsLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<WalkPlanModel>>> getWalkPlansLiveData() {
        if (walkPlansLiveData == null) {
            walkPlansLiveData = new MutableLiveData<>();
        }
        return walkPlansLiveData;
    }

    public MutableLiveData<ViewModelResponse<GetRouteByNameResult>> getRouteByNameLiveData() {
        if (routeByNameLiveData == null) {
            routeByNameLiveData = new MutableLiveData<>();
        }
        return routeByNameLiveData;
    }

    /**
     * postValue hands the value to the main thread later, so a search called right after this, in
     * the same pass, can still read the previous endpoints through getValue.
     */
    public void postStartAndEnd(StartAndEnd startAndEnd) {
        getStartAndEndLiveData().postValue(ViewModelResponse.success(startAndEnd));
    }

    public void searchBusRoute(RouteSearch routeSearch) {
        // Cancels any running bus or walk search first, so a late result from an older query
        // cannot overwrite this one. CompositeSubscription.clear leaves the composite usable for
        // the add at the end of this method.
        clearSubscriptions();
        // If no endpoints were ever posted, only a toast is shown; the bus LiveData is not
        // touched, so observers keep their previous state.
        if (getStartAndEndLiveData().getValue() == null)
        {
            showToast("请检查是否缺少出发地或者目的地");
            return;
        }
        StartAndEnd startAndEnd = getStartAndEndLiveData().getValue().data;
        // Any missing name or coordinate is posted as an error on the bus LiveData, and no query
        // is made.
        if (TextUtils.isEmpty(startAndEnd.start)
                || TextUtils.isEmpty(startAndEnd.end)
                || startAndEnd.startLatLng == null
                || startAndEnd.endLatLng == null) {
            getBusPathsLiveData().postValue(ViewModelResponse.error(new ServerException("请检查是否缺少出发地与目的地")));
            return;
        }

        // Loading is posted before the query starts, so observers see it even when the query fails
        // at once.
        getBusPathsLiveData().postValue(ViewModelResponse.loading());

        Observable<List<BusPath>> observable = Observable
                .create(
                new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        queryBusPaths((Subscriber<? super List<BusPath>>) o);
                    }

                    // Runs on the io thread chosen by subscribeOn, so the route query is kept off
                    // the main thread.
                    public void queryBusPaths(Subscriber<? super List<BusPath>> subscriber) {
                        try {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                    new LatLonPoint(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude),
                                    new LatLonPoint(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude)
                            );
                            // The search city is fixed to 广州, whatever the endpoints are.
                            RouteSearch.BusRouteQuery busQuery =new RouteSearch.BusRouteQuery(fromAndTo, 0, "广州", 1);
                            BusRouteResult busRouteResult = routeSearch
                                    .calculateBusRoute(busQuery);
                            // A null result or null path list becomes the "no bus plan" error. An
                            // empty list becomes a separate error that suggests walking instead.
                            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                                if (busRouteResult.getPaths().isEmpty()) {
                                    subscriber.onError(new NullPointerException("距离较近,建议步行"));
                                } else {
                                    subscriber.onNext(busRouteResult.getPaths());
                                }
                            } else {
                                subscriber.onError(new NullPointerException("暂无该线路公交换乘方案"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        } finally {
                            // onCompleted is reached on every path, including after onError. The
                            // subscriber below does nothing in onCompleted, so the LiveData keeps
                            // whatever success or error was posted last.
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Maps the stream onto busPathsLiveData. A path list becomes a success, and any error
        // becomes an error response that carries the throwable itself, so the messages of the
        // exceptions above reach observers.
        BaseRxSubscriber subscriber = new BaseRxSubscriber() {
            @Override
            public void onSuccess(Object data) {
                postBusPaths((List<BusPath>) data);
            }

            @Override
            public boolean shouldShowNetworkError() {
                getBusPathsLiveData().postValue(ViewModelResponse.error(new ServerException("网络连接失败")));
                return false;
            }

            public void postBusPaths(List<BusPath> paths) {
                getBusPathsLiveData().postValue(ViewModelResponse.success(paths));
            }

            @Override
            public void onError(Throwable e) {
                getBusPathsLiveData().postValue(ViewModelResponse.error(e));
            }

            @Override
            public void onCompleted() {
            }
        };
        // Kept both in the field and in the composite so that clearSubscriptions can cancel it
        // when the next search starts.
        busSubscription = observable.subscribe(subscriber);
        subscriptions.add(busSubscription);
    }

    public void searchWalkRoute(RouteSearch routeSearch) {
        // Same cancellation and endpoint checks as searchBusRoute, but loading and errors go to
        // walkPlansLiveData.
        clearSubscriptions();
        if (getStartAndEndLiveData().getValue() == null)
        {
            showToast("请检查是否缺少出发地或者目的地");
            return;
        }
        StartAndEnd startAndEnd = getStartAndEndLiveData().getValue().data;
        if (TextUtils.isEmpty(startAndEnd.start)
                || TextUtils.isEmpty(startAndEnd.end)
                || startAndEnd.startLatLng == null
                || startAndEnd.endLatLng == null) {
            getWalkPlansLiveData().postValue(ViewModelResponse.error(new ServerException("请检查是否缺少出发地与目的地")));
            return;
        }

        getWalkPlansLiveData().postValue(ViewModelResponse.loading());

        Observable<List<WalkPlanModel>> observable = Observable
                .create(
                new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        queryWalkPlans((Subscriber<? super List<WalkPlanModel>>) o);
                    }

                    public void queryWalkPlans(Subscriber<? super List<WalkPlanModel>> subscriber) {
                        try {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                    new LatLonPoint(startAndEnd.startLatLng.latitude, startAndEnd.startLatLng.longitude),
                                    new LatLonPoint(startAndEnd.endLatLng.latitude, startAndEnd.endLatLng.longitude)
                            );
                            RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                            WalkRouteResult walkRouteResult = routeSearch
                                    .calculateWalkRoute(walkQuery);
                            // Unlike the bus search, an empty path list is handled the same as a
                            // missing one. Otherwise each WalkPath is converted in order through
                            // WalkPlanModel.buildWalkPlanModel.
                            if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
                                List<WalkPlanModel> walkPlans = new ArrayList<>();
                                for (WalkPath walkPath : walkRouteResult.getPaths()) {
                                    walkPlans.add(WalkPlanModel.buildWalkPlanModel(walkPath));
                                }
                                subscriber.onNext(walkPlans);
                            } else {
                                subscriber.onError(new NullPointerException("暂无该线路步行方案"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        } finally {
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Mirrors the bus subscriber but posts to walkPlansLiveData.
        BaseRxSubscriber subscriber = new BaseRxSubscriber() {
            @Override
            public void onSuccess(Object data) {
                postWalkPlans((List<WalkPlanModel>) data);
            }

            @Override
            public boolean shouldShowNetworkError() {
                getWalkPlansLiveData().postValue(ViewModelResponse.error(new ServerException("网络连接失败")));
                return false;
            }

            public void postWalkPlans(List<WalkPlanModel> plans) {
                getWalkPlansLiveData().postValue(ViewModelResponse.success(plans));
            }

            @Override
            public void onError(Throwable e) {
                getWalkPlansLiveData().postValue(ViewModelResponse.error(e));
            }

            @Override
            public void onCompleted() {
            }
        };
        walkSubscription = observable.subscribe(subscriber);
        subscriptions.add(walkSubscription);
    }

    /**
     * Looks up bus line details on the app's server by the line name from a bus plan. A null line
     * is ignored and nothing is posted. This request is not added to subscriptions, so
     * clearSubscriptions does not stop it.
     */
    public void queryRouteByName(BusPlanBusModel busLine) {
        if (busLine == null) {
            return;
        }
        GetRouteByNameQuery query = new GetRouteByNameQuery();
        query.name = AppTool.stripTrailingBrackets(busLine.busLineName);
        BaseRequest request = new BaseRequest(query);
        // The TypeToken carries the generic List type, so the response is parsed as a list of
        // GetRouteByNameResult.
        Type type = new TypeToken<List<GetRouteByNameResult>>() {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("bus/route/getByName", request, type, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                postRouteByName((List<GetRouteByNameResult>) response);
            }

            @Override
            public void onStart() {
                getRouteByNameLiveData().postValue(ViewModelResponse.loading());
            }

            public void postRouteByName(List<GetRouteByNameResult> response) {
                // Only the first match is posted; a null or empty list becomes an error instead.
                if (response == null || response.isEmpty()) {
                    getRouteByNameLiveData().postValue(ViewModelResponse.error(new ServerException("查不到相关线路信息")));
                } else {
                    getRouteByNameLiveData().postValue(ViewModelResponse.success(response.get(0)));
                }
            }

            @Override
            public boolean onNetworkError() {
                getRouteByNameLiveData().postValue(ViewModelResponse.error(new ServerException("网络连接失败")));
                return false;
            }

            @Override
            public void onError(Exception e) {
                // Wraps the exception's message so that every error from this request reaches
                // observers as a ServerException.
                getRouteByNameLiveData().postValue(ViewModelResponse.error(new ServerException(e.getMessage())));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Unsubscribes every tracked search and drops the references to them; the composite itself
     * stays reusable.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
        busSubscription = null;
        walkSubscription = null;
    }
}
