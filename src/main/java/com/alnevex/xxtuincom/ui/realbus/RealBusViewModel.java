/*
 * Drives a real-time bus line screen: it keeps the route id, direction ("0" or "1"), station list
 * and selected station, and publishes each piece to the UI through lazily created LiveData holders
 * wrapped in ViewModelResponse. The main path is setRouteInfo, then startRouteLoad, which calls
 * loadRouteStatics to fetch the station list, chooses a selected station and chains a dynamic
 * request that rebuilds the list with live buses and arrival info. When that chained request
 * finishes, the AMap bus line is looked up by name, then by id when asked, and the id lookup ends
 * by building bus map markers. loadRouteDynamic refreshes only the live data from the
 * routeBaseModels cached by a static load. Collection state is queried after each static request
 * and toggled through CollectionUtil, and switchDirection swaps the end names, flips the direction
 * and reloads.
 */
package com.alnevex.xxtuincom.ui.realbus;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.LoginException;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.bus.model.RouteBaseModel;
import com.alnevex.xxtuincom.data.bus.model.StationBusModel;
import com.alnevex.xxtuincom.data.bus.model.StationInRouteBaseModel;
import com.alnevex.xxtuincom.data.bus.model.StationNumAndTimeAndBusNumModel;
import com.alnevex.xxtuincom.data.bus.model.TimePlanModel;
import com.alnevex.xxtuincom.data.bus.request.GetRouteByRouteIdAndDirectionQuery;
import com.alnevex.xxtuincom.data.bus.request.GetRouteByRouteIdDynamicQuery;
import com.alnevex.xxtuincom.data.bus.request.GetTimePlanByRouteIdAndDirectionQuery;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByRouteIdDynamicResult;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByRouteIdStaticResult;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.BusTool;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.widget.realBus.RouteModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RealBusViewModel extends BaseViewModel {
    
    /**
     * Whether the current route and direction are in the user's collection; written only by the
     * CollectionUtil callbacks in queryCollectionState and toggleCollection.
     */
    private MutableLiveData<ViewModelResponse<Boolean>> collectedLiveData;
    
    /**
     * Station list for the screen; every request posts loading first, and a full static load posts
     * success twice, once before and once after arrival info is filled.
     */
    private MutableLiveData<ViewModelResponse<List<RouteModel>>> routeListLiveData;
    
    /**
     * Departure plan for the direction held in timePlanDirection, not necessarily the current one.
     */
    private MutableLiveData<ViewModelResponse<List<TimePlanModel>>> timePlanListLiveData;
    
    private MutableLiveData<ViewModelResponse<Integer>> indexLiveData;
    
    /**
     * Start and end names come from setRouteInfo, are swapped by switchDirection and are
     * overwritten with the first and last station names after each static load; matchesLine
     * compares against them.
     */
    private MutableLiveData<ViewModelResponse<String>> startNameLiveData;
    
    private MutableLiveData<ViewModelResponse<String>> endNameLiveData;
    
    /**
     * Two-element array of the ft and lt fields of the static result, or an error when either the
     * static or the chained dynamic request fails.
     */
    private MutableLiveData<ViewModelResponse<String[]>> stringArrayLiveData;
    
    private MutableLiveData<ViewModelResponse<String>> companyLiveData;
    
    /**
     * Set only by setRouteInfo; used as the AMap search keyword, in line matching and as the
     * collection name.
     */
    private MutableLiveData<ViewModelResponse<String>> routeNameLiveData;
    
    private MutableLiveData<ViewModelResponse<BusLineItem>> busLineItemLiveData;
    
    /**
     * Bus markers built from the current routeModels after an id lookup succeeds.
     */
    private MutableLiveData<ViewModelResponse<ArrayList<MarkerOptions>>> markerOptionsLiveData;
    
    /**
     * Sent with every route, time plan and collection request, so setRouteInfo must run before any
     * load.
     */
    private String    routeId;

    /**
     * Set only when the user picks a station through loadRouteDynamic; once non-null it takes
     * first place in every station selection.
     */
    private RouteModel selectedRouteModel = null;

    /**
     * Compared against each station id, not the station name, during selection; second in priority
     * after selectedRouteModel.
     */
    private String     pendingRouteName   = null;
    /**
     * Replaced as a whole by every load, so an index passed to loadRouteDynamic refers to the list
     * most recently built.
     */
    private List<RouteModel> routeModels = new ArrayList<>();

    /**
     * AMap line id; null before the first name search and empty after switchDirection, and either
     * state makes the chained load search by name.
     */
    private String busLineId;

    private boolean searchById = false;

    /**
     * Last query issued; both search listeners ignore any result whose query is not equal to it,
     * so only the newest search is applied.
     */
    private BusLineQuery busLineQuery;

    private Application app;

    /**
     * Id and name of the selected station; the id is sent with dynamic requests and the name is
     * used to keep the same station selected across reloads.
     */
    private String selectedRouteId;
    private String selectedRouteName;

    private boolean needReload;
    private int     routeIndex;
    /**
     * Kept as the string "0" or "1" after a switch and parsed to an int when adding a collection.
     */
    private String   direction;
    private String   timePlanDirection;
    /**
     * Static station data assembled inside the chained dynamic handler of loadRouteStatics;
     * loadRouteDynamic builds its list from it.
     */
    private RouteBaseModel routeBaseModels;

    public RealBusViewModel(@NonNull Application application) {
        super(application);
        app = application;
    }

    /**
     * Uses setValue, so it must run on the main thread; it does not trigger any load by itself.
     */
    public void setRouteInfo(RealBusActivity.RealBusModel realBusModel) {
        routeId = realBusModel.route_id;
        direction = realBusModel.direction;
        getStartNameLiveData().setValue(ViewModelResponse.success(realBusModel.start_name));
        getEndNameLiveData().setValue(ViewModelResponse.success(realBusModel.end_name));
        getRouteNameLiveData().setValue(ViewModelResponse.success(realBusModel.route_name));
    }

    /**
     * Returns "" when no name was ever set.
     */
    public String getRouteName() {
        return getRouteNameLiveData().getValue() != null ? getRouteNameLiveData().getValue().data : "";
    }

    /**
     * Each LiveData getter creates its holder on first use, so setters and observers may reach
     * them in any order; creation is unsynchronized and assumes main-thread callers.
     */
    public MutableLiveData<ViewModelResponse<Boolean>> getCollectedLiveData() {
        if (collectedLiveData == null) {
            collectedLiveData = new MutableLiveData<>();
        }
        return collectedLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<RouteModel>>> getRouteListLiveData() {
        if (routeListLiveData == null) {
            routeListLiveData = new MutableLiveData<>();
        }
        return routeListLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<TimePlanModel>>> getTimePlanListLiveData() {
        if (timePlanListLiveData == null) {
            timePlanListLiveData = new MutableLiveData<>();
        }
        return timePlanListLiveData;
    }

    public MutableLiveData<ViewModelResponse<Integer>> getIndexLiveData() {
        if (indexLiveData == null) {
            indexLiveData = new MutableLiveData<>();
        }
        return indexLiveData;
    }

    public MutableLiveData<ViewModelResponse<String>> getStartNameLiveData() {
        if (startNameLiveData == null) {
            startNameLiveData = new MutableLiveData<>();
        }
        return startNameLiveData;
    }

    public MutableLiveData<ViewModelResponse<String>> getEndNameLiveData() {
        if (endNameLiveData == null) {
            endNameLiveData = new MutableLiveData<>();
        }
        return endNameLiveData;
    }

    public MutableLiveData<ViewModelResponse<String[]>> getStringArrayLiveData() {
        if (stringArrayLiveData == null) {
            stringArrayLiveData = new MutableLiveData<>();
        }
        return stringArrayLiveData;
    }

    public MutableLiveData<ViewModelResponse<String>> getCompanyLiveData() {
        if (companyLiveData == null) {
            companyLiveData = new MutableLiveData<>();
        }
        return companyLiveData;
    }

    public MutableLiveData<ViewModelResponse<String>> getRouteNameLiveData() {
        if (routeNameLiveData == null) {
            routeNameLiveData = new MutableLiveData<>();
        }
        return routeNameLiveData;
    }

    public MutableLiveData<ViewModelResponse<BusLineItem>> getBusLineItemLiveData() {
        if (busLineItemLiveData == null) {
            busLineItemLiveData = new MutableLiveData<>();
        }
        return busLineItemLiveData;
    }

    public MutableLiveData<ViewModelResponse<ArrayList<MarkerOptions>>> getMarkerOptionsLiveData() {
        if (markerOptionsLiveData == null) {
            markerOptionsLiveData = new MutableLiveData<>();
        }
        return markerOptionsLiveData;
    }

    /**
     * Null before any name search has resolved a line, "" right after switchDirection.
     */
    public String getBusLineId2() {
        return busLineId;
    }

    /**
     * Returns "" when no start name was ever set; getEndName follows the same rule.
     */
    public String getStartName() {
        ViewModelResponse<String> response = getStartNameLiveData().getValue();
        if (response != null) {
            return response.data;
        }
        return "";
    }

    public String getEndName() {
        ViewModelResponse<String> response = getEndNameLiveData().getValue();
        if (response != null) {
            return response.data;
        }
        return "";
    }

    public String getRouteId() {
        return routeId;
    }

    /**
     * Maps the three lookup outcomes onto collectedLiveData: a found flag, a ServerException
     * carrying the error message, or a LoginException.
     */
    public void queryCollectionState() {
        CollectionUtil.getInstance().findLineCollection(routeId, direction, new CollectionUtil.CollectionQueryCallback() {
            @Override
            public void onFound(boolean found, int index) {
                getCollectedLiveData().setValue(ViewModelResponse.success(found));
            }

            @Override
            public void onError(Throwable t) {
                getCollectedLiveData().setValue(ViewModelResponse.error(new ServerException(t.getMessage())));
            }

            @Override
            public void onLoginRequired() {
                getCollectedLiveData().setValue(ViewModelResponse.error(new LoginException()));
            }
        });
    }

    /**
     * Requires start and end names to be set, since it reads their data directly; the swap happens
     * before the reload, which later overwrites both names with the new direction's first and last
     * stations.
     */
    public void switchDirection(boolean isSearch, int index) {
        String startName = getStartNameLiveData().getValue().data;
        startNameLiveData.setValue(ViewModelResponse.success(getEndNameLiveData().getValue().data));
        endNameLiveData.setValue(ViewModelResponse.success(startName));
        // Any value other than "0" becomes "0": "0" goes to "1", while "1" or null goes to "0".
        direction = "0".equals(direction) ? "1" : "0";
        // Clearing the id makes the chained load's onFinish take the name-search branch again
        // instead of reusing the id found for the old direction.
        busLineId = "";
        searchById = isSearch;
        startRouteLoad(isSearch,true,index);
}

    /**
     * Looks the route up first and then removes or adds it, so the index used for removal is the
     * one the lookup just returned.
     */
    public void toggleCollection() {
        CollectionUtil.getInstance().findLineCollection(routeId, direction, new CollectionUtil.CollectionQueryCallback() {
            @Override
            public void onFound(boolean found, int index) {
                // Removal publishes whatever found flag the remove callback reports, and its
                // errors go out unwrapped, unlike the add branch.
                if (found) {
                    CollectionUtil.getInstance().removeCollection(1, LoginResultPreference.getInstance().getUserId(), index, new CollectionUtil.CollectionQueryCallback() {
                        @Override
                        public void onFound(boolean found, int index) {
                            getCollectedLiveData().setValue(ViewModelResponse.success(found));
                        }

                        @Override
                        public void onError(Throwable t) {
                            getCollectedLiveData().setValue(ViewModelResponse.error(t));
                        }

                        @Override
                        public void onLoginRequired() {
                            LoginActivity.startLoginActivity(MyApplication.get().getApplicationContext());
                        }
                    });
                }
                else {
                    // Description joins the end names with a dash, for example start "A" and end
                    // "B" give "A-B".
                    String name = getRouteName();
                    String description = getStartName() + "-" + getEndName();
                    // Integer.valueOf throws NumberFormatException for a non-numeric direction, so
                    // direction must be "0" or "1" here.
                    int dir = Integer.valueOf(direction);
                    CollectionUtil.getInstance().addCollection(1, LoginResultPreference.getInstance().getUserId(), routeId, name, description, dir, selectedRouteId, selectedRouteName, getEndName(), new CollectionUtil.CollectionQueryCallback() {
                        @Override
                        public void onFound(boolean found, int index) {
                            getCollectedLiveData().setValue(ViewModelResponse.success(found));
                        }

                        @Override
                        public void onError(Throwable t) {
                            getCollectedLiveData().setValue(ViewModelResponse.error(new ServerException(t.getMessage())));
                        }

                        @Override
                        public void onLoginRequired() {
                            LoginActivity.startLoginActivity(MyApplication.get().getApplicationContext());
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed lookup only shows a toast and leaves collectedLiveData unchanged.
                showToast(t);
            }

            @Override
            public void onLoginRequired() {
                // Login prompts here and in the nested callbacks start LoginActivity from the
                // application context rather than posting an error.
                LoginActivity.startLoginActivity(MyApplication.get().getApplicationContext());
            }
        });
    }
    
    /**
     * Refreshes only live data. With isUser the station at index is pinned as the user's choice;
     * any index above -1 also updates selectedRouteName, so such an index must be within
     * routeModels. An empty stationId keeps the previous selectedRouteId, for example
     * loadRouteDynamic("", 3, true) keeps the id and selects routeModels[3] by name.
     */
    public void loadRouteDynamic(String stationId, int index, boolean isUser) {
        if (isUser) {
            selectedRouteModel = routeModels.get(index);
        }

        if (!TextUtils.isEmpty(stationId)) {
            selectedRouteId = stationId;
        }
        if (index > -1) {
            selectedRouteName = routeModels.get(index).getName();
        }
        // Arrival times are requested for selectedRouteId, which may be the id kept from an
        // earlier load.
        GetRouteByRouteIdDynamicQuery getRouteByDQuery = new GetRouteByRouteIdDynamicQuery(routeId, direction,selectedRouteId);
        BaseRequest<GetRouteByRouteIdDynamicQuery> request = new BaseRequest<>(getRouteByDQuery);
        HttpDataController.getInstance().httpWebDataAsyn("/bus/route/getDynamic", request, GetRouteByRouteIdDynamicResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
                getRouteListLiveData().setValue(ViewModelResponse.loading());
            }

            @Override
            public void onSuccess(Object o) {
                GetRouteByRouteIdDynamicResult result = (GetRouteByRouteIdDynamicResult) o;
                handleDynamicResult(result);
            }

            public void handleDynamicResult(GetRouteByRouteIdDynamicResult result) {
                // Rebuilds the list from the cached static stations plus the live bus and block
                // lists and the current location.
                routeModels = RouteModel.buildRouteModels(routeBaseModels, result.bus, result.block, AMapData.getLocation().getAMapLocation());
                // Selection priority: the user's pinned model; else every station whose id equals
                // pendingRouteName; else the first station named selectedRouteName, falling back
                // to the nearest one; else the nearest station.
                if (selectedRouteModel != null) {
                    RouteModel.selectMatchingModel(routeModels, selectedRouteModel);
                }
                else {
                    if (!TextUtils.isEmpty(pendingRouteName)) {
                        for (RouteModel model : routeModels) {
                            if (model.getStationId().equals(pendingRouteName)) {
                                RouteModel.selectMatchingModel(routeModels, model);
                            }
                        }
                    }
                    else if (!TextUtils.isEmpty(selectedRouteName)) {
                        boolean selected = false;
                        for (RouteModel model : routeModels) {
                            if (model.getName().equals(selectedRouteName)) {
                                RouteModel.selectMatchingModel(routeModels, model);
                                selected = true;
                                break;
                            }
                        }
                        if (!selected) {
                            RouteModel.selectNearestModel(routeModels);
                        }
                    }
                    else {
                        RouteModel model = RouteModel.findNearestModel(routeModels);
                        RouteModel.selectMatchingModel(routeModels, model);
                    }
                }
                //填充动态信息数据
                List<StationNumAndTimeAndBusNumModel> stationNumAndTimeAndBusNumModels = new ArrayList<>();
                for (int i = 0; i < result.time.size(); i++) {
                    StationNumAndTimeAndBusNumModel stationNumAndTimeAndBusNumModel = new StationNumAndTimeAndBusNumModel();
                    stationNumAndTimeAndBusNumModel.busNumber = result.time.get(i).plateNumber;
                    stationNumAndTimeAndBusNumModel.count = result.time.get(i).count;
                    stationNumAndTimeAndBusNumModel.time = result.time.get(i).time;
                    stationNumAndTimeAndBusNumModel.crowdLevel = result.time.get(i).crowdLevel;
                    stationNumAndTimeAndBusNumModels.add(stationNumAndTimeAndBusNumModel);
                }
                // Only the first station with select flag 1 receives arrival info; all others are
                // left without it.
                for (int i = 0; i < routeModels.size(); i++) {
                    RouteModel routeModel = routeModels.get(i);
                    if (routeModel.getSelect() == 1) {
                        RouteModel.fillArrivalInfo(routeModel,stationNumAndTimeAndBusNumModels);
                        break;
                    }
                }
               getRouteListLiveData().setValue(ViewModelResponse.success(routeModels));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                getRouteListLiveData().setValue(ViewModelResponse.error(e));
            }
        });
    }
    
    public void loadTimePlan() {
        // The plan is requested at most once per direction. Loading, success and error all leave a
        // non-null value, so a failed request is not retried here.
        if (getTimePlanListLiveData().getValue() == null || !isTimePlanOfDirection()) {
            // Recorded before the request, so a second call while this one is pending sees a
            // loading value for the same direction and does not send again.
            timePlanDirection = direction;
            GetTimePlanByRouteIdAndDirectionQuery gq = new GetTimePlanByRouteIdAndDirectionQuery(routeId, direction);
            BaseRequest<GetTimePlanByRouteIdAndDirectionQuery> request = new BaseRequest<>(gq);
            // The TypeToken carries the generic List<TimePlanModel> type, so the result arrives as
            // that list and the cast in onSuccess holds.
            HttpDataController.getInstance().httpWebDataAsyn("bus/departurePlan/getByRouteAndDirection", request, new TypeToken<List<TimePlanModel>>() {
                    }.getType(), new HttpBaseCallBack() {

                        @Override
                        public boolean onNetworkError() {
                            return true;
                        }

                        @Override
                        public void onStart() {
                            getTimePlanListLiveData().setValue(ViewModelResponse.loading());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            List<TimePlanModel> timePlanModels = (List<TimePlanModel>) o;
                            handleTimePlans(timePlanModels);
                        }

                        public void handleTimePlans(List<TimePlanModel> timePlanModels) {
                            // Only a null list is an error; an empty list is published as success.
                            if (timePlanModels == null) {
                                getTimePlanListLiveData().setValue(ViewModelResponse.error(new ServerException("暂无相关数据")));
                            } else {
                                getTimePlanListLiveData().setValue(ViewModelResponse.success(timePlanModels));
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onError(Exception e) {
                            L.e(e);
                            getTimePlanListLiveData().setValue(ViewModelResponse.error(e));
                        }
                    });
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so with no direction and no prior plan this
     * returns true.
     */
    public boolean isTimePlanOfDirection() {
        return TextUtils.equals(direction, timePlanDirection);
    }

    /**
     * Stores the reload flag and index, then starts the static load; the id-search flag is handed
     * on to loadRouteStatics.
     */
    public void startRouteLoad(boolean idSearch,boolean needReload,int index) {
        this.needReload = needReload;
        this.routeIndex = index;
        loadRouteStatics(idSearch);
    }

    /**
     * Two chained requests: the static station list first, then the dynamic data for the station
     * chosen from it. The user id from LoginResultPreference is sent with the static query.
     */
    public void loadRouteStatics(final boolean isSearchById) {
        searchById = isSearchById;
        String userId = LoginResultPreference.getInstance().getUserId();
        GetRouteByRouteIdAndDirectionQuery getRouteByRDQuery = new GetRouteByRouteIdAndDirectionQuery(routeId, direction, userId);
        BaseRequest<GetRouteByRouteIdAndDirectionQuery> request = new BaseRequest<>(getRouteByRDQuery);
        HttpDataController.getInstance().httpWebDataAsyn("bus/route/getStatics", request, GetRouteByRouteIdStaticResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
                getRouteListLiveData().setValue(ViewModelResponse.loading());
            }

            @Override
            public void onSuccess(Object o) {
                GetRouteByRouteIdStaticResult getRouteByRSResult = (GetRouteByRouteIdStaticResult) o;
                handleStaticResult(getRouteByRSResult);
            }

            public void handleStaticResult(GetRouteByRouteIdStaticResult getRouteByRSResult) {
                // A null result or a null or empty station list is published as an error, and no
                // dynamic request is sent.
                if (getRouteByRSResult == null || getRouteByRSResult.rs == null || getRouteByRSResult.rs.isEmpty()) {
                    getRouteListLiveData().setValue(ViewModelResponse.error(new ServerException("暂无相关数据")));
                }
                else {
                    // Station indexes are 1-based strings, so the first station gets "1"; the
                    // distance is the straight line from the current location to the station.
                    routeModels = new ArrayList<>();
                    for (int i = 0; i < getRouteByRSResult.rs.size(); i++) {
                        RouteModel model = new RouteModel();
                        model.setName(getRouteByRSResult.rs.get(i).rsn);
                        model.setIndex(String.valueOf(i + 1));
                        model.setStationId(getRouteByRSResult.rs.get(i).rsi);
                        // Double.valueOf throws for a missing or non-numeric lat or lon, which
                        // stops the whole handler.
                        model.setBetweenDistance(AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), new LatLng(Double.valueOf(getRouteByRSResult.rs.get(i).lat), Double.valueOf(getRouteByRSResult.rs.get(i).lon))));
                        routeModels.add(model);
                    }

                    // Same selection priority as in loadRouteDynamic, applied to the freshly built
                    // static list.
                    if (selectedRouteModel != null) {
                        RouteModel.selectMatchingModel(routeModels, selectedRouteModel);
                    }
                    else {
                        if (!TextUtils.isEmpty(pendingRouteName)) {
                            for (RouteModel model : routeModels) {
                                if (model.getStationId().equals(pendingRouteName)) {
                                    RouteModel.selectMatchingModel(routeModels, model);
                                }
                            }
                        }
                        else if (!TextUtils.isEmpty(selectedRouteName)) {
                            boolean selected = false;
                            for (RouteModel model : routeModels) {
                                if (model.getName().equals(selectedRouteName)) {
                                    RouteModel.selectMatchingModel(routeModels, model);
                                    selected = true;
                                    break;
                                }
                            }
                            if (!selected) {
                                RouteModel.selectNearestModel(routeModels);
                            }
                        }
                        else {
                            RouteModel model = RouteModel.findNearestModel(routeModels);
                            RouteModel.selectMatchingModel(routeModels, model);
                        }
                    }
                    // The first selected station becomes the station whose arrival times the
                    // dynamic request asks for, and its id and name are remembered for later
                    // reloads.
                    RouteModel tempModel = null;
                    for (int i = 0; i < routeModels.size(); i++) {
                        if (routeModels.get(i).getSelect() == 1) {
                            tempModel = routeModels.get(i);
                            selectedRouteId = tempModel.getStationId();
                            L.e("mRouteModelList", "被选择的序号" + i);
                            break;
                        }
                    }
                    selectedRouteName = tempModel.getName();

                    // 加载实时公交动态信息
                    GetRouteByRouteIdDynamicQuery getRouteByDQuery = new GetRouteByRouteIdDynamicQuery(routeId, direction, tempModel.getStationId());
                    BaseRequest<GetRouteByRouteIdDynamicQuery> requestDynamic = new BaseRequest<>(getRouteByDQuery);
                    HttpDataController.getInstance().httpWebDataAsyn("/bus/route/getDynamic", requestDynamic, GetRouteByRouteIdDynamicResult.class, new HttpBaseCallBack() {
                        @Override
                        public boolean onNetworkError() {
                            return true;
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            GetRouteByRouteIdDynamicResult result = (GetRouteByRouteIdDynamicResult) o;
                            handleDynamicResult(result);


                        }

                        public void handleDynamicResult(GetRouteByRouteIdDynamicResult result) {
                            // Builds one StationInRouteBaseModel per static station; the brt and
                            // sw values become strings and the metro list is passed through as is.
                            List<StationInRouteBaseModel> stationInRouteBaseModelList = new ArrayList<>();
                            StationInRouteBaseModel stationInRouteBaseModel;
                            for (int i = 0; i < getRouteByRSResult.rs.size(); i++) {
                                GetRouteByRouteIdStaticResult.Rs temp = getRouteByRSResult.rs.get(i);
                                stationInRouteBaseModel = new StationInRouteBaseModel();
                                stationInRouteBaseModel.stationName = temp.rsn;
                                stationInRouteBaseModel.stationId = temp.rsi;
                                stationInRouteBaseModel.IsBrtStation = String.valueOf(temp.brt);
                                stationInRouteBaseModel.IsTranslateMetro = String.valueOf(temp.sw);
                                stationInRouteBaseModel.metroInfoList = temp.swi;
                                // Reminders are read by the same index as the station, so a
                                // non-empty remind list must hold at least as many entries as rs,
                                // in station order.
                                if (result.remind == null || result.remind.isEmpty()) {
                                } else {
                                    stationInRouteBaseModel.alert = result.remind.get(i).type;
                                    stationInRouteBaseModel.tid = result.remind.get(i).id;
                                }
                                stationInRouteBaseModel.latitude = temp.lat;
                                stationInRouteBaseModel.longitude = temp.lon;
                                stationInRouteBaseModelList.add(stationInRouteBaseModel);
                            }
                            //填充内部预留公交数据
                            routeBaseModels = new RouteBaseModel(getRouteByRSResult.rn, direction,
                                    routeId, getRouteByRSResult.ft, getRouteByRSResult.lt, getRouteByRSResult.com, stationInRouteBaseModelList);

                            routeModels = RouteModel.buildRouteModels(routeBaseModels, result.bus, result.block, AMapData.getLocation().getAMapLocation());
                            // Selection is repeated because buildRouteModels returns new objects
                            // that carry no selection from the static list.
                            if (selectedRouteModel != null) {
                                RouteModel.selectMatchingModel(routeModels, selectedRouteModel);
                            }
                            else {
                                if (!TextUtils.isEmpty(pendingRouteName)) {
                                    for (RouteModel model : routeModels) {
                                        if (model.getStationId().equals(pendingRouteName)) {
                                            RouteModel.selectMatchingModel(routeModels, model);
                                        }
                                    }
                                }
                                else if (!TextUtils.isEmpty(selectedRouteName)) {
                                    boolean selected = false;
                                    for (RouteModel model : routeModels) {
                                        if (model.getName().equals(selectedRouteName)) {
                                            RouteModel.selectMatchingModel(routeModels, model);
                                            selected = true;
                                            break;
                                        }
                                    }
                                    if (!selected) {
                                        RouteModel.selectNearestModel(routeModels);
                                    }
                                }
                                else {
                                    RouteModel model = RouteModel.findNearestModel(routeModels);
                                    RouteModel.selectMatchingModel(routeModels, model);
                                }
                            }
                            // An empty list keeps the previous start and end names.
                            if (routeModels.size() != 0) {
                                getStartNameLiveData().setValue(ViewModelResponse.success(routeModels.get(0).getName()));
                                getEndNameLiveData().setValue(ViewModelResponse.success(routeModels.get(routeModels.size() - 1).getName()));
                            }
                            // This first success has no arrival info yet; the one published after
                            // fillArrivalInfo replaces it.
                            getRouteListLiveData().setValue(ViewModelResponse.success(routeModels));
                            getCompanyLiveData().setValue(ViewModelResponse.success(getRouteByRSResult.com));
                            getStringArrayLiveData().setValue(ViewModelResponse.success(new String[]{getRouteByRSResult.ft, getRouteByRSResult.lt}));
                            //填充动态信息数据
                            List<StationNumAndTimeAndBusNumModel> stationNumAndTimeAndBusNumModels = new ArrayList<>();
                            for (int i = 0; i < result.time.size(); i++) {
                                StationNumAndTimeAndBusNumModel stationNumAndTimeAndBusNumModel = new StationNumAndTimeAndBusNumModel();
                                stationNumAndTimeAndBusNumModel.busNumber = result.time.get(i).plateNumber;
                                stationNumAndTimeAndBusNumModel.count = result.time.get(i).count;
                                stationNumAndTimeAndBusNumModel.time = result.time.get(i).time;
                                stationNumAndTimeAndBusNumModel.crowdLevel = result.time.get(i).crowdLevel;
                                stationNumAndTimeAndBusNumModels.add(stationNumAndTimeAndBusNumModel);
                            }
                            for (int i = 0; i < routeModels.size(); i++) {
                                RouteModel routeModel = routeModels.get(i);
                                if (routeModel.getSelect() == 1) {
                                    RouteModel.fillArrivalInfo(routeModel, stationNumAndTimeAndBusNumModels);
                                    break;
                                }
                            }
                            getRouteListLiveData().setValue(ViewModelResponse.success(routeModels));
                        }

                        @Override
                        public void onFinish() {
                            // Example: the first load with isSearchById true has no id yet, so the
                            // name search runs, and its listener stores an id and then runs the id
                            // search, which builds the markers. With an id already known, the id
                            // search runs only when isSearchById is true.
                            if (TextUtils.isEmpty(busLineId)) {
                                searchBusLineByName(getRouteName());
                            }
                            else {
                                if (isSearchById) {
                                    searchBusLineById();
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            getRouteListLiveData().setValue(ViewModelResponse.error(e));
                            getStringArrayLiveData().setValue(ViewModelResponse.error(e));
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // Queries collection state after the static request, whatever its outcome.
                queryCollectionState();
            }

            @Override
            public void onError(Exception e) {
                getRouteListLiveData().setValue(ViewModelResponse.error(e));
                getStringArrayLiveData().setValue(ViewModelResponse.error(e));
            }
        });
    }
    
    /**
     * A purely numeric name gets the "路" suffix before normalizing, for example "12" becomes
     * "12路". The query asks for at most 10 lines per page, and the result goes to
     * busLineNameListener.
     */
    public void searchBusLineByName(String busName) {
        String keyword;
        if (AppTool.isNumeric(busName)) {
            keyword = busName + "路";
        }
        else {
            keyword = busName;
        }
        keyword = BusTool.normalizeBusName(keyword);
        busLineQuery = new BusLineQuery(keyword, BusLineQuery.SearchType.BY_LINE_NAME, "020");//第一个参数表示公交线路编号，第二个参数表示公交查询模
        busLineQuery.setPageSize(10);//设置每页返回多少条数据
        BusLineSearch busLineSearch = new BusLineSearch(getApplication(), busLineQuery);
        busLineSearch.setOnBusLineSearchListener(busLineNameListener);
        busLineSearch.searchBusLineAsyn();

    }

    /**
     * Posts loading first; busLineNameListener, or the chained load's onFinish, supplies the id in
     * busLineId.
     */
    public void searchBusLineById() {
        getBusLineItemLiveData().setValue(ViewModelResponse.loading());
        busLineQuery = new BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, "020");//第一个参数表示公交线路id，第二个参数表示公交查询模
        BusLineSearch busLineSearch = new BusLineSearch(getApplication(), busLineQuery);
        busLineSearch.setOnBusLineSearchListener(busLineIdListener);
        busLineSearch.searchBusLineAsyn();
    }

    /**
     * Result code 1000 counts as success. Any other code, or a result for another query, is posted
     * as an error; a success for an id query takes the first line, posts it and rebuilds the
     * markers.
     */
    private BusLineSearch.OnBusLineSearchListener busLineIdListener = new BusLineSearch.OnBusLineSearchListener() {
        @Override
        public void onBusLineSearched(BusLineResult busLineResult, int i) {
            L.e("WTF", "rCode:" + i);
            if (i == 1000) {
                if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery)) {
                    if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                        List<BusLineItem> lineItems = busLineResult.getBusLines();
                        // Takes the first line item, so a successful id search is expected to
                        // return at least one line.
                        BusLineItem item = lineItems.get(0);
                        L.e("WTF", "BusLineName:" + item.getBusLineName());
                        getBusLineItemLiveData().setValue(ViewModelResponse.success(item));
                        buildBusMarkers();
                    }
                }
                else {
                    L.e("WTF", "没有结果");
                    getBusLineItemLiveData().setValue(ViewModelResponse.error(new Throwable("没有结果")));
                }
            }
            else {
                L.e("WTF", "rCode错误:" + i);
                getBusLineItemLiveData().setValue(ViewModelResponse.error(new Throwable("rCode错误:" + i)));
            }
        }
    };
    
    /**
     * Results here only set busLineId and may start the id search; failures are logged and no
     * LiveData changes.
     */
    private BusLineSearch.OnBusLineSearchListener busLineNameListener = new BusLineSearch.OnBusLineSearchListener() {
        @Override
        public void onBusLineSearched(BusLineResult busLineResult, int i) {
            if (i == 1000) {
                if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery)) {
                    if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                        if (busLineResult.getPageCount() > 0 && busLineResult.getBusLines() != null && busLineResult.getBusLines().size() > 0) {
                            List<BusLineItem> lineItems = busLineResult.getBusLines();
                            StringBuilder GaodeBusResult = new StringBuilder();
                            // Defaults to the first line's id, so busLineId is set even when no
                            // item matches; the first item that does match replaces it.
                            busLineId = lineItems.get(0).getBusLineId();
                            for (BusLineItem item : lineItems) {
                                if (matchesLine(item)) {
                                    busLineId = item.getBusLineId();
                                    L.d("WTF", "BusLineName:" + item.getBusLineName());
                                    break;
                                }
                                else {
                                    //错误数据
                                    GaodeBusResult.append(item.getBusLineName());
                                }
                            }
                            // Empty only when the first line had no id and no item matched, since
                            // the default above is otherwise kept.
                            if (TextUtils.isEmpty(busLineId)) {
                                L.e("WTF", "lineItemsCount:" + lineItems.size());
                                L.e("WTF", "GaodeBusResult:" + GaodeBusResult.toString());
                            }
                            // searchById is the isSearchById argument of the last
                            // loadRouteStatics.
                            if (searchById) {
                                searchBusLineById();
                            }
                        }
                    }
                }
                else {
                    L.e("WTF", "没有结果");
                }
            }
            else {
                L.e("WTF", "rCode错误:" + i);
            }
        }
    };
    
    /**
     * Collects one marker for each bus at a station and each bus between stations across all
     * stations; buses with an empty longitude or latitude are skipped.
     */
    public void buildBusMarkers() {
        ArrayList<MarkerOptions> markerList = new ArrayList();
        // Both bus lists of every model must be non-null, since they are iterated directly.
        for (int j = 0; j < routeModels.size(); j++) {
            RouteModel model = routeModels.get(j);
            //如果包含公交车，开始构造markers
            ArrayList<StationBusModel> buses = model.getStationBusModels();
            ArrayList<StationBusModel> busesBetweenStation = model.getBetweenStationBusModels();
            for (StationBusModel stationBusModel : buses) {
                if (!TextUtils.isEmpty(stationBusModel.longitude) && !TextUtils.isEmpty(stationBusModel.latitude)) {
                    try {
                        MarkerOptions markerOptions = new MarkerOptions();
                        //公车icon
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus));
                        // Longitude is passed before latitude, while the LatLng built from the
                        // station data takes latitude first.
                        LatLng busCenter = GPSTOAMAP.convertFromAMap(Double.valueOf(stationBusModel.longitude), Double.valueOf(stationBusModel.latitude));
                        L.e("WTF", busCenter.toString());
                        markerOptions.position(busCenter);
                        markerList.add(markerOptions);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
            for (StationBusModel stationBusModel : busesBetweenStation) {
                if (!TextUtils.isEmpty(stationBusModel.longitude) && !TextUtils.isEmpty(stationBusModel.latitude)) {
                    try {
                        MarkerOptions markerOptions = new MarkerOptions();
                        //公车icon
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus));
                        LatLng busCenter = GPSTOAMAP.convertFromAMap(Double.valueOf(stationBusModel.longitude), Double.valueOf(stationBusModel.latitude));
                        L.e("WTF", busCenter.toString());
                        markerOptions.position(busCenter);
                        markerList.add(markerOptions);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Published even when empty, so observers can clear old markers.
        getMarkerOptionsLiveData().setValue(ViewModelResponse.success(markerList));
    }
    
    /**
     * A line matches when its normalized name equals the route name, compared ignoring case, and
     * either its origin equals the start name or its terminal equals the end name. Example: route
     * "12" against line "12路" whose origin equals the start name gives true. Start and end names
     * must be set.
     */
    private boolean matchesLine(BusLineItem lineItem) {
        boolean isNumeric = AppTool.isNumeric(getRouteName());
        String targetLineName = BusTool.normalizeBusName(lineItem.getBusLineName());
        // The same suffix rule as searchBusLineByName, so a numeric route name is compared as
        // "12路" rather than "12".
        String serverLineName = BusTool.normalizeBusName(isNumeric ? getRouteName() + "路" : getRouteName());

        boolean busID = targetLineName.equalsIgnoreCase(serverLineName);
        //线路名相同时，起点站或终点站一致即视为匹配
        boolean reach = BusTool.normalizeBusName(lineItem.getOriginatingStation()).equalsIgnoreCase(BusTool.normalizeBusName(getStartNameLiveData().getValue().data));
        boolean out = BusTool.normalizeBusName(lineItem.getTerminalStation()).equalsIgnoreCase(BusTool.normalizeBusName(getEndNameLiveData().getValue().data));
        
        return busID && (reach || out);
    }
}
