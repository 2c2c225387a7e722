/*
 * Defines how a bus-route map screen and its presenter talk. The view supplies its map and
 * receives the route trace, station markers, next-bus results, errors and loading-state changes.
 * The presenter side declares no methods.
 */
package com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangStation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangNextBusModel;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangStationModel;

import java.util.ArrayList;
import java.util.List;

public interface ZhuJiangStationContract {

    interface Presenter {

    }

    interface View {

        /**
         * The presenter adds and removes bus markers directly on this map.
         */
        AMap getMap();

        //画轨迹点位置
        void drawTracePointOnMap(ArrayList<LatLng> latlngs);

        //实时公交站点信息
        void markerStationPointOnMap(List<ZhuJiangStationModel> models);

        //公交车下一班到站时间
        void getBusnexttimeSucc(List<ZhuJiangNextBusModel> model);

        //公交车下一班到站时间失败
        void getBusnexttimeFail();

        void showToast(Exception e);

        void showLoading();

        void hideLoading();
    }
}
