/*
 * Loads a station's route list and its map position and publishes each through LiveData wrapped in
 * ViewModelResponse. setQueryIds must be called before loadStationData, because both queries and
 * the follow-up forecast query read the stored stationNameId. loadStationData fires two
 * independent async requests. The route-list request posts the routes, and its success calls
 * loadForecast, which fills remaining stops and time into the same models and reposts them. The
 * coordinate request converts the first returned position and posts it as a latitude-longitude
 * pair.
 */
package com.alnevex.xxtuincom.ui.station;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.bus.model.LeastStationNumModel;
import com.alnevex.xxtuincom.data.bus.request.GetStationByStationNameIdQuery;
import com.alnevex.xxtuincom.data.bus.request.GetStationCoordinateByStationNameIdQuery;
import com.alnevex.xxtuincom.data.bus.request.GetStationNumByStationNameIdQuery;
import com.alnevex.xxtuincom.data.bus.resultData.GetStationByStationNameIdResult;
import com.alnevex.xxtuincom.data.bus.resultData.GetStationCoordinateByStationNameIdResult;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.station.model.StationMsgModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StationMsgViewModel extends BaseViewModel {
    /**
     * Holds the station's route rows: posted first with -2 placeholders for arrival values, then
     * posted again after the forecast merge.
     */
    private MutableLiveData<ViewModelResponse<List<StationMsgModel>>> stationMsgData;
    /**
     * Holds the converted position as a two-element array, latitude first and longitude second.
     */
    private MutableLiveData<ViewModelResponse<double[]>> coordinateData;

    /**
     * Created on first use so that observers and callbacks share one instance; callbacks post with
     * setValue, which LiveData only allows on the main thread.
     */
    public MutableLiveData<ViewModelResponse<List<StationMsgModel>>> getStationMsgData() {
        if (stationMsgData == null) {
            stationMsgData = new MutableLiveData<>();
        }
        return stationMsgData;
    }

    public MutableLiveData<ViewModelResponse<double[]>> getCoordinateData() {
        if (coordinateData == null) {
            coordinateData = new MutableLiveData<>();
        }
        return coordinateData;
    }

    private MutableLiveData<ViewModelResponse<Boolean>> booleanResult;

    public MutableLiveData<ViewModelResponse<Boolean>> getBooleanResult() {
        if (booleanResult == null) {
            booleanResult = new MutableLiveData<>();
        }
        return booleanResult;
    }

    public StationMsgViewModel(@NonNull Application application) {
        super(application);
    }


    private String stationNameId,routeId;
    /**
     * Must run before loadStationData; nothing checks the ids for null.
     */
    public void setQueryIds(String stationNameId,String routeId){
        this.stationNameId = stationNameId;
        this.routeId = routeId;
    }

    /**
     * The two requests are sent back to back without waiting, so their results can arrive in
     * either order; each callback writes only its own LiveData.
     */
    public void loadStationData() {
        GetStationByStationNameIdQuery stationQuery = new GetStationByStationNameIdQuery();
        stationQuery.stationNameId = stationNameId;

        GetStationCoordinateByStationNameIdQuery coordinateQuery = new GetStationCoordinateByStationNameIdQuery();
        coordinateQuery.stationNameId = stationNameId;

        BaseRequest stationRequest = new BaseRequest<>(stationQuery);
        BaseRequest coordinateRequest = new BaseRequest<>(coordinateQuery);
        HttpDataController.getInstance().httpWebDataAsyn("bus/routeStation/getByStation", stationRequest, GetStationByStationNameIdResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleStationResult((GetStationByStationNameIdResult) o);
            }

            @Override
            public void onStart() {
                // Only the route request posts a loading state; the coordinate request's onStart
                // posts nothing.
                getStationMsgData().setValue(ViewModelResponse.loading());
            }

            // A null result posts an error. A result with no stations yields an empty list that is
            // still posted as success and still triggers the forecast query.
            public void handleStationResult(GetStationByStationNameIdResult result) {
                if (result != null) {
                    List<StationMsgModel> modelList = StationMsgModel.buildStationMsgModel(result);
                    getStationMsgData().setValue(ViewModelResponse.success(modelList));
                    //调用第一个接口成功，调起第二个接口获取剩余站点和时间信息
                    loadForecast(modelList);
                } else {
                    getStationMsgData().setValue(ViewModelResponse.error(new ServerException("数据不完整")));
                }
            }

            @Override
            public void onError(Exception e) {
                getStationMsgData().setValue(ViewModelResponse.error(e));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                // The route and coordinate callbacks return true here and the forecast callback
                // returns false; what that return means is decided by HttpBaseCallBack.
                return true;
            }
        });

        // The anonymous TypeToken subclass keeps the generic element type, so Gson parses the
        // response as a list of coordinate results instead of a raw list.
        Type coordinateType = new TypeToken<List<GetStationCoordinateByStationNameIdResult>>() {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("bus/station/getByStationNameId", coordinateRequest, coordinateType, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleCoordinateList((List) o);
            }

            // Only the first entry is used. A null or empty list posts nothing, so observers keep
            // their last value and see no error.
            public void handleCoordinateList(List<GetStationCoordinateByStationNameIdResult> data) {
                if (data != null && data.size() > 0) {
                    GetStationCoordinateByStationNameIdResult result = data.get(0);
                    // Longitude is passed before latitude, while the posted array puts latitude
                    // first.
                    LatLng latLng = GPSTOAMAP.convertFromAMap(Double.valueOf(result.longitude), Double.valueOf(result.latitude));
                    longitude = latLng.longitude;
                    latitude = latLng.latitude;
                    getCoordinateData().setValue(ViewModelResponse.success(new double[]{latLng.latitude, latLng.longitude}));
                }
            }

            @Override
            public void onError(Exception e) {
                getCoordinateData().setValue(ViewModelResponse.error(e));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }

    /**
     * 根据站点名id查询通行方向、最近即将到达和最近到达时间接口
     */
    private void loadForecast(List<StationMsgModel> stationMsgList) {
        // Uses the same stationNameId as the route query; the merge pairs forecast entries with
        // routes by list position, so the server must return them in the same order.
        GetStationNumByStationNameIdQuery requestData = new GetStationNumByStationNameIdQuery();
        requestData.stationNameId = stationNameId;
        BaseRequest baseRequest = new BaseRequest<>(requestData);

        Type type = new TypeToken<List<LeastStationNumModel>>() {
        }.getType();
        HttpDataController.getInstance().httpWebDataAsyn("bus/forecast/getByStationNameID", baseRequest, type, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleForecastList((List) o);
            }

            public void handleForecastList(List<LeastStationNumModel> forecastList) {
                // The merge changes the same model objects that were already posted and returns
                // that same list. If the list sizes differ it returns null, and nothing is posted,
                // so the list already posted stays.
                List<StationMsgModel> mergedList = StationMsgModel.buildStationMsgModel(stationMsgList, forecastList);
                if (mergedList != null) {
                    getStationMsgData().setValue(ViewModelResponse.success(mergedList));
                }
            }

            // A forecast failure is ignored, leaving the posted routes with their -2 placeholders.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return false;
            }
        });

    }

    /**
     * Set to the converted position when the coordinate request succeeds.
     */
    private double longitude, latitude;
}
