/*
 * Loads one bus route's map data in a chain of asynchronous requests: the trace, then the
 * stations, then the live bus positions, each started only after the previous one returns a
 * non-empty list. Each step converts server coordinates with GPSTOAMAP.convertFromAMap before
 * anything is drawn. The trace points and stations are kept in shared lists and handed to the view
 * together once the stations arrive, so the trace is never drawn if the station step fails or
 * comes back empty. httpRunBusTime runs separately from this chain and reports next-bus times for
 * a single station.
 */
package com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangStation;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.GetZhuJiangTraceQuery;
import com.alnevex.xxtuincom.data.request.GetZhujiangNextBusQuery;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangNextBusModel;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangStationModel;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhuJiangTraceModel;
import com.alnevex.xxtuincom.data.resultData.zhujiangstation.ZhujiangBusPositionModel;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.map.GPSTOAMAP;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ZhuJiangStationPresenter implements ZhuJiangStationContract.Presenter {
    private ZhuJiangStationContract.View view;
    /**
     * Converted trace points filled by handleTrace and read by handleStations. Entries are only
     * appended, so each extra start() adds another copy of the trace.
     */
    private ArrayList<LatLng> traceLatLngs = new ArrayList<>();
    /**
     * Stations with converted latLng, appended by every station response and never cleared.
     */
    private List<ZhuJiangStationModel> stations = new ArrayList<>();
    /**
     * Markers currently on the map for running buses, so the next position response can remove
     * them.
     */
    private List<Marker> busMarkers = new ArrayList<>();

    public ZhuJiangStationPresenter(ZhuJiangStationContract.View view) {
        this.view = view;
    }

    /**
     * Starts the load chain. The loading indicator shown in loadTrace is hidden when the bus
     * position request finishes, when a request fails, or when a step returns an empty list.
     */
    public void start() {
        loadTrace();
    }

    public void stop() {

    }
    /**
     * Second step of the chain, called only after traceLatLngs has been filled.
     */
    public void loadStations(){
        GetZhuJiangTraceQuery query = new GetZhuJiangTraceQuery(34511);
        query.routeId=34511;
        BaseRequest<GetZhuJiangTraceQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/route/station", request, new TypeToken<List<ZhuJiangStationModel>>() {
        }.getType(), new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onSuccess(Object result) {
                // The cast relies on the TypeToken passed above, which describes the result as a
                // list of station models.
                handleStations((List<ZhuJiangStationModel>) result);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                // An error here ends the chain, so loading must be hidden now. Bus positions are
                // never requested after it.
                view.showToast(e);
                view.hideLoading();
            }

            public void handleStations(List<ZhuJiangStationModel> stationModels) {
                if (stationModels != null && stationModels.size() > 0) {
                    for (int i = 0; i < stationModels.size(); i++) {
                        ZhuJiangStationModel zhuJiangStationModel = stationModels.get(i);
                        LatLng latlng = GPSTOAMAP.convertFromAMap(zhuJiangStationModel.longitude, zhuJiangStationModel.latitude);
                        zhuJiangStationModel.latLng = latlng;
                        // Appended to the shared list, so the nearest-station search below also
                        // scans stations from earlier runs.
                        stations.add(zhuJiangStationModel);
                    }
                    //得到最靠近的站点
                    ZhuJiangStationModel closeStationModel = null;
                    // Holds the smallest distance so far. Index 0 seeds it, so the starting 0 is
                    // never compared.
                    float minClose = 0;
                    for (int i = 0; i < stations.size(); i++) {
                        // Uses the current location from AMapData, built with latitude first, to
                        // match LatLng's argument order.
                        LatLng latLng = new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude());
                        float dis = AMapUtils.calculateLineDistance(latLng, stations.get(i).latLng);
                        boolean close = false;
                        // Example: distances 120, 80 and 150 give station 0 with min 120, then
                        // station 1 with min 80; 150 is not smaller, so station 1 wins. On a tie
                        // the earlier station is kept.
                        if (i == 0) {
                            close = true;
                            closeStationModel = stations.get(i);
                        } else if (dis < minClose) {
                            close = true;
                            closeStationModel = stations.get(i);
                        }
                        if (close) {
                            minClose = dis;
                        }
                    }
                    if (closeStationModel != null) {
                        // Only the winner is flagged here. Flags set on stations by earlier runs
                        // are not reset.
                        closeStationModel.is_closer = true;
                    }
                    // The trace and stations are drawn together here, then the last step starts;
                    // loadBusPositions hides the loading indicator.
                    view.drawTracePointOnMap(traceLatLngs);
                    view.markerStationPointOnMap(stations);
                    loadBusPositions();
                } else {
                    // An empty or null station list ends the chain without drawing the trace.
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Last step of the chain. It can also be called again on its own, because each call replaces
     * the previous bus markers.
     */
    public void loadBusPositions() {
        GetZhuJiangTraceQuery query = new GetZhuJiangTraceQuery(34511);
        BaseRequest<GetZhuJiangTraceQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/runbus", request, new TypeToken<List<ZhujiangBusPositionModel>>() {
        }.getType(), new HttpBaseCallBack() {

            @Override
            public void onError(Exception e) {
                view.showToast(e);
                view.hideLoading();
            }

            @Override
            public void onFinish() {
                // Ends the loading state shown in loadTrace after a completed chain.
                view.hideLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onSuccess(Object result) {
                handleBusPositions((List<ZhujiangBusPositionModel>) result);
            }

            public void handleBusPositions(List<ZhujiangBusPositionModel> models) {
                if (models != null && models.size() > 0) {
                    for (int i = 0; i < models.size(); i++) {
                        ZhujiangBusPositionModel model = models.get(i);
                        // All positions are converted before any marker is touched.
                        model.map_latlon = GPSTOAMAP.convertFromAMap(model.longitude, model.latitude);
                    }
                    // Old markers are destroyed before new ones are added, so repeated calls do
                    // not stack duplicates.
                    for (int i = 0; i < busMarkers.size(); i++) {
                        busMarkers.get(i).destroy();
                    }
                    busMarkers.clear();
                    for (int j = 0; j < models.size(); j++) {
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_bus));
                        markerOption.position(models.get(j).map_latlon);
                        // Centres the bus icon on its position instead of anchoring it at the
                        // bottom edge.
                        markerOption.anchor(0.5f, 0.5f);
                        markerOption.draggable(false);
                        // The returned Marker is kept so the next response can destroy it.
                        busMarkers.add(view.getMap().addMarker(markerOption));
                    }
                } else {
                    // An empty or null response removes every bus marker and adds none.
                    for (int i = 0; i < busMarkers.size(); i++) {
                        busMarkers.get(i).destroy();
                    }
                    busMarkers.clear();
                }
            }
        });
    }

    /**
     * First step of the chain. It shows the loading indicator that later steps must hide.
     */
    public void loadTrace() {
        view.showLoading();
        GetZhuJiangTraceQuery query = new GetZhuJiangTraceQuery(34511);
        BaseRequest<GetZhuJiangTraceQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/route/trace", request, new TypeToken<List<ZhuJiangTraceModel>>() {
        }.getType(), new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onSuccess(Object result) {
                handleTrace((List<ZhuJiangTraceModel>) result);
            }

            public void handleTrace(List<ZhuJiangTraceModel> traceModels) {
                if (traceModels != null && traceModels.size() > 0) {
                    for (int i = 0; i < traceModels.size(); i++) {
                        ZhuJiangTraceModel zhuJiangTraceModel = traceModels.get(i);
                        LatLng latlng = GPSTOAMAP.convertFromAMap(zhuJiangTraceModel.longitude, zhuJiangTraceModel.latitude);
                        // Appended, not replaced: traceLatLngs keeps points from earlier calls.
                        traceLatLngs.add(latlng);
                    }
                    // Stations are requested only when at least one trace point was returned.
                    loadStations();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                view.showToast(e);
                view.hideLoading();
            }
        });

    }

    /**
     * Fetches the next arrivals at one station of the fixed route. It shows no loading indicator
     * and always answers through either getBusnexttimeSucc or getBusnexttimeFail.
     */
    public void httpRunBusTime(int stationId) {
        GetZhujiangNextBusQuery query = new GetZhujiangNextBusQuery();
        query.routeId = 34511;
        query.stationId = stationId;
        BaseRequest<GetZhujiangNextBusQuery> request = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/nextBus", request, new TypeToken<List<ZhuJiangNextBusModel>>() {
        }.getType(), new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleNextBus((List<ZhuJiangNextBusModel>) result);
            }

            public void handleNextBus(List<ZhuJiangNextBusModel> zhuJiangNextBusModels) {
                if (zhuJiangNextBusModels != null && zhuJiangNextBusModels.size() > 0) {
                    view.getBusnexttimeSucc(zhuJiangNextBusModels);
                } else {
                    // A null or empty list is reported to the view as a failure, the same as an
                    // error.
                    view.getBusnexttimeFail();
                }
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                view.showToast(e);
                // On error the view gets both the toast and the failure callback, so it can reset
                // any next-bus display.
                view.getBusnexttimeFail();
            }
        });
    }
}
