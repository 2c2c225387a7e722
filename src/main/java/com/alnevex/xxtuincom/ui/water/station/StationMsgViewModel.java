/*
 * Loads the routes that pass a given station and publishes the request's progress as
 * ViewModelResponse values in one LiveData. The caller first stores the station with
 * setStationInfo, observes getStationRoutes, then calls loadPassRoutes. The HTTP callback pushes a
 * loading value on start, then either success with the returned station list or an error.
 */
package com.alnevex.xxtuincom.ui.water.station;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.waterbus.model.StationRouteModel;
import com.alnevex.xxtuincom.data.waterbus.request.GetPassRouteByIdQuery;
import com.alnevex.xxtuincom.data.waterbus.response.GetPassRouteByIdResult;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;

import java.util.List;

public class StationMsgViewModel extends BaseViewModel {

    private MutableLiveData<ViewModelResponse<List<StationRouteModel>>> stationRoutes;

    /**
     * Created lazily on first call, so the activity's observer and the HTTP callbacks share the
     * same instance whichever reaches it first.
     */
    public MutableLiveData<ViewModelResponse<List<StationRouteModel>>> getStationRoutes() {
        if (stationRoutes == null) {
            stationRoutes = new MutableLiveData<>();
        }
        return stationRoutes;
    }

    public StationMsgViewModel(@NonNull Application application) {
        super(application);
    }

    private String stationId;

    private String stationName;

    /**
     * Must be called before loadPassRoutes, which reads stationId when building the query; without
     * it the query carries a null id.
     */
    public void setStationInfo(String stationId, String stationName) {
        this.stationId = stationId;
        this.stationName = stationName;
    }

    public void loadPassRoutes() {
        GetPassRouteByIdQuery query = new GetPassRouteByIdQuery();
        query.statio_id = stationId;
        BaseRequest<GetPassRouteByIdQuery> request = new BaseRequest<>(query);
        // The callbacks publish with LiveData.setValue, which only works on the main thread, so
        // they must be delivered there.
        HttpDataController.getInstance().httpWebDataAsyn("water/routeStation/getByStation",
                request, GetPassRouteByIdResult.class, new HttpBaseCallBack<GetPassRouteByIdResult>() {
                    @Override
                    public void onSuccess(GetPassRouteByIdResult result) {
                        // A non-null result counts as success even when its stationlist is null;
                        // the activity turns a null list into an empty one. A null result becomes
                        // an error carrying the message "数据不完整".
                        if (result != null) {
                            getStationRoutes().setValue(ViewModelResponse.success(result.stationlist));
                        } else {
                            getStationRoutes().setValue(ViewModelResponse.error(new ServerException("数据不完整")));
                        }
                    }

                    @Override
                    public void onStart() {
                        getStationRoutes().setValue(ViewModelResponse.loading());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public boolean onNetworkError() {
                        return true;
                    }

                    @Override
                    public void onError(Exception e) {
                        getStationRoutes().setValue(ViewModelResponse.error(e));
                    }
                });
    }
}
