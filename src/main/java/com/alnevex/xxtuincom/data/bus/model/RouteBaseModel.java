package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能描述：线路的基本信息与站点
 */
public class RouteBaseModel implements Parcelable {
    public String routeName;
    public String direction;
    public String routeId;
    public String firstTime;
    public String lastTime;
    public String company;
    public List<StationInRouteBaseModel> stationModels;

    public RouteBaseModel() {
    }

    public RouteBaseModel(String routeName, String direction, String routeId, String firstTime, String lastTime, String company, List<StationInRouteBaseModel> stationModels) {
        this.routeName = routeName;
        this.direction = direction;
        this.routeId = routeId;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        this.company = company;
        this.stationModels = stationModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeName);
        dest.writeString(this.direction);
        dest.writeString(this.routeId);
        dest.writeString(this.firstTime);
        dest.writeString(this.lastTime);
        dest.writeString(this.company);
        dest.writeTypedList(this.stationModels);
    }

    protected RouteBaseModel(Parcel in) {
        this.routeName = in.readString();
        this.direction = in.readString();
        this.routeId = in.readString();
        this.firstTime = in.readString();
        this.lastTime = in.readString();
        this.company = in.readString();
        this.stationModels = in.createTypedArrayList(StationInRouteBaseModel.CREATOR);
    }

    public static final Creator<RouteBaseModel> CREATOR = new Creator<RouteBaseModel>() {
        @Override
        public RouteBaseModel createFromParcel(Parcel source) {
            return new RouteBaseModel(source);
        }

        @Override
        public RouteBaseModel[] newArray(int size) {
            return new RouteBaseModel[size];
        }
    };
}
