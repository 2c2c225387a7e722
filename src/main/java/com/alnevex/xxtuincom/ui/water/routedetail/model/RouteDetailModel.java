/*
 * Assembles the route detail shown on screen from a GetByRouteIdResult. It formats the start and
 * end times, builds the station list through PierModel.bulidPierList and takes the first and last
 * station names as the route's endpoints. The model is parcelable so it can be passed between
 * components; only the text fields, station_list and locat_station_id go through the parcel.
 */
package com.alnevex.xxtuincom.ui.water.routedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.response.GetByRouteIdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路详情模型
 */
public class RouteDetailModel implements Parcelable {

    public String start_name;
    public String end_name;
    public String start_time;
    public String end_time;
    public String route_name;
    public String route_id;
    public String route_direction;

    /**
     * 所有的站点信息
     */
    public List<PierModel> station_list;

    /**
     * 船舶信息
     */
    public List<WaterShipMapModel> ship_list;

    /**
     * 定位到的站点
     */
    public String locat_station_id;

    /**
     * result must be non-null, since its fields are read directly; routeId comes from the caller,
     * not the response. locat_station_id and ship_list are not set here.
     */
    public static RouteDetailModel buildRouteDetail(String routeId, GetByRouteIdResult result) {
        RouteDetailModel model = new RouteDetailModel();
        model.start_time = getRuntime(result.start_time);
        model.end_time = getRuntime(result.end_time);
        model.route_name = result.route_name;
        model.route_id = routeId;
        model.route_direction = result.direction;
        model.station_list = PierModel.bulidPierList(result.list);
        // With an empty station list start_name and end_name stay null; with one station both hold
        // that station's name.
        if (model.station_list.size() > 0) {
            model.start_name = model.station_list.get(0).station_name;
            model.end_name = model.station_list.get(model.station_list.size() - 1).station_name;
        }

        return model;
    }

    /**
     * Inserts a colon after the first two characters, so "0730" becomes "07:30" and "730" becomes
     * "73:0". A null, empty or one-character input throws inside the try and yields an empty
     * string, while exactly two characters, such as "07", give "07:".
     */
    private static String getRuntime(String time) {
        try {
            return time.substring(0, 2) + ":" + time.substring(2);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static final Parcelable.Creator<RouteDetailModel> CREATOR = new Parcelable.Creator<RouteDetailModel>() {
        @Override
        public RouteDetailModel createFromParcel(Parcel source) {
            return new RouteDetailModel(source);
        }

        @Override
        public RouteDetailModel[] newArray(int size) {
            return new RouteDetailModel[size];
        }
    };

    public RouteDetailModel() {
    }

    /**
     * Read order must match writeToParcel. station_list is created as an empty ArrayList first
     * because readList appends into an existing list.
     */
    protected RouteDetailModel(Parcel in) {
        this.start_name = in.readString();
        this.end_name = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.route_direction = in.readString();
        this.station_list = new ArrayList<PierModel>();
        in.readList(this.station_list, PierModel.class.getClassLoader());
        locat_station_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_name);
        dest.writeString(this.end_name);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.route_direction);
        dest.writeList(this.station_list);
        dest.writeString(locat_station_id);
    }
}
