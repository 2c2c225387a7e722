/*
 * Builds and holds the per-station view state of one bus route for a real-time bus line display.
 * buildRouteModels turns the route's station list, a parallel list of live bus entries and a list
 * of segment colour codes into one RouteModel per station. Each model carries its position, its
 * distance to the user, bus counts and types, and segment colours. After building,
 * selectNearestModel or selectMatchingModel marks the current station with select 1 and the
 * station before it with -1, and fillArrivalInfo attaches arrival texts to a single model.
 */
package com.alnevex.xxtuincom.widget.realBus;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.bus.model.MetroInfo;
import com.alnevex.xxtuincom.data.bus.model.RealTimeBusInfoModel;
import com.alnevex.xxtuincom.data.bus.model.RouteBaseModel;
import com.alnevex.xxtuincom.data.bus.model.StationBusModel;
import com.alnevex.xxtuincom.data.bus.model.StationInRouteBaseModel;
import com.alnevex.xxtuincom.data.bus.model.StationNumAndTimeAndBusNumModel;
import com.alnevex.xxtuincom.data.bus.resultData.GetRouteByRouteIdDynamicResult;
import com.alnevex.xxtuincom.map.AMapData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 路由信息model
 */
public class RouteModel extends BaseObservable {
    /**
     * These are resolved once, when the class loads, through the application context, so
     * MyApplication.get() must already return a live application before any RouteModel code runs.
     */
    public static final int roadBackgroundRed = ContextCompat.getColor(MyApplication.get(), R.color.road_background_red);
    public static final int roadBackgroundGreen = ContextCompat.getColor(MyApplication.get(), R.color.road_background_green);
    public static final int roadBackgroundYellow = ContextCompat.getColor(MyApplication.get(), R.color.road_background_yellow);

    /**
     * 由线路组成的站点找实时车辆，
     * 构造出RouteModel
     */
    public static List<RouteModel> buildRouteModels(RouteBaseModel routeBaseModel, List<GetRouteByRouteIdDynamicResult.Bus> it,
                                                    List<Integer> colors, AMapLocation currentLocation) {
        List<RouteModel> mRouteModels = new ArrayList<>();
        List<StationInRouteBaseModel> stationInRouteBaseModels = routeBaseModel.stationModels;
        // One model is built per station, and it and colors are read with the same i. So it needs
        // an entry for every station, and colors needs one per segment: stations minus one, but at
        // least one, since station 0 reads colors.get(0).
        for (int i = 0; i < stationInRouteBaseModels.size(); i++) {
            RouteModel model = new RouteModel();

            StationInRouteBaseModel stationModel = stationInRouteBaseModels.get(i);
            //处理车辆信息
            RealTimeBusInfoModel realTimeBusInfoModel = new RealTimeBusInfoModel();
            realTimeBusInfoModel.stationBusModels = new ArrayList<>();
            realTimeBusInfoModel.betweenStationBusModels = new ArrayList<>();
            // bl entries become the station's own bus list and bbl entries its between-station
            // list; the plate and ids are copied and the second constructor argument is always
            // empty.
            GetRouteByRouteIdDynamicResult.Bus bus = it.get(i);
            StationBusModel busModel;
            for (int j = 0; j < bus.bl.size(); j++) {
                busModel = new StationBusModel(bus.bl.get(j).id
                        , ""
                        , bus.bl.get(j).serviceType, bus.bl.get(j).lon, bus.bl.get(j).lat
                        , bus.bl.get(j).plateNumber, bus.bl.get(j).subId);
                realTimeBusInfoModel.stationBusModels.add(busModel);
            }
            for (int j = 0; j < bus.bbl.size(); j++) {
                busModel = new StationBusModel(bus.bbl.get(j).id
                        , ""
                        , bus.bbl.get(j).serviceType, bus.bbl.get(j).lon, bus.bbl.get(j).lat
                        , bus.bbl.get(j).plateNumber
                        , bus.bbl.get(j).subId);
                realTimeBusInfoModel.betweenStationBusModels.add(busModel);
            }

            //处理位置信息
            if (i == 0) {
                model.setPosition(1);
            } else if (i == stationInRouteBaseModels.size() - 1) {
                model.setPosition(-1);
            } else {
                model.setPosition(0);
            }
            //处理选择信息
            if (currentLocation != null) {
                model.setBetweenDistance(AMapUtils.calculateLineDistance(
                        new LatLng(AMapData.getLocation().getLatitude(),
                                AMapData.getLocation().getLongitude()),
                        new LatLng(Double.valueOf(stationModel.latitude),
                                Double.valueOf(stationModel.longitude))
                ));
            } else if (i == 0) {
                model.setBetweenDistance(0);
            } else {
                model.setBetweenDistance(Integer.MAX_VALUE);
            }

            model.setName(stationModel.stationName);
            model.setStationId(stationModel.stationId);
            model.setPhysicalStationId(stationModel.physicalStationId);
            // The flags arrive as strings, and only exactly "1" counts as true, so null or any
            // other value gives false.
            model.setBrtStation("1".equals(stationModel.IsBrtStation));
            model.setMetroInfoList(stationModel.metroInfoList);
            model.setTranslateMetro("1".equals(stationModel.IsTranslateMetro));
            model.setAlert(stationModel.alert);
            model.setTid(stationModel.tid);
            List<StationBusModel> stationBusModels = realTimeBusInfoModel.stationBusModels;
            List<StationBusModel> betweenStationBusModels = realTimeBusInfoModel.betweenStationBusModels;

            model.setStationBusModels(realTimeBusInfoModel.stationBusModels);
            model.setBetweenStationBusModels(realTimeBusInfoModel.betweenStationBusModels);

            // The counts are the sizes of the two lists just built, so a station with no live
            // buses gets 0 for both.
            model.setRunBusCount(stationBusModels.size());
            model.setRunBusPassCount(betweenStationBusModels.size());

            // Each pass overwrites the type, so the model keeps the type of the last bus in the
            // list; with no buses it stays 0.
            for (StationBusModel busModel2 : stationBusModels) {
                model.setRunBusType(RouteModel.getBusTypeByServiceType(Integer.valueOf(busModel2.serviceTypeId)));
            }

            for (StationBusModel busModel2 : betweenStationBusModels) {
                model.setRunBusPassType(RouteModel.getBusTypeByServiceType(Integer.valueOf(busModel2.serviceTypeId)));
            }


            // Segment i joins station i to station i+1, so a station takes colors[i-1] as its
            // previous segment and colors[i] as its next. The end stations keep the field default
            // on their missing side: blue before the first and black after the last.
            if (i == 0) {
                model.setPosition(1);
                model.setNextSegmentColor(getLineColorByCode(colors.get(i)));
            } else if (i == stationInRouteBaseModels.size() - 1) {
                model.setPosition(-1);
                model.setPrevSegmentColor(getLineColorByCode(colors.get(i - 1)));
            } else {
                model.setPrevSegmentColor(getLineColorByCode(colors.get(i - 1)));
                model.setNextSegmentColor(getLineColorByCode(colors.get(i)));
            }

            mRouteModels.add(model);
        }
        return mRouteModels;
    }

    /**
     * 选择最近的一个model
     */
    public static RouteModel selectNearestModel(List<RouteModel> models) {
        // indexOf relies on equals below, which compares Gson JSON, so it finds the first model
        // whose serialised form matches. Example: with no location the distances are 0, MAX_VALUE,
        // MAX_VALUE, so index 0 is chosen and no previous station is marked.
        RouteModel nearestModel = findNearestModel(models);
        if (models.indexOf(nearestModel) > 0)
            models.get(models.indexOf(nearestModel) - 1).setSelect(-1);//上一个
        nearestModel.setSelect(1);//当前
        return nearestModel;
    }

    /**
     * 找出最近的一个model
     */
    public static RouteModel findNearestModel(List<RouteModel> models) {
        // Collections.min keeps the earlier element on ties, so among equal distances the lowest
        // index wins; an empty list throws NoSuchElementException.
        return Collections.min(models, new Comparator<RouteModel>() {
            @Override
            public int compare(RouteModel o1, RouteModel o2) {
                return compareDistance(o1, o2);
            }

            public int compareDistance(RouteModel lhs, RouteModel rhs) {
                return Double.compare(lhs.getBetweenDistance(), rhs.getBetweenDistance());
            }
        });
    }

    /**
     * 在models中选中和model相同名称的对象
     */
    public static void selectMatchingModel(List<RouteModel> models, RouteModel model) {
        L.e("匹配过程", "select_model :" + model.getName());
        // Names compare case-insensitively and the first hit wins; the other models keep whatever
        // select value they already had.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getName().equalsIgnoreCase(model.getName())) {
                if (i > 0)
                    models.get(i - 1).setSelect(-1);//上一个
                models.get(i).setSelect(1);//当前
                L.e("匹配过程 - 1 ", "匹配成功 序号  :" + i);
                return;
            }
        }
        // When no name matches, selection falls back to the first station; an empty list throws
        // IndexOutOfBoundsException here.
        models.get(0).setSelect(1);//当前
        L.e("匹配过程 - 2 ", "匹配失败 datas长度  :" + models.size() + "选择的站点 ： " + model.getName());
    }

    /**
     * Fills four parallel lists with one entry per arrival record, in the same order, so index k
     * of counts, statusTexts, busNumbers and crowdLevels describes the same bus. A null list
     * returns the model untouched, and an empty list sets empty lists.
     */
    public static RouteModel fillArrivalInfo(RouteModel model, List<StationNumAndTimeAndBusNumModel> arrivalInfo) {
        if (arrivalInfo == null)
            return model;
        List<CharSequence> busNumbers = new ArrayList<>();
        List<CharSequence> statusTexts = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<Integer> crowdLevels = new ArrayList<>();
        for (StationNumAndTimeAndBusNumModel busModel : arrivalInfo) {
            counts.add(busModel.getCount());
            // A count of -1 means no bus has set out and 0 means the bus is at the station. Any
            // other value shows minutes, then stops: for example, time 5 and count 3 give "5分3站".
            switch (busModel.getCount()) {
                case -1:
                    statusTexts.add("尚未发车");
                    busNumbers.add("无车辆信息");
                    break;
                case 0:
                    statusTexts.add("已进站");
                    busNumbers.add(busModel.getBusNumber());
                    break;
                default:
                    statusTexts.add(busModel.getTime() + "分" + busModel.getCount() + "站");
                    busNumbers.add(busModel.getBusNumber());
                    break;
            }
            crowdLevels.add(busModel.getCrowdLevel());
        }
        model.setCounts(counts);
        model.setStatusTexts(statusTexts);
        model.setBusNumbers(busNumbers);
        model.setCrowdLevels(crowdLevels);
        return model;
    }

    /**
     * Codes 0 and 1, and any unknown code, give green; 2 gives yellow and 3 gives red.
     */
    private static int getLineColorByCode(int code) {
        int color;
        switch (code) {
            case 0:
                color = roadBackgroundGreen;
                break;
            case 1:
                color = roadBackgroundGreen;
                break;
            case 2:
                color = roadBackgroundYellow;
                break;
            case 3:
                color = roadBackgroundRed;
                break;
            default:
                color = roadBackgroundGreen;
        }
        return color;
    }

    /**
     * These defaults stay until replaced; buildRouteModels sets name but never index.
     */
    private String index = "1";//当前站序号
    private String name = "金沙路";//当前站名字
    @ColorInt
    private int prevSegmentColor = Color.BLUE;//上一段
    @ColorInt
    private int nextSegmentColor = Color.BLACK;//下一段
    private int runBusCount;
    private int runBusPassCount;
    @RealBusLineDrawable.POSITION
    private int position;
    private String station_id;
    /**
     * Metres to the user's location, or 0 and Integer.MAX_VALUE when no location was given;
     * findNearestModel takes the smallest.
     */
    private double betweendistance;
    @BusType
    private int runBusType = 0, runBusPassType = 0;//车辆类型
    private List<CharSequence> statusTexts;
    private List<CharSequence> busNumbers;
    @RealBusBackDrawable.SELECT
    private int select;
    private boolean brtStation;
    private List<MetroInfo> metroInfoList;
    private List<Integer> counts;
    private boolean translateMetro;
    private ArrayList<StationBusModel> stationBusModels;
    private ArrayList<StationBusModel> betweenStationBusModels;
    private String alert;
    private String tid;
    private String physicalStationId;
    private List<Integer> crowdLevels;

    public ArrayList<StationBusModel> getStationBusModels() {
        return stationBusModels;
    }

    public void setStationBusModels(ArrayList<StationBusModel> stationBusModels) {
        this.stationBusModels = stationBusModels;
    }

    public ArrayList<StationBusModel> getBetweenStationBusModels() {
        return betweenStationBusModels;
    }

    public void setBetweenStationBusModels(ArrayList<StationBusModel> betweenStationBusModels) {
        this.betweenStationBusModels = betweenStationBusModels;
    }

    @RealBusBackDrawable.SELECT
    public int getSelect() {
        return select;
    }

    public void setSelect(@RealBusBackDrawable.SELECT int select) {
        this.select = select;
    }

    /**
     * Only the current station counts; the previous station's -1 gives false.
     */
    public boolean isSelected() {
        return select == 1;
    }


    @RealBusLineDrawable.POSITION
    public int getPosition() {
        return position;
    }

    public void setPosition(@RealBusLineDrawable.POSITION int position) {
        this.position = position;
    }

    public List<MetroInfo> getMetroInfoList() {
        return metroInfoList;
    }

    public void setMetroInfoList(List<MetroInfo> metroInfoList) {
        this.metroInfoList = metroInfoList;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrevSegmentColor() {
        return prevSegmentColor;
    }

    public void setPrevSegmentColor(@ColorInt int prevSegmentColor) {
        this.prevSegmentColor = prevSegmentColor;
    }

    public int getNextSegmentColor() {
        return nextSegmentColor;
    }

    public void setNextSegmentColor(@ColorInt int nextSegmentColor) {
        this.nextSegmentColor = nextSegmentColor;
    }

    /**
     * Holds the values 0, 1 and 2, as produced by getBusTypeByServiceType and accepted by
     * getBusIconRes.
     */
    public @interface BusType {
    }

    public int getRunBusType() {
        return runBusType;
    }

    public void setRunBusType(int runBusType) {
        this.runBusType = runBusType;
    }

    public int getRunBusPassType() {
        return runBusPassType;
    }

    public void setRunBusPassType(int runBusPassType) {
        this.runBusPassType = runBusPassType;
    }

    public List<CharSequence> getStatusTexts() {
        return statusTexts;
    }

    public void setStatusTexts(List<CharSequence> statusTexts) {
        this.statusTexts = statusTexts;
    }

    public List<CharSequence> getBusNumbers() {
        return busNumbers;
    }

    public void setBusNumbers(List<CharSequence> busNumbers) {
        this.busNumbers = busNumbers;
    }

    public int getRunBusPassCount() {
        return runBusPassCount;
    }

    public void setRunBusPassCount(int runBusPassCount) {
        this.runBusPassCount = runBusPassCount;
    }

    public int getRunBusCount() {
        return runBusCount;
    }

    public void setRunBusCount(int runBusCount) {
        this.runBusCount = runBusCount;
    }

    public String getStationId() {
        return station_id;
    }

    public void setStationId(String station_id) {
        this.station_id = station_id;
    }

    public double getBetweenDistance() {
        return betweendistance;
    }

    public void setBetweenDistance(double betweendistance) {
        this.betweendistance = betweendistance;
    }

    public boolean isBrtStation() {
        return brtStation;
    }

    public void setBrtStation(boolean brtStation) {
        this.brtStation = brtStation;
    }

    public boolean isTranslateMetro() {
        return translateMetro;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setTranslateMetro(boolean translateMetro) {
        this.translateMetro = translateMetro;
    }

    /**
     * Picks the arriving or normal icon for types 0, 1 and 2. Any other value throws
     * IllegalArgumentException, which output from getBusTypeByServiceType cannot cause.
     */
    @DrawableRes
    public static int getBusIconRes(@BusType int busType, boolean isArrive) {
        switch (busType) {
            case 0:
                return isArrive ? R.drawable.ic_bus_arrive : R.drawable.ic_bus;
            case 1:
                return isArrive ? R.drawable.ic_fastbus_arrive : R.drawable.ic_fastbus;
            case 2:
                return isArrive ? R.drawable.ic_shortbus_arrive : R.drawable.ic_shortbus;
            default:
                throw new IllegalArgumentException("error bus type:" + busType);
        }
    }


    public void setTid(String tid) {
        this.tid = tid;
    }

    public List<Integer> getCounts() {
        return counts;
    }

    public void setCounts(List<Integer> counts) {
        this.counts = counts;
    }

    /**
     * Two models are equal when their Gson JSON strings match, so every serialised field takes
     * part, including lists and select. A serialisation failure is printed and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RouteModel) {
            String oJson;
            try {
                oJson = MyApplication.get().getGson().toJson(o);
                return MyApplication.get().getGson().toJson(this).equals(oJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setPhysicalStationId(String physicalStationId) {
        this.physicalStationId = physicalStationId;
    }

    /**
     * 由服务类型得到车辆类型
     */
    @BusType
    public static int getBusTypeByServiceType(int serviceType) {
        // Service types 1 and 8 map to 0; 3, 7 and 9 map to 1; every other value maps to 2, so the
        // result always fits getBusIconRes.
        switch (serviceType) {
            case 3:
                return 1;
            case 1:
                return 0;

            case 8:
                return 0;

            case 7:
                return 1;
            case 9:
                return 1;
            default:
                return 2;
        }
    }

    public List<Integer> getCrowdLevels() {
        return crowdLevels;
    }

    public void setCrowdLevels(List<Integer> crowdLevels) {
        this.crowdLevels = crowdLevels;
    }
}
