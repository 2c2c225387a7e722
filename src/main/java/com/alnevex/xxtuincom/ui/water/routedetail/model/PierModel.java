/*
 * Converts station records from the water-bus data layer into parcelable pier entries for the
 * route detail screen. bulidPierList copies ids, names and type from each StationModel and parses
 * the string coordinates to doubles. For every type other than "2" it also stores the
 * straight-line distance from the device location held by AMapData. The resulting list is what
 * RouteDetailModel keeps as its station_list, and the Parcelable methods let a pier travel inside
 * intents or bundles.
 */
package com.alnevex.xxtuincom.ui.water.routedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxtuincom.data.waterbus.model.StationModel;
import com.alnevex.xxtuincom.map.AMapData;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥墩埠头模型
 */
public class PierModel implements Parcelable {

    public String station_name_id;

    public String station_name;

    public String type;

    public String station_id;

    public String id;

    public int number;

    public String time;

    /**
     * 经过此站的船
     */
    public int pass_ship_number;

    /**
     * 此站停留的船
     */
    public int station_ship_number;

    public double lat;
    public double lon;

    /**
     * 距离当前位置的距离
     */
    public double betweendistance;

    /**
     * Returns a new list in input order, with one pier per station; null or empty input yields an
     * empty list, not null. number, time and the two ship counts are not filled here and keep
     * their defaults.
     */
    public static List<PierModel> bulidPierList(List<StationModel> stationModelList) {
        List<PierModel> pierList = new ArrayList<>();
        if (stationModelList == null || stationModelList.size() == 0) {
            return pierList;
        }

        PierModel pier;
        for (StationModel item : stationModelList) {
            pier = new PierModel();
            pier.station_id = item.station_id;
            pier.id = item.i;
            pier.station_name = item.station_name;
            pier.station_name_id = item.sni;
            pier.type = item.station_type;

            // Both parses share one try, so a bad lat also skips lon. Any coordinate that fails to
            // parse stays 0.0 and is still used for the distance below.
            try {
                pier.lat = Double.valueOf(item.lat);
                pier.lon = Double.valueOf(item.lon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type "2" piers keep betweendistance at 0.0, so by distance alone they look the same
            // as a pier at the current location.
            if (!"2".equals(pier.type)) {
                //类型不为2时,计算一下跟当前位置的距离差
                pier.betweendistance = AMapUtils.calculateLineDistance(
                        new LatLng(AMapData.getLocation().getLatitude(),
                                AMapData.getLocation().getLongitude()),
                        new LatLng(pier.lat, pier.lon));
            }

            pierList.add(pier);
        }

        return pierList;
    }

    public static final Parcelable.Creator<PierModel> CREATOR = new Parcelable.Creator<PierModel>() {
        @Override
        public PierModel createFromParcel(Parcel source) {
            return new PierModel(source);
        }

        @Override
        public PierModel[] newArray(int size) {
            return new PierModel[size];
        }
    };

    public PierModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both, or values land in the wrong fields.
     */
    protected PierModel(Parcel in) {
        this.station_name_id = in.readString();
        this.station_name = in.readString();
        this.type = in.readString();
        this.station_id = in.readString();
        this.id = in.readString();
        this.number = in.readInt();
        this.time = in.readString();
        this.pass_ship_number = in.readInt();
        this.station_ship_number = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.betweendistance = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.station_name_id);
        dest.writeString(this.station_name);
        dest.writeString(this.type);
        dest.writeString(this.station_id);
        dest.writeString(this.id);
        dest.writeInt(this.number);
        dest.writeString(this.time);
        dest.writeInt(this.pass_ship_number);
        dest.writeInt(this.station_ship_number);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.betweendistance);
    }
}
