/*
 * Loads one water-bus route for a chosen direction and exposes it to the screen as LiveData:
 * header names and time range, a numbered station list, live ship positions and the route map
 * line. Data flows in a chain: loadRouteStations fetches the stations and builds routeDetail, then
 * loadShipRuns attaches ship positions and per-station counts, and when asked loadRouteMap draws
 * the line and only then publishes the ships. The routeId and direction fields are shared by every
 * request, so setRouteAndDirection must be called first. checkCollection and addToCollection use
 * the same id and direction to query or toggle the user's saved route.
 */
package com.alnevex.xxtuincom.ui.water.routedetail;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.LoginException;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.waterbus.model.WaterRouteMapModel;
import com.alnevex.xxtuincom.data.waterbus.request.GetByRouteAndDirectionQuery;
import com.alnevex.xxtuincom.data.waterbus.request.GetByRouteIdQuery;
import com.alnevex.xxtuincom.data.waterbus.request.GetMapByRouteIdQuery;
import com.alnevex.xxtuincom.data.waterbus.response.GetByRouteAndDirectionResult;
import com.alnevex.xxtuincom.data.waterbus.response.GetByRouteIdResult;
import com.alnevex.xxtuincom.data.waterbus.response.GetMapByRouteIdResult;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.water.routedetail.model.PierModel;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteDetailModel;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteEndItemModel;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteMidItemModel;
import com.alnevex.xxtuincom.ui.water.routedetail.model.RouteStartItemModel;
import com.alnevex.xxtuincom.ui.water.routedetail.model.WaterShipMapModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteDetailViewModel extends BaseViewModel {

    /**
     * Each LiveData below is created lazily by its getter, so code inside this class reads it
     * through the getter and never the raw field; addToCollection's direct read of endNameLiveData
     * relies on a station load having already created it.
     */
    private MutableLiveData<ViewModelResponse<List<Object>>> routeItemsLiveData;
    private MutableLiveData<ViewModelResponse<Boolean>> collectionResultLiveData;
    private MutableLiveData<ViewModelResponse<String>> startNameLiveData;
    private MutableLiveData<ViewModelResponse<String>> endNameLiveData;
    private MutableLiveData<ViewModelResponse<String>> routeNameLiveData;
    private MutableLiveData<ViewModelResponse<String[]>> timeRangeLiveData;
    /**
     * 航线线路
     */
    private MutableLiveData<ViewModelResponse<List<WaterRouteMapModel>>> routeMapLiveData;
    /**
     * 实时渡船的位置
     */
    private MutableLiveData<ViewModelResponse<List<WaterShipMapModel>>> shipMapLiveData;

    private String routeId;
    private String direction;
    /**
     * Built by the station request and then mutated by later steps: loadShipRuns sets ship_list
     * and updateStationCounts rewrites per-station counts, so the map and ship callbacks assume it
     * is non-null.
     */
    private RouteDetailModel routeDetail;
    /**
     * Chosen once per successful station load; addToCollection stores its id and name as the saved
     * stop, so adding needs a prior successful load.
     */
    private PierModel nearestPier;
    private boolean loaded = false;

    public RouteDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ViewModelResponse<String[]>> getTimeRangeLiveData() {
        if (timeRangeLiveData == null) {
            timeRangeLiveData = new MutableLiveData<>();
        }
        return timeRangeLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<Object>>> getRouteItemsLiveData() {
        if (routeItemsLiveData == null) {
            routeItemsLiveData = new MutableLiveData<>();
        }
        return routeItemsLiveData;
    }

    public MutableLiveData<ViewModelResponse<Boolean>> getCollectionResultLiveData() {
        if (collectionResultLiveData == null) {
            collectionResultLiveData = new MutableLiveData<>();
        }
        return collectionResultLiveData;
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

    public MutableLiveData<ViewModelResponse<String>> getRouteNameLiveData() {
        if (routeNameLiveData == null) {
            routeNameLiveData = new MutableLiveData<>();
        }
        return routeNameLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<WaterRouteMapModel>>> getRouteMapLiveData() {
        if (routeMapLiveData == null) {
            routeMapLiveData = new MutableLiveData<>();
        }
        return routeMapLiveData;
    }

    public MutableLiveData<ViewModelResponse<List<WaterShipMapModel>>> getShipMapLiveData() {
        if (shipMapLiveData == null) {
            shipMapLiveData = new MutableLiveData<>();
        }
        return shipMapLiveData;
    }

    public void setRouteAndDirection(String routeId, String direction) {
        this.routeId = routeId;
        this.direction = direction;
    }

    /**
     * Each name getter returns "" while no value has been posted yet, otherwise the posted data,
     * so callers such as addToCollection can build strings before the first load without a null
     * check on the response.
     */
    public String getRouteName() {
        return getRouteNameLiveData().getValue() != null ? getRouteNameLiveData().getValue().data : "";
    }

    public String getStartName() {
        ViewModelResponse<String> response = getStartNameLiveData().getValue();
        return response != null ? response.data : "";
    }

    public String getEndName() {
        ViewModelResponse<String> response = getEndNameLiveData().getValue();
        return response != null ? response.data : "";
    }

    public String getRouteId() {
        return routeId;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Only reports whether this route and direction is saved; unlike addToCollection, a required
     * login becomes an error carrying LoginException rather than opening the login screen.
     */
    public void checkCollection() {
        CollectionUtil.getInstance().findStopCollection(routeId, direction,
                new CollectionUtil.CollectionQueryCallback() {
                    @Override
                    public void onError(Throwable error) {
                        getCollectionResultLiveData().setValue(ViewModelResponse.error(new ServerException(error.getMessage())));
                    }

                    @Override
                    public void onFound(boolean exist, int id) {

                        getCollectionResultLiveData().setValue(ViewModelResponse.success(exist));
                    }

                    @Override
                    public void onLoginRequired() {
                        getCollectionResultLiveData().setValue(ViewModelResponse.error(new LoginException()));
                    }
                });
    }

    /**
     * Any direction other than "0" becomes "0", so "1" gives "0", "0" gives "1" and null gives
     * "0". The station load that follows flips it back if the server has no stations for the new
     * direction.
     */
    public void toggleDirection(boolean withMapInCluded) {
        direction = "0".equals(direction) ? "1" : "0";
        loadRouteStations(withMapInCluded);
    }

    public void loadRouteStations(boolean withMap) {

        // Returns early without a request while the current item response has status 1, so
        // repeated calls in that state do not start overlapping loads.
        if (getRouteItemsLiveData().getValue() != null
                && getRouteItemsLiveData().getValue().status == 1) {
            return;
        }

        GetByRouteIdQuery query = new GetByRouteIdQuery();
        query.route_id = routeId;
        query.direction = direction;
        BaseRequest<GetByRouteIdQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("water/routeStation/getByRouteIdAndDirection",
                request,
                GetByRouteIdResult.class,
                new HttpBaseCallBack() {


                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onStart() {
                        // Posted before the request runs, which puts the item response into its
                        // loading state until onSuccess or onError replaces it.
                        getRouteItemsLiveData().setValue(ViewModelResponse.loading());
                    }

                    @Override
                    public void onError(Exception exception) {
                        getRouteItemsLiveData().setValue(ViewModelResponse.error(exception));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object obj) {
                        handleRouteStations((GetByRouteIdResult) obj);
                    }

                    public void handleRouteStations(GetByRouteIdResult result) {

                        // An empty station list reverses the direction again, which restores the
                        // value toggleDirection had replaced, and reports "暂无返程线路" (no return
                        // route) without touching the names, map or ships already shown.
                        if (result.list.size() <= 0) {
                            direction = "0".equals(direction) ? "1" : "0";
                            getRouteItemsLiveData().setValue(ViewModelResponse.error(new ServerException("暂无返程线路")));
                            return;
                        }

                        // The header values below all come from this one model, so start, end,
                        // route name and the two-element time range array [start_time, end_time]
                        // stay consistent with the item list.
                        routeDetail = RouteDetailModel.buildRouteDetail(routeId, result);

                        getStartNameLiveData().setValue(ViewModelResponse.success(routeDetail.start_name));
                        getEndNameLiveData().setValue(ViewModelResponse.success(routeDetail.end_name));
                        getRouteNameLiveData().setValue(ViewModelResponse.success(routeDetail.route_name));
                        getTimeRangeLiveData().setValue(ViewModelResponse.success(new String[]{routeDetail.start_time, routeDetail.end_time}));

                        // This first item list is built from the counts in the station response;
                        // updateStationCounts posts a second list once live ship data arrives.
                        getRouteItemsLiveData().setValue(ViewModelResponse.success(buildStationItems(routeDetail.station_list)));

                        // Must be set before loadShipRuns so that addToCollection has a stop to
                        // save even if the ship request later fails.
                        nearestPier = findNearestPier(routeDetail.station_list);
                        // 加载实时渡船
                        loadShipRuns(withMap);
                    }
                });
    }

    /**
     * Requests live ships for the same route and direction and attaches them to routeDetail; it
     * posts no loading state, so the item list keeps its earlier value while this runs.
     */
    private void loadShipRuns(boolean withRouteMap) {
        GetByRouteAndDirectionQuery query = new GetByRouteAndDirectionQuery();
        query.route_id = routeId;
        query.direction = direction;

        BaseRequest<GetByRouteAndDirectionQuery> request = new BaseRequest<>(query);
        // The anonymous TypeToken subclass keeps the generic List element type at runtime, so the
        // controller can parse the JSON array into GetByRouteAndDirectionResult objects rather
        // than raw maps.
        Type type = new TypeToken<List<GetByRouteAndDirectionResult>>() {
        }.getType();


        HttpDataController.getInstance().httpWebDataAsyn("water/runbus/getByRouteAndDirection",
                request,
                type,
                new HttpBaseCallBack() {

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleShipRuns((List<GetByRouteAndDirectionResult>) data);
                    }

                    @Override
                    public void onError(Exception exception) {
                        getShipMapLiveData().setValue(ViewModelResponse.error(exception));
                    }

                    public void handleShipRuns(List<GetByRouteAndDirectionResult> result) {

                        // Ship markers are stored on routeDetail rather than posted here; they
                        // reach the screen only through the route map callback, so without
                        // withRouteMap the ship LiveData gets no success value from this step.
                        routeDetail.ship_list = WaterShipMapModel.bulidWaterMapList(result);

                        // The map request is started before the counts update; the two are
                        // independent, since the map callback only reads ship_list, which is
                        // already set.
                        if (withRouteMap) {
                            loadRouteMap();
                        }
                        updateStationCounts(result);//站上船和过站船总数
                    }

                });
    }

    /**
     * Turns the raw station list into screen rows: piers become numbered start, middle or end rows
     * and channel entries (type "2") add no row of their own. For A, a channel with 2 ships, B, C
     * the result is Start A "1", Mid B "2", End C "3", and A's pass count goes up by 1.
     */
    private ArrayList<Object> buildStationItems(List<PierModel> station_list) {

        ArrayList<Object> items = new ArrayList<>();

        int number = 1;
        for (int i = 0; i < station_list.size(); i++) {
            PierModel station = station_list.get(i);

            // A channel with any ship on it adds exactly one to the preceding row's pass count,
            // however many ships it holds. It reads the last row, so the list must start with a
            // pier.
            if ("2".equals(station.type)) {//航道
                if (station.station_ship_number > 0 || station.pass_ship_number > 0) {
                    Object lastItem = items.get(items.size() - 1);
                    if (lastItem instanceof RouteStartItemModel)
                        ((RouteStartItemModel) lastItem).pass_ship_number++;
                    if (lastItem instanceof RouteEndItemModel)
                        ((RouteEndItemModel) lastItem).pass_ship_number++;
                    if (lastItem instanceof RouteMidItemModel)
                        ((RouteMidItemModel) lastItem).pass_ship_number++;
                }
            } else {
                // The first pier always becomes the start row regardless of its position in the
                // raw list.
                if (items.size() == 0) {
                    RouteStartItemModel item = new RouteStartItemModel();
                    item.station_id = station.station_id;
                    item.station_name = station.station_name;
                    // Numbers count piers only and start at 1, so channel entries leave no gaps in
                    // the numbering.
                    item.number = String.valueOf(number++);
                    item.pass_ship_number = station.pass_ship_number;
                    item.station_ship_number = station.station_ship_number;
                    items.add(item);
                } else {
                    // The end row is chosen by index in the raw list, not by pier count, so only a
                    // pier in the last slot becomes an end row; if the list ends with a channel,
                    // every later pier is a middle row.
                    if (i == station_list.size() - 1) {
                        RouteEndItemModel item = new RouteEndItemModel();
                        item.station_id = station.station_id;
                        item.station_name = station.station_name;
                        item.number = String.valueOf(number++);
                        item.pass_ship_number = station.pass_ship_number;
                        item.station_ship_number = station.station_ship_number;
                        items.add(item);
                    } else {
                        RouteMidItemModel item = new RouteMidItemModel();
                        item.station_name = station.station_name;
                        item.station_id = station.station_id;
                        item.pass_ship_number = station.pass_ship_number;
                        item.station_ship_number = station.station_ship_number;
                        item.number = String.valueOf(number++);
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    //比较最近的站点
    private PierModel findNearestPier(List<PierModel> station_list) {

        // Channels are dropped first so the nearest match is always a pier. Collections.min throws
        // NoSuchElementException when no pier remains.
        List<PierModel> subStationList = new ArrayList<>();
        //过滤航道
        for (int i = 0; i < station_list.size(); i++) {
            if (!"2".equals(station_list.get(i).type)) {
                subStationList.add(station_list.get(i));
            }
        }
        //比较距离
        Comparator<PierModel> distanceComparator = (o1, o2) -> Double.compare(o1.betweendistance, o2.betweendistance);
        return Collections.min(subStationList, distanceComparator);
    }

    /**
     * Acts as a toggle: it first asks whether this route and direction is saved, then removes it
     * by the returned id or adds it, and posts the callback's exist flag as the new state. A
     * required login at any step opens the login screen instead of posting a result.
     */
    public void addToCollection() {
        CollectionUtil.getInstance().findStopCollection(routeId, direction,
                new CollectionUtil.CollectionQueryCallback() {
                    @Override
                    public void onLoginRequired() {
                        LoginActivity.startLoginActivity(getApplication());
                    }

                    @Override
                    public void onError(Throwable error) {
                        getCollectionResultLiveData().setValue(ViewModelResponse.error(new ServerException(error.getMessage())));

                    }

                    @Override
                    public void onFound(boolean exist, int id) {
                        if (exist) {
                            // Collection type 4 and the user id must match the values used when
                            // adding, and the id from the lookup selects which saved record is
                            // removed.
                            CollectionUtil.getInstance().removeCollection(4, LoginResultPreference.getInstance().getUserId(), id,
                                    new CollectionUtil.CollectionQueryCallback() {
                                        @Override
                                        public void onLoginRequired() {
                                            LoginActivity.startLoginActivity(getApplication());
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            getCollectionResultLiveData().setValue(ViewModelResponse.error(new ServerException(error.getMessage())));
                                        }

                                        @Override
                                        public void onFound(boolean exist, int id) {
                                            getCollectionResultLiveData().setValue(ViewModelResponse.success(exist));
                                        }
                                    });
                        } else {

                            // The record stores route id and name, a "start-end" label, the
                            // direction parsed with Integer.valueOf (which throws
                            // NumberFormatException for non-numeric text), the nearest pier and
                            // the end name. All of these come from a successful station load.
                            CollectionUtil.getInstance().addCollection(4,
                                    LoginResultPreference.getInstance().getUserId(),
                                    routeId,
                                    getRouteName(),
                                    getStartName() + "-" + getEndName(),
                                    Integer.valueOf(direction),
                                    nearestPier.id,
                                    nearestPier.station_name,
                                    endNameLiveData.getValue().data,
                                    new CollectionUtil.CollectionQueryCallback() {
                                        @Override
                                        public void onLoginRequired() {
                                            LoginActivity.startLoginActivity(getApplication());
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            getCollectionResultLiveData().setValue(ViewModelResponse.error(new ServerException(error.getMessage())));
                                        }

                                        @Override
                                        public void onFound(boolean exist, int id) {
                                            getCollectionResultLiveData().setValue(ViewModelResponse.success(exist));
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * Matches results to stations purely by position: result i sets the counts of station i, using
     * the sizes of its pass list and station list, so 3 passing ships and 1 ship at the pier give
     * 3 and 1. Stations beyond the result count keep their old numbers.
     */
    private void updateStationCounts(List<GetByRouteAndDirectionResult> data) {

        for (int i = 0; i < data.size(); i++) {
            PierModel station = routeDetail.station_list.get(i);
            GetByRouteAndDirectionResult count = data.get(i);
            station.pass_ship_number = count.passlist.size();
            station.station_ship_number = count.stationlist.size();
        }

        // Rebuilding the whole item list from the updated stations replaces the earlier list, so
        // rows and channel pass counts reflect the live data.
        getRouteItemsLiveData().setValue(ViewModelResponse.success(buildStationItems(routeDetail.station_list)));
    }

    /**
     * 加载线路地图
     */
    public void loadRouteMap() {
        // Uses the current fields, so after toggleDirection the map follows the new direction. It
        // also reads routeDetail in its callback, so a station load must have succeeded first.
        fetchRouteMap(direction, routeId);
    }

    private void fetchRouteMap(String direction, String route_id) {

        GetMapByRouteIdQuery query = new GetMapByRouteIdQuery();
        query.direction = direction;
        query.route_id = route_id;


        BaseRequest<GetMapByRouteIdQuery> request = new BaseRequest<>(query);
        Type type = new TypeToken<List<GetMapByRouteIdResult>>() {
        }.getType();

        HttpDataController.getInstance().httpWebDataAsyn("water/route/getMapByRouteID",
                request,
                type,
                new HttpBaseCallBack() {

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onStart() {
                        getRouteMapLiveData().setValue(ViewModelResponse.loading());
                    }

                    @Override
                    public void onError(Exception exception) {
                        getRouteMapLiveData().setValue(ViewModelResponse.error(exception));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object obj) {
                        handleRouteMap((List<GetMapByRouteIdResult>) obj);
                    }

                    public void handleRouteMap(List<GetMapByRouteIdResult> data) {
                        // An empty map reports "该方向暂无线路" (no route in this direction) and returns
                        // before the ship list is posted, so ships never appear without a route
                        // line.
                        if (data.size() <= 0) {
                            getRouteMapLiveData().setValue(ViewModelResponse.error(new ServerException("该方向暂无线路")));
                            return;
                        }

                        getRouteMapLiveData().setValue(ViewModelResponse.success(WaterRouteMapModel.bulidWaterMapList(data)));
                        // Ship positions are posted only after the route line, so the map screen
                        // gets the line before the ship markers drawn on it.
                        getShipMapLiveData().setValue(ViewModelResponse.success(routeDetail.ship_list));
                    }
                });
    }
}
