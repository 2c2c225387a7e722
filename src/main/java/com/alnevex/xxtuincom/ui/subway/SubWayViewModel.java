/*
 * Holds the subway screen's data in three lazily created LiveData streams, each wrapping values in
 * ViewModelResponse. loadModel publishes a SubWayModel's tab titles and its station lists keyed by
 * gid, then keeps its BusLineItem map. loadBusLine publishes one line from that map, so it needs
 * loadModel to have run first.
 */
package com.alnevex.xxtuincom.ui.subway;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxtuincom.ui.BaseViewModel;
import com.alnevex.xxtuincom.ui.ViewModelResponse;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;

import java.util.List;
import java.util.Map;

public class SubWayViewModel extends BaseViewModel {

    private MutableLiveData<ViewModelResponse<List<SubWayTitleModel>>> titleLiveData;

    private MutableLiveData<ViewModelResponse<Map<String, List<SubWayItemModel>>>> stationsLiveData;

    private MutableLiveData<ViewModelResponse<BusLineItem>> busLineLiveData;

    private Map<String, BusLineItem> busLineMap;

    public SubWayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first use so the activity's observers and loadModel share the same instance.
     */
    public MutableLiveData<ViewModelResponse<List<SubWayTitleModel>>> getTitleLiveData() {
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<ViewModelResponse<List<SubWayTitleModel>>>();
        }
        return titleLiveData;
    }

    public MutableLiveData<ViewModelResponse<Map<String, List<SubWayItemModel>>>> getStationsLiveData() {
        if (stationsLiveData == null) {
            stationsLiveData = new MutableLiveData<ViewModelResponse<Map<String, List<SubWayItemModel>>>>();
        }
        return stationsLiveData;
    }

    public MutableLiveData<ViewModelResponse<BusLineItem>> getBusLineLiveData() {
        if (busLineLiveData == null) {
            busLineLiveData = new MutableLiveData<ViewModelResponse<BusLineItem>>();
        }
        return busLineLiveData;
    }

    public void loadModel(SubWayModel model) {
        busLineMap = model.subwayMap;
        // Titles are set before stations; setValue has to run on the main thread, so loadModel
        // must too.
        getTitleLiveData().setValue(ViewModelResponse.success(model.subwayTitleList));
        getStationsLiveData().setValue(ViewModelResponse.success(model.subwayAdapter));
    }

    /**
     * A key absent from busLineMap publishes a success response holding null.
     */
    public void loadBusLine(String key) {
        getBusLineLiveData().setValue(ViewModelResponse.success(busLineMap.get(key)));
    }
}
