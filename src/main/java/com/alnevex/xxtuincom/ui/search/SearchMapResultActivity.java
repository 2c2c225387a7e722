/*
 * Shows a searched place on an AMap map, then marks nearby stops that can be tapped. onCreate
 * reads the name, distance and coordinates from the launching Intent, places a location marker and
 * asks the server for stops around that point. One marker is added per result. Tapping a bus or
 * water stop opens that stop's screen. Tapping a metro stop starts a chain of calls: an async
 * request for the lines through the station, then, on an io thread, one blocking server request
 * and one blocking AMap bus-line search per line. All of these fill one shared SubWayModel, which
 * opens SubWayActivity only if its counts agree.
 */
package com.alnevex.xxtuincom.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.http.app.NetWorkException;
import com.alnevex.nutil.http.net.model.ResponseSync;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.BaseRxSubscriber;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.data.model.SubWayLineNameModel;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdQuery;
import com.alnevex.xxtuincom.data.request.GetSubWayByIdResult;
import com.alnevex.xxtuincom.data.request.GetSubWayLineByIdQuery;
import com.alnevex.xxtuincom.data.request.SearchLatLonQuery;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.data.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxtuincom.data.resultData.SearchLatLonResult;
import com.alnevex.xxtuincom.databinding.ActivitySearchMapResultBinding;
import com.alnevex.xxtuincom.map.AMapBaseActivity;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.search.model.ComplexSearchModel;
import com.alnevex.xxtuincom.ui.station.StationMsgActivity;
import com.alnevex.xxtuincom.ui.subway.SubWayActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayItemModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayModel;
import com.alnevex.xxtuincom.ui.subway.model.SubWayTitleModel;
import com.alnevex.xxtuincom.ui.water.station.WaterStationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * onCreate calls initToolbar5, and so setupMap, before it first uses the inherited aMap field;
 * that order is kept.
 */
public class SearchMapResultActivity extends AMapBaseActivity {

    /**
     * Set in onCreate; every lifecycle override after that uses it without a null check, except
     * onSaveInstanceState.
     */
    private ActivitySearchMapResultBinding binding;


    /**
     * Puts name, distance and coordinates as extras without "arge_is_keyunzhan", so onCreate reads
     * false and never makes the ticket layout visible.
     */
    public static void startSearchMapResultActivity(Context context, String name, String distance, double lat, double lon) {
        Intent intent = new Intent(context, SearchMapResultActivity.class);
        intent.putExtra("arge_lat", lat);
        intent.putExtra("arge_lon", lon);
        intent.putExtra("arge_name", name);
        intent.putExtra("arge_distance", distance);
        context.startActivity(intent);
    }

    /**
     * 是否是客运站
     */
    public static void startSearchMapResultActivity(Context context, String name, String distance, double lat, double lon, boolean is_keyunzhan) {
        // Same extras as the other starter plus the flag; only true makes onCreate show the ticket
        // layout and give its button a click handler.
        Intent intent = new Intent(context, SearchMapResultActivity.class);
        intent.putExtra("arge_lat", lat);
        intent.putExtra("arge_lon", lon);
        intent.putExtra("arge_name", name);
        intent.putExtra("arge_distance", distance);
        intent.putExtra("arge_is_keyunzhan", is_keyunzhan);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySearchMapResultBinding) setToolbarContentView(this, R.layout.activity_search_map_result);
        // The AMap MapView must get this call with the saved state before the map is used further
        // below.
        binding.mapView.onCreate(savedInstanceState);

        initToolbar5();


        // A missing extra reads as 0.0, so the camera and marker would then go to latitude 0,
        // longitude 0.
        double lat = getIntent().getDoubleExtra("arge_lat", 0.0);
        double lon = getIntent().getDoubleExtra("arge_lon", 0.0);
        LatLng latLng = new LatLng(lat, lon);
        binding.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.7f));
        binding.nameText.setText(getIntent().getStringExtra("arge_name"));
        binding.distanceText.setText(getIntent().getStringExtra("arge_distance"));
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_search_location));
        // This marker carries no object, so markerClickListener gets null from getObject and does
        // nothing for it.
        aMap.addMarker(markerOptions);
        aMap.setOnMarkerClickListener(markerClickListener);

        httpNearData(lat, lon);

        // The event is posted sticky after MainActivity is started, so a subscriber that registers
        // later still receives the name, the code 100024 and the point.
        binding.goMapButton.setOnClickListener(v -> {
            MainActivity.startMainActivity(this);
            EventBus.getDefault().postSticky(new MyMessageEvent(getIntent().getStringExtra("arge_name"), 100024, latLng));
        });

        //是否显示客运站购票
        boolean is_keyunzhan = getIntent().getBooleanExtra("arge_is_keyunzhan", false);
        if (is_keyunzhan) {
            binding.ticketLayout.setVisibility(View.VISIBLE);
            binding.ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the first config whose key is "h5.kepiao" and opens its value in
                    // Html5Activity; with an empty list or no such key the tap does nothing.
                    List<AppConfigResult> appConfigResultList = AppPreference.getInstance().getAppConfigs();
                    if (appConfigResultList.isEmpty())
                        return;

                    AppConfigResult kepiao = null;
                    for (AppConfigResult appConfigResult : appConfigResultList) {
                        if ("h5.kepiao".equals(appConfigResult.key)) {
                            kepiao = appConfigResult;
                            break;
                        }
                    }

                    if (kepiao != null) {
                        Html5Activity.startHtml5Activity(getContext(), kepiao.value, "");
                    }
                }
            });
        }

    }


    private void initToolbar5() {
        setTitle(getIntent().getStringExtra("arge_name"), 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setupMap(binding.mapView);
    }


    /**
     * Returns true in every case, which tells AMap the tap is consumed. Markers added by
     * searchNearSucc carry their ComplexSearchModel as the object.
     */
    private AMap.OnMarkerClickListener markerClickListener = marker -> {
        ComplexSearchModel model = (ComplexSearchModel) marker.getObject();
        if (model != null) {
            handleMarkerModel(model);
        }
        return true;
    };

    /**
     * Each model gets its own marker centred on its point by the 0.5, 0.5 anchor. Its icon is
     * drawn from the view createMarkerView inflates, and the model is stored as the marker object
     * for the click listener. With an empty list no marker is added.
     */
    public void searchNearSucc(List<ComplexSearchModel> searchModels) {
        for (int i = 0; i < searchModels.size(); i++) {
            ComplexSearchModel temp = searchModels.get(i);
            LatLng latlngMarker = new LatLng(temp.lat, temp.lon);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latlngMarker)
                    .draggable(false));
            marker.setIcon(BitmapDescriptorFactory.fromView(createMarkerView(temp)));
            marker.setObject(temp);
            marker.setInfoWindowEnable(false);
        }
    }

    /**
     * 点击地图上marker显示的数据
     */
    private void handleMarkerModel(ComplexSearchModel model) {
        // Only types 4, 1 and 6 react; any other type is ignored. Type 6 leads to network work
        // rather than straight to a screen.
        switch (model.type) {
            case 4: //水运站
                WaterStationActivity.startActivity(getContext(), model.itemId, model.name, model.lat, model.lon);
                break;
            case 1: //公交站
                StationMsgActivity.startActivity(this, model.itemId, model.name);
                break;
            case 6: //地铁站
                httpGetSubWayAllData(model.itemId);
                break;
            default:
                break;
        }
    }

    /**
     * 地图marker上显示的view
     */
    private View createMarkerView(ComplexSearchModel model) {
        // Inflated without a parent, because the view is only turned into a bitmap. Types other
        // than 1, 6 and 4 keep the layout's own icon.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.marker_main_map, null, false);
        ImageView icon_iv = view.findViewById(R.id.icon_iv);
        TextView name = view.findViewById(R.id.name);

        name.setText(model.name);
        if (model.type == 1) {
            icon_iv.setImageResource(R.drawable.ic_busstop);
        }
        if (model.type == 6) {
            icon_iv.setImageResource(R.drawable.ic_metro);
        }
        if (model.type == 4) {
            icon_iv.setImageResource(R.drawable.ic_mt);
        }
        return view;
    }


    /**
     * Each activity lifecycle callback here is forwarded to the MapView, as the AMap map view
     * needs to draw, pause and release its resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.mapView != null)
            binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    /**
     * 最近的站点
     */
    public void httpNearData(double lat, double lon) {
        // Sends the point with 500 as the third query argument. Results arrive on the callback
        // below, and errors are shown as a toast.
        SearchLatLonQuery query = new SearchLatLonQuery(lat, lon, 500);
        BaseRequest request = new BaseRequest(query);
        HttpDataController.getInstance().httpWebDataAsyn("system/search/getByGPS", request, SearchLatLonResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object data) {
                handleNearResult((SearchLatLonResult) data);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            // Builds the models from the centre point, the server result and the value 1, then
            // adds markers only when the list is not empty.
            public void handleNearResult(SearchLatLonResult data) {
                List<ComplexSearchModel> list = ComplexSearchModel.bulidMainSearchModel(lat, lon, data, 1);
                if (list.size() > 0) {
                    searchNearSucc(list);
                }
            }
        });
    }

    /**
     * The maps and list created here are filled step by step by the chain below, which works on
     * this one model for every line.
     */
    public void httpGetSubWayAllData(String sid) {
        SubWayModel model = new SubWayModel();
        model.subwayMap = new HashMap<>();
        model.subwayAdapter = new HashMap<>();
        model.subwayTitleList = new ArrayList<>();

        GetSubWayLineByIdQuery getSubWayLineByIdQuery = new GetSubWayLineByIdQuery();
        // sid must be numeric; otherwise Integer.valueOf throws NumberFormatException before any
        // request is sent.
        getSubWayLineByIdQuery.sid = Integer.valueOf(sid);
        BaseRequest getSubWayLineByIdRequest = new BaseRequest(getSubWayLineByIdQuery);
        HttpDataController.getInstance().httpWebDataAsyn("subway/getTransferLinesBySid", getSubWayLineByIdRequest, GetSubWayLineByIdResult.class, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleLineResult((GetSubWayLineByIdResult) data);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {

            }

            public void handleLineResult(GetSubWayLineByIdResult data) {
                // line_number counts the lines with a lid, which the filter below keeps. It is the
                // total that showSubWayModel checks the titles and matches against.
                for (SubWayLineNameModel line : data.lines) {
                    if (line.lid != 0) {
                        model.line_number++;
                    }
                }
                // Only lines with a non-zero lid go on, the same rule that set line_number. Work
                // after observeOn(io) runs off the main thread, because both the server call and
                // the AMap search block. takeLast(1) then passes only the final, fully filled
                // model back to the main thread.
                Observable.from(data.lines)
                        .filter(subWayLineNameModel -> subWayLineNameModel.lid != 0)
                        .observeOn(Schedulers.io())
                        .map(subWayLineNameModel -> {
                            GetSubWayByIdQuery getSubWayByIdQuery = new GetSubWayByIdQuery();
                            getSubWayByIdQuery.setLid(subWayLineNameModel.lid);
                            BaseRequest getSubWayByIdRequest = new BaseRequest(getSubWayByIdQuery);
                            // A blocking request for one line's stations; the response is handed
                            // on to the next step as it is.
                            ResponseSync responseSync = HttpDataController.getInstance().httpWebData("subway/getByLid", getSubWayByIdRequest, GetSubWayByIdResult.class);
                            if (responseSync.status != 2) {
                                Observable.error(new NetWorkException());
                            }
                            return responseSync;
                        })
                        .map(responseSync -> {
                            // Adds a title for the line and stores its station list in
                            // subwayAdapter under the line's gid. The same shared model is then
                            // passed on.
                            SubWayTitleModel subWayTitleModel = new SubWayTitleModel();
                            subWayTitleModel.title = ((GetSubWayByIdResult) responseSync.Data).lname;
                            subWayTitleModel.gid = ((GetSubWayByIdResult) responseSync.Data).gid;
                            subWayTitleModel.id = ((GetSubWayByIdResult) responseSync.Data).id;
                            model.subwayAdapter.put(((GetSubWayByIdResult) responseSync.Data).gid, SubWayItemModel.bulidSubWayItemList((((GetSubWayByIdResult) responseSync.Data).stationitem)));
                            model.subwayTitleList.add(subWayTitleModel);
                            return model;
                        })
                        .map(subWayModel -> {
                            try {
                                AppTool.assertWorkThread();
                                // The last title in the list is the one just added for this line,
                                // so the AMap search runs with that line's gid.
                                BusLineItem busLineItem = queryBusLine(subWayModel.subwayTitleList.get(subWayModel.subwayTitleList.size() - 1).gid);
                                if (busLineItem != null) {
                                    List<BusStationItem> busStationItemList = busLineItem.getBusStations();
                                    List<SubWayItemModel> subWayItems1 = subWayModel.subwayAdapter.get(busLineItem.getBusLineId());
                                    // For each AMap stop, every station with the same name gets
                                    // that stop's coordinates and its straight-line distance in
                                    // metres from the current location in AMapData.
                                    for (int j = 0; j < busStationItemList.size(); j++) {
                                        BusStationItem busStationItem = busStationItemList.get(j);
                                        for (int i = 0; i < subWayItems1.size(); i++) {
                                            SubWayItemModel subWayItemModel = subWayItems1.get(i);
                                            //按站名匹配，记录坐标及与当前位置的距离
                                            if (subWayItemModel.name.equals(busStationItem.getBusStationName())) {
                                                subWayItemModel.latLonPoint = busStationItem.getLatLonPoint();
                                                subWayItemModel.betweendistance = AMapUtils.calculateLineDistance(new LatLng(AMapData.getLocation().getLatitude(), AMapData.getLocation().getLongitude()), new LatLng(busStationItem.getLatLonPoint().getLatitude(), busStationItem.getLatLonPoint().getLongitude()));
                                            }
                                        }
                                    }
                                    // Collections.min keeps the first of equal values, so with
                                    // distances 800, 300 and 300 the second station is marked
                                    // isclose.
                                    SubWayItemModel closeSubWayItem = Collections.min(subWayItems1, (o1, o2) -> Double.compare(o1.betweendistance, o2.betweendistance));
                                    closeSubWayItem.isclose = true;
                                    // subwayMap only gains an entry when AMap returned a line, so
                                    // its size counts the lines that were found.
                                    subWayModel.subwayMap.put(busLineItem.getBusLineId(), busLineItem);
                                } else {
                                    Observable.error(new NullPointerException());
                                }
                            } catch (AMapException e) {
                                e.printStackTrace();
                                Observable.error(e);
                            }
                            return subWayModel;
                        })
                        .takeLast(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRxSubscriber<SubWayModel>() {
                            @Override
                            public boolean shouldShowNetworkError() {
                                return true;
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onSuccess(SubWayModel responseBean) {
                                showSubWayModel(responseBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(e);
                            }

                            // Opens the line screen only when the titles, found lines and
                            // line_number are equal and above zero. For example, 3 lines where
                            // AMap finds 2 give 3, 2 and 3, so "匹配失败" is shown. With 0 lines all
                            // three counts are 0 and nothing happens.
                            public void showSubWayModel(SubWayModel subWayModel) {
                                if (subWayModel.subwayTitleList.size() == subWayModel.subwayMap.size() && subWayModel.subwayTitleList.size() == subWayModel.line_number) {
                                    if (subWayModel.subwayTitleList.size() > 0) {
                                        SubWayActivity.startActivity(getContext(), subWayModel);
                                    }
                                } else {
                                    showToast("匹配失败");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 按线路id查询高德地图线路
     */
    private BusLineItem queryBusLine(String lid) throws AMapException {
        // Searches by line id with a fixed third argument. searchBusLine is synchronous and may
        // throw AMapException, so it must run off the main thread.
        BusLineQuery busLineQuery = new BusLineQuery(lid, BusLineQuery.SearchType.BY_LINE_ID, "020");
        BusLineResult busLineResult = new BusLineSearch(getApplication(), busLineQuery).searchBusLine();
        // The result is used only if it echoes this exact query with the BY_LINE_ID category; the
        // first returned line is taken, otherwise null is returned.
        if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery) && busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
            BusLineItem busLineItem = busLineResult.getBusLines().get(0);
            L.e("WTF", "BusLineName:" + busLineItem.getBusLineName());
            return busLineItem;
        } else {
            return null;
        }
    }
}
