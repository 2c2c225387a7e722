/*
 * Turns transit and map search results into flat lists of ComplexSearchModel rows for the search
 * screens, and passes single rows between components through Parcel. Keyword results
 * (SearchNameResult) go through buildSearchModel(result, key). It builds one group per source,
 * also collects every row whose name contains the key, and orders the groups by which transit word
 * the key contains. Position results (SearchLatLonResult) go either through bulidMainSearchModel,
 * which filters by SearchType and measures from a caller-given point, or through
 * buildSearchModel(result, exit), which keeps a fixed group order after an optional leading row.
 * The type field holds one of the int codes below, and equals, which matches on name or itemId,
 * decides what removeAll drops while the keyword groups are merged.
 */
package com.alnevex.xxtuincom.ui.search.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.data.model.SearchBusModel;
import com.alnevex.xxtuincom.data.model.SearchGdKeYunModel;
import com.alnevex.xxtuincom.data.model.SearchGdPoiModel;
import com.alnevex.xxtuincom.data.model.SearchGpsBusModel;
import com.alnevex.xxtuincom.data.model.SearchGpsPoiModel;
import com.alnevex.xxtuincom.data.model.SearchGpsSubwayModel;
import com.alnevex.xxtuincom.data.model.SearchGpsWaterModel;
import com.alnevex.xxtuincom.data.model.SearchSubwayModel;
import com.alnevex.xxtuincom.data.model.SearchWaterModel;
import com.alnevex.xxtuincom.data.resultData.SearchLatLonResult;
import com.alnevex.xxtuincom.data.resultData.SearchNameResult;
import com.alnevex.xxtuincom.map.AMapData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 综合搜索的model
 */
public class ComplexSearchModel implements Parcelable {
    /**
     * 搜索结果类型
     * 默认为0
     */
    public int    type;
    /**
     * 搜索结果id
     */
    public String itemId;
    /**
     * 搜索结果名称
     */
    public String name;
    /**
     * 搜索结果的路线数目
     */
    public int    lineCount;
    /**
     * 搜索结果的起点
     */
    public String start;
    /**
     * 搜索结果的终点
     */
    public String end;
    /**
     * 搜索历史纪录的时间
     */
    public long   time;
    /**
     * 搜索结果的额外内容
     */
    public String extraValue;
    /**
     * 搜索结果"相对遍历"的索引
     */
    public int    index;
    /**
     * 搜索关键字
     */
    public String key;
    /**
     * 搜索结果的纬度
     */
    public double lat;
    /**
     * 搜索结果的经度
     */
    public double lon;
    /**
     * 离自己的距离(number格式)
     */
    private float  distance;
    /**
     * 离自己的距离(XX.XKM,XXM格式)
     */
    public  String km;
    /**
     * 搜索结果的描述
     */

    public  String description;

    /**
     * A fresh row has no lines, empty start and end, and extraValue "0". Every other field keeps
     * its Java default (null strings, zero numbers), so km stays null unless a builder computes a
     * distance.
     */
    public ComplexSearchModel() {
        lineCount = 0;
        start = "";
        end = "";
        extraValue = "0";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value. km, distance and index are not in the parcel, so a row rebuilt here has
     * them at their defaults.
     */
    protected ComplexSearchModel(Parcel in) {
        type = in.readInt();
        itemId = in.readString();
        name = in.readString();
        lineCount = in.readInt();
        start = in.readString();
        end = in.readString();
        time = in.readLong();
        extraValue = in.readString();
        key = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        description = in.readString();
    }

    /**
     * 根据mapresult构建ComplexSearchModel
     */
    public static List<ComplexSearchModel> buildSearchModel(final SearchNameResult result, final String key) {

        //已有的数据(一般为第一条数据)组
        List<ComplexSearchModel> hasDatas = new ArrayList<>();
        //公交线路组
        List<ComplexSearchModel> buslineDatas = new ArrayList<>();
        //地铁线路组
        List<ComplexSearchModel> subwayDatas = new ArrayList<>();
        //码头线路组
        List<ComplexSearchModel> waterlineDatas = new ArrayList<>();
        //客运站线路组
        List<ComplexSearchModel> keyunDatas = new ArrayList<>();
        //高德搜索的数据组
        List<ComplexSearchModel> gdDatas = new ArrayList<>();
        //名称含有关键字的数据大组
        List<ComplexSearchModel> gdAllDatas = new ArrayList<>();

        //名称含有关键字的高德数据
        List<ComplexSearchModel> allHasDatas = new ArrayList<>();
        //名称含有关键字的公交数据
        List<ComplexSearchModel> allBusDatas = new ArrayList<>();
        //名称含有关键字的地铁数据
        List<ComplexSearchModel> allSubDatas = new ArrayList<>();
        //名称含有关键字的码头数据
        List<ComplexSearchModel> allWaterDatas = new ArrayList<>();
        //名称含有关键字的客运站数据
        List<ComplexSearchModel> allKeyunDatas = new ArrayList<>();


        // With no result the empty list is returned at once, before the key is looked at.
        if (result == null) {
            return hasDatas;
        }


        //bus
        SearchBusModel bus = result.bus;
        // Route entries become type 0 (BUS_LINE) with a "start-end" description, and station
        // entries become type 1 (BUS) with a pass-line count. Both go into one bus group, and
        // those whose name contains the key are also collected as matches.
        if (bus != null) {
            //线路
            if (bus.getRoute() != null && bus.getRoute().size() > 0) {

                for (SearchBusModel.RouteBeanX entry : bus.getRoute()) {

                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 0;
                    arg.itemId = entry.getId();
                    arg.name = entry.getName();
                    arg.start = entry.getStart();
                    arg.end = entry.getEnd();
                    arg.description = arg.start + "-" + arg.end;
                    // key is copied only when non-empty, so rows built from an empty key keep key
                    // null.
                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    buslineDatas.add(arg);
                    // This is a plain case-sensitive substring test; an empty key is contained in
                    // every name, so then every row counts as a match.
                    if (arg.name.contains(key)) {
                        allBusDatas.add(arg);
                    }

                }
            }
            //站点
            if (bus.getStation() != null && bus.getStation().size() > 0) {

                for (SearchBusModel.StationBean entry : bus.getStation()) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 1;
                    arg.itemId = entry.getId() + "";
                    arg.name = entry.getName();
                    arg.lineCount = entry.getPass_line();
                    // For example, a pass_line of 3 gives "途经3条线路".
                    arg.description = "途经" + arg.lineCount + "条线路";
                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    buslineDatas.add(arg);
                    if (arg.name.contains(key)) {
                        allBusDatas.add(arg);
                    }
                }
            }
        }

        //subway
        SearchSubwayModel subway = result.subway;
        // Lines become type 5 (SUBWAY_LINE) described as "start--end"; stations become type 6
        // (SUBWAY) with coordinates, km text and a transfer-line description.
        if (subway != null) {
            //线路
            if (subway.line != null && subway.line.size() > 0) {

                for (SearchSubwayModel.LineBean entry : subway.line) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 5;
                    arg.itemId = entry.id + "";
                    arg.name = entry.name;
                    arg.description = entry.start_name + "--" + entry.end_name;
                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    subwayDatas.add(arg);
                    if (arg.name.contains(key)) {
                        allSubDatas.add(arg);
                    }
                }
            }
            //站点
            if (subway.station != null && subway.station.size() > 0) {

                for (SearchSubwayModel.StationBean entry : subway.station) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 6;
                    arg.itemId = entry.id + "";
                    arg.name = entry.name;
                    arg.lat = entry.latitude;
                    arg.lon = entry.longitude;
                    // A position of exactly 0,0 is taken as missing and leaves km null. Otherwise
                    // the straight-line distance in metres from the location held by AMapData is
                    // shown in km with one decimal, e.g. 1234 m gives "距您1.2km" and 80 m gives
                    // "距您0.1km".
                    if (arg.lat != 0 || arg.lon != 0) {
                        // 使用航空距离
                        DecimalFormat df ;
                        df=  new DecimalFormat("0.0");
                        LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                        arg.km = "距您" + df.format(distance/1000) + "km";
                    }
                    // tranlines is split on commas and each part is followed by two spaces, e.g.
                    // "1,3" gives "1  3  ". If the split throws, for example on a null tranlines,
                    // the trace is printed and the finally block still sets description to what
                    // was built so far, possibly "".
                    String substratarray = "";
                    try {
                        String[] array = entry.tranlines.split(",");
                        for (String arr : array) {
                            substratarray = substratarray + arr + "  ";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        arg.description = substratarray;
                    }

                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    subwayDatas.add(arg);
                    if (arg.name.contains(key)) {
                        allSubDatas.add(arg);
                    }

                }
            }
        }

        //water
        SearchWaterModel water = result.water;
        // Water routes become type 3 (WATER) with a "start-end" description, and stations become
        // type 4 (WATER_ST) with a pass-line description, coordinates and the same km text as
        // subway stations.
        if (water != null) {
            //线路
            if (water.route != null && water.route.size() > 0) {

                for (SearchWaterModel.RouteBeanX entry : water.route) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 3;
                    arg.itemId = entry.id;
                    arg.name = entry.name;
                    arg.start = entry.start;
                    arg.end = entry.end;
                    arg.description = arg.start + "-" + arg.end;
                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    waterlineDatas.add(arg);
                    if (arg.name.contains(key)) {
                        allWaterDatas.add(arg);
                    }
                }
            }
            //站点
            if (water.station != null && water.station.size() > 0) {
                for (SearchWaterModel.StationBean entry : water.station) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = 4;
                    arg.itemId = entry.id + "";
                    arg.name = entry.name;
                    arg.lineCount = entry.pass_line;
                    arg.lat = entry.lat;
                    arg.lon = entry.lon;
                    arg.description = "途经" + arg.lineCount + "条线路";
                    if (arg.lat != 0 || arg.lon != 0) {
                        // 使用航空距离
                        DecimalFormat    df ;
                         df=  new DecimalFormat("0.0");
                        LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                        arg.km = "距您" + df.format(distance/1000) + "km";
                    }
                    if (!TextUtils.isEmpty(key)) {
                        arg.key = key;
                    }
                    waterlineDatas.add(arg);
                    if (arg.name.contains(key)) {
                        allWaterDatas.add(arg);
                    }
                }
            }
        }

        //客运站
        if (result.keyun != null && result.keyun.size() > 0) {
            // Each keyun entry becomes type 8 (KEYUN) with its address as description. itemId
            // stays null here, so equals can match these rows only by name.
            for (SearchGdKeYunModel e : result.keyun) {
                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = 8;
                arg.lon = e.longitude;
                arg.lat = e.latitude;
                arg.description = e.address;
                arg.name = e.name;
                if (arg.lat != 0 || arg.lon != 0) {
                    // 使用航空距离
                    DecimalFormat   df=  new DecimalFormat("0.0");
                    LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                    LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                    float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                    arg.km = "距您" + df.format(distance/1000) + "km";
                }
                if (!TextUtils.isEmpty(key)) {
                    arg.key = key;
                }
                keyunDatas.add(arg);
                if (arg.name.contains(key)) {
                    allKeyunDatas.add(arg);
                }
            }
        }

        //高德
        if (result.gd != null && result.gd.size() > 0) {
            // Each gd POI becomes type AMAP. location arrives as "lon,lat", e.g. "113.26,23.13"
            // gives lat 23.13 and lon 113.26. A location without exactly two parts leaves both at
            // 0,0 and so no km text. A parse failure is printed and keeps whatever was assigned
            // before it.
            for (SearchGdPoiModel e : result.gd) {

                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = AMAP;
                arg.itemId = e.id + "";
                arg.name = e.name;
                try {
                    if (!TextUtils.isEmpty(e.location)) {
                        //先经度,后纬度
                        String[] dws = e.location.split(",");
                        if (dws.length == 2) {
                            arg.lat = Double.valueOf(dws[1]);
                            arg.lon = Double.valueOf(dws[0]);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (arg.lat != 0 || arg.lon != 0) {
                    // 使用航空距离
                    DecimalFormat   df=  new DecimalFormat("0.0");
                    LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                    LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                    float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                    arg.km = "距您" + df.format(distance/1000) + "km";
                }
                arg.description = e.address;
                if (!TextUtils.isEmpty(key)) {
                    arg.key = key;
                }
                gdDatas.add(arg);
                if (arg.name.contains(key)) {
                    allHasDatas.add(arg);
                }
            }
        }

        //先添加大组
        gdAllDatas.addAll(allBusDatas);
        gdAllDatas.addAll(allSubDatas);
        gdAllDatas.addAll(allWaterDatas);
        gdAllDatas.addAll(allKeyunDatas);
        gdAllDatas.addAll(allHasDatas);

        // The branch is chosen by the first transit word found in the key, tested in the order 地铁,
        // 码头, 客运站; a key with none of them takes the last branch. In the three word branches, the
        // full group for that word is placed at the top and is not appended again at the end; the
        // other full groups follow in source order.
        if (key.contains("地铁")) {
            L.d("搜索地铁");
            // Example with key "地铁", subway line "地铁1号线" (match) and station "东站" (no match).
            // After removeAll, hasDatas is [东站]. The match group is reordered to [地铁1号线, other
            // matches], so the list starts 东站, 地铁1号线, then the remaining matches. removeAll uses
            // equals, so a subway row is also dropped here when any match shares its name or
            // itemId.
            hasDatas.addAll(subwayDatas);
//            詺子的数据排在最上面且与其他元素不会重复
            hasDatas.removeAll(gdAllDatas);

//            从大组完美剔除子数据组元素

            gdAllDatas.removeAll(allSubDatas);

//            当插入子数据组的元素到大组
            gdAllDatas.addAll(0, allSubDatas);

//            将大组元素添加到结果里面
            hasDatas.addAll(gdAllDatas);
//            接下来添加其他组的元素到结果里面在其之前可以做掐头去尾的反向操作
            hasDatas.addAll(buslineDatas);
            hasDatas.addAll(waterlineDatas);
            hasDatas.addAll(keyunDatas);
            hasDatas.addAll(gdDatas);

        } else if (key.contains("码头")) {

            // Same steps as the subway branch with the water group: non-matching water rows first,
            // then water matches, then the other matches, then bus, subway, keyun and gd.
            L.d("搜索码头");
//            詺子的数据排在最上面且与其他元素不会重复
            hasDatas.addAll(waterlineDatas);
            hasDatas.removeAll(gdAllDatas);

//            从大组完美剔除子数据组元素

            gdAllDatas.removeAll(allWaterDatas);

//            当插入子数据组的元素到大组
            gdAllDatas.addAll(0, allWaterDatas);

//            将大组元素添加到结果里面
            hasDatas.addAll(gdAllDatas);
//            接下来添加其他组的元素到结果里面在其之前可以做掐头去尾的反向操作
            hasDatas.addAll(buslineDatas);
            hasDatas.addAll(subwayDatas);
            hasDatas.addAll(keyunDatas);
            hasDatas.addAll(gdDatas);

        } else if (key.contains("客运站")) {

            // Here the keyun matches are inserted at index 0 of the result itself, not of the
            // match group. The list therefore starts with those matches, then the non-matching
            // keyun rows, then the remaining matches.
            L.d("搜索客运站");
//            詺子的数据排在最上面且与其他元素不会重复
            hasDatas.addAll(keyunDatas);
            hasDatas.removeAll(gdAllDatas);

//            从大组完美剔除子数据组元素

            gdAllDatas.removeAll(allKeyunDatas);

//            将子数据组的元素插入到结果最前面
            hasDatas.addAll(0, allKeyunDatas);

//            将大组元素添加到结果里面
            hasDatas.addAll(gdAllDatas);
//            接下来添加其他组的元素到结果里面在其之前可以做掐头去尾的反向操作
            hasDatas.addAll(buslineDatas);
            hasDatas.addAll(subwayDatas);
            hasDatas.addAll(waterlineDatas);
            hasDatas.addAll(gdDatas);

        } else {
            // Only the match group leads here, followed by every full group in source order: bus,
            // subway, water, keyun, gd.
            hasDatas.removeAll(gdAllDatas);
            hasDatas.addAll(0, gdAllDatas);
            hasDatas.addAll(buslineDatas);
            hasDatas.addAll(subwayDatas);
            hasDatas.addAll(waterlineDatas);
            hasDatas.addAll(keyunDatas);
            hasDatas.addAll(gdDatas);
        }


        // Callers get one mixed list; the type field on each row tells which source built it.
        return hasDatas;
    }

    /**
     * 搜索结果类型,公交线路,公交站点,高德地图,码头线路,码头站点,地铁线路,地铁站点,客运站
     */
    public static final int BUS_LINE = 0;
    /**
     * These codes are what the type field holds. The keyword builder above writes the same values
     * as literals (0, 1, 3, 4, 5, 6, 8), so renumbering a constant means changing those literals
     * too.
     */
    public static final int BUS      = 1;
    public static final int AMAP     = 2;
    public static final int WATER    = 3;
    public static final int WATER_ST = 4;
    public static final int SUBWAY_LINE = 5;
    public static final int SUBWAY   = 6;
    public static final int KEYUN    = 8;

    /**
     * 获取主页面的显示model
     */
    public static List<ComplexSearchModel> bulidMainSearchModel(double lat, double lot, SearchLatLonResult result, @SearchType int searchType) {
        // Builds nearby rows for the main page from the caller's position (lat, lot) rather than
        // AMapData, and only this builder fills the private distance field. searchType picks the
        // groups: TYPE_SEARCH_ALL takes bus stations, subway stations and water stations in that
        // order, and each other type takes only its own group.
        List<ComplexSearchModel> hasDatas = new ArrayList<>();
        LatLng mylLatlon = new LatLng(lat, lot);
        DecimalFormat    df ;
        df=  new DecimalFormat("0.0");
        L.d("计算使用的经纬度:" + mylLatlon.latitude + "," + mylLatlon.longitude);
        float distance;



        if (searchType == SearchType.TYPE_SEARCH_ALL || searchType == SearchType.TYPE_SEARCH_BUS) {
            if (result.getBus() != null && result.getBus().size() > 0) {
                for (SearchGpsBusModel gpsBusModel : result.getBus()) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = BUS;
                    arg.itemId = gpsBusModel.id + "";
                    arg.name = gpsBusModel.name;
                    arg.lineCount = gpsBusModel.pass_line;
                    arg.description = "途经" + arg.lineCount + "路公交车";
                    arg.lat = gpsBusModel.latitude;
                    arg.lon = gpsBusModel.longitude;
                    // Below 1000 m the text gives whole metres, truncated, e.g. 850.7 gives
                    // "距离您850m". From 1000 m on it gives km with one decimal, e.g. 2345 gives
                    // "距离您2.3km".
                    if (arg.lat != 0 || arg.lon != 0) {
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        distance =AMapUtils.calculateLineDistance(mylLatlon, newPoiLocation);
                        arg.distance= distance;
                        if (distance < 1000) {
                            arg.km = "距离您" + (int) distance + "m";
                        } else {
                            arg.km = ("距离您" + df.format(distance /1000) + "km");
                        }
                    }
                    hasDatas.add(arg);
                }
            }
        }
        if (searchType == SearchType.TYPE_SEARCH_ALL || searchType == SearchType.TYPE_SEARCH_SUBWAY) {
            if (result.getSubway()!=null && result.getSubway().station!= null && result.getSubway().station.size()>0){
                for (SearchGpsSubwayModel.StationBean stationBean : result.getSubway().station) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = SUBWAY;
                    arg.itemId = stationBean.id + "";
                    arg.name = stationBean.name;
                    // Subway rows take pass_line directly as their description text, with no "途经"
                    // wrapper.
                    arg.description = stationBean.pass_line;
                    arg.lat = stationBean.latitude;
                    arg.lon = stationBean.longitude;
                    if (arg.lat != 0 || arg.lon != 0) {
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        distance =AMapUtils.calculateLineDistance(mylLatlon, newPoiLocation);
                        arg.distance= distance;
                        if (distance < 1000) {
                            arg.km = "距离您" + (int) distance + "m";
                        } else {
                            arg.km = ("距离您" + df.format(distance /1000) + "km");
                        }
                    }
                    hasDatas.add(arg);
                }
            }
        }
        if (searchType == SearchType.TYPE_SEARCH_ALL || searchType == SearchType.TYPE_SEARCH_WATER) {
            if (result.getWater() != null && result.getWater().size() > 0) {
                for (SearchGpsWaterModel gpsWaterModel : result.getWater()) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = WATER_ST;
                    arg.itemId = gpsWaterModel.id + "";
                    arg.name = gpsWaterModel.name;
                    arg.lineCount = gpsWaterModel.pass_line;
                    arg.description = "途经" + arg.lineCount + "条线路";
                    arg.lat = Double.valueOf(gpsWaterModel.lat);
                    arg.lon = Double.valueOf(gpsWaterModel.lon);
                    if (arg.lat != 0 || arg.lon != 0) {
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        distance =AMapUtils.calculateLineDistance(mylLatlon, newPoiLocation);
                        arg.distance= distance;
                        if (distance < 1000) {
                            arg.km = "距离您" + (int) distance + "m";
                        } else {
                            arg.km = ("距离您" + df.format(distance /1000) + "km");
                        }
                    }
                    hasDatas.add(arg);
                }
            }
        }

        return hasDatas;
    }

    /**
     * 根据mapresult构建ComplexSearchModel,加入了exit
     */
    public static List<ComplexSearchModel> buildSearchModel(final SearchLatLonResult result, final ComplexSearchModel exit) {
        //已有的数据(一般为第一条数据)组
        List<ComplexSearchModel> hasDatas = new ArrayList<>();
        // Keeps a fixed order: the caller's exit row if given, then bus stations, subway stations,
        // subway lines, water stations, keyun entries and POIs. No key filtering or reordering
        // happens here.
        if (exit != null) {
            hasDatas.add(exit);
        }

        if (result.getBus() != null && result.getBus().size() > 0) {
            for (SearchGpsBusModel gpsBusModel : result.getBus()) {
                // Bus stations from this builder carry no coordinates and so no km text.
                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = BUS;
                arg.itemId = gpsBusModel.id + "";
                arg.name = gpsBusModel.name;
                arg.lineCount = gpsBusModel.pass_line;
                arg.description = "途经" + arg.lineCount + "条线路";
                hasDatas.add(arg);
            }
        }
        if (result.getSubway() != null) {
            if (result.getSubway().station != null && result.getSubway().station.size() > 0) {
                for (SearchGpsSubwayModel.StationBean stationBean : result.getSubway().station) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = SUBWAY;
                    arg.itemId = stationBean.id + "";
                    arg.name = stationBean.name;
                    arg.description = stationBean.pass_line;
                    arg.lat = stationBean.latitude;
                    arg.lon = stationBean.longitude;
                    // Stations and POIs in this builder measure from the location held by
                    // AMapData, not from a caller-given point as in bulidMainSearchModel.
                    if (arg.lat != 0 || arg.lon != 0) {
                        DecimalFormat    df;
                        df=  new DecimalFormat("0.0");
                        LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                        LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                        float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                        arg.km = "距您" + df.format(distance/1000) + "km";
                    }
                    hasDatas.add(arg);
                }
            }
            if (result.getSubway().line != null && result.getSubway().line.size() > 0) {
                for (SearchGpsSubwayModel.LineBean bean : result.getSubway().line) {
                    ComplexSearchModel arg = new ComplexSearchModel();
                    arg.type = SUBWAY_LINE;
                    arg.itemId = bean.id + "";
                    arg.name = bean.name;
                    arg.description = bean.start_name + "--" + bean.end_name;
                    hasDatas.add(arg);

                }
            }
        }
        if (result.getWater() != null && result.getWater().size() > 0) {
            for (SearchGpsWaterModel gpsWaterModel : result.getWater()) {
                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = WATER_ST;
                arg.itemId = gpsWaterModel.id + "";
                arg.name = gpsWaterModel.name;
                arg.lineCount = gpsWaterModel.pass_line;
                arg.description = "途经" + arg.lineCount + "条线路";
                arg.lat = Double.valueOf(gpsWaterModel.lat);
                arg.lon = Double.valueOf(gpsWaterModel.lon);
                if (arg.lat != 0 || arg.lon != 0) {
                    DecimalFormat    df;
                    df=  new DecimalFormat("0.0");
                    LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                    LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                    float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                    arg.km = "距您" + df.format(distance / 1000) + "km";
                }
                hasDatas.add(arg);
            }
        }

        if (result.getKeyun() != null && result.getKeyun().size() > 0) {
            for (SearchGdKeYunModel e : result.getKeyun()) {
                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = KEYUN;
                arg.lon = e.longitude;
                arg.lat = e.latitude;
                arg.description = e.address;
                arg.name = e.name;
                // Unlike the keyword builder, keyun rows here keep their id, but they get no km
                // text.
                arg.itemId= e.id;
                hasDatas.add(arg);
            }
        }
        if (result.getPoi() != null && result.getPoi().size() > 0) {
            for (SearchGpsPoiModel e : result.getPoi()) {
                ComplexSearchModel arg = new ComplexSearchModel();
                arg.type = AMAP;
                arg.itemId = e.id + "";
                arg.name = e.name;
                try {
                    if (!TextUtils.isEmpty(e.location)) {
                        //先经度,后纬度
                        String[] dws = e.location.split(",");
                        if (dws.length == 2) {
                            arg.lat = Double.valueOf(dws[1]);
                            arg.lon = Double.valueOf(dws[0]);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (arg.lat != 0 || arg.lon != 0) {
                    DecimalFormat    df;
                    // The "#.#" pattern drops a zero decimal, so exactly 2 km shows "距您2km" where
                    // the "0.0" rows would show "2.0".
                    df=  new DecimalFormat("#.#");
                    LatLng newMylocation = new LatLng(AMapData.getLocation().getLatitude(),AMapData.getLocation().getLongitude());
                    LatLng newPoiLocation = new LatLng(arg.lat, arg.lon);
                    float distance = AMapUtils.calculateLineDistance(newMylocation, newPoiLocation);
                    arg.km = "距您" + df.format(distance/1000) + "km";
                }
                arg.description = e.address;

                hasDatas.add(arg);
            }
        }

        return hasDatas;
    }

    /**
     * 对输入的历史数据根据time降序
     */
    public static List<ComplexSearchModel> sortSearchListByTime(List<ComplexSearchModel> list) {
        //倒序
        Collections.sort(list, new Comparator<ComplexSearchModel>() {
            // The arguments are compared in reverse, so larger times come first, e.g. 100, 300,
            // 200 becomes 300, 200, 100. The list is sorted in place and the same instance is
            // returned; equal times keep their order because Collections.sort is stable.
            @Override
            public int compare(ComplexSearchModel complexSearchModel, ComplexSearchModel t1) {
                return Long.valueOf(t1.time).compareTo(complexSearchModel.time);
            }
        });
        return list;
    }

    @Override
    public boolean equals(Object o) {
        // Rows are equal when their names match or their itemIds match; removeAll in
        // buildSearchModel relies on this to keep a row out of two groups at the top. A null name
        // or itemId on the argument can throw; the exception is printed and the result is false.
        if (o instanceof ComplexSearchModel) {
            ComplexSearchModel newArg = (ComplexSearchModel) o;
            try {
                //有的线路会重复,有的添加的线路和搜索到的线路相似
                if (newArg.name.equals(this.name)
                        || newArg.itemId.equals(itemId)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @IntDef({BUS, BUS_LINE, WATER, WATER_ST, AMAP, SUBWAY_LINE, SUBWAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusType {}

    /**
     * Values 1 to 4 select which groups bulidMainSearchModel fills.
     */
    @IntDef({SearchType.TYPE_SEARCH_ALL, SearchType.TYPE_SEARCH_BUS, SearchType.TYPE_SEARCH_SUBWAY, SearchType.TYPE_SEARCH_WATER})
    public @interface SearchType {
        int TYPE_SEARCH_ALL = 1;
        int TYPE_SEARCH_BUS = 2;
        int TYPE_SEARCH_SUBWAY = 3;
        int TYPE_SEARCH_WATER = 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor.
        dest.writeInt(this.type);
        dest.writeString(this.itemId);
        dest.writeString(this.name);
        dest.writeInt(this.lineCount);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeLong(this.time);
        dest.writeString(this.extraValue);
        dest.writeString(this.key);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.description);
    }

    /**
     * Android uses this to rebuild rows and arrays from a Parcel; each row goes through the Parcel
     * constructor.
     */
    public static final Creator<ComplexSearchModel> CREATOR = new Creator<ComplexSearchModel>() {
        @Override
        public ComplexSearchModel createFromParcel(Parcel in) {
            return new ComplexSearchModel(in);
        }

        @Override
        public ComplexSearchModel[] newArray(int size) {
            return new ComplexSearchModel[size];
        }
    };
}
