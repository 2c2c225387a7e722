/*
 * Holds one station within a route, mapped by Gson from compact JSON keys and passed between
 * components as a Parcelable. Apart from metroInfoList, every field is a String, including the
 * flags, coordinates and ids, so callers parse them as needed. writeToParcel and the Parcel
 * constructor handle eleven fields in one fixed order. The nested MetroInfo list is written as a
 * typed list between the two flag strings.
 */
package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 路线中的站点
 */

public class StationInRouteBaseModel implements Parcelable {

    /**
     * "i": 站点ID
     * "n": 站点名称
     * "sni": stationNameId
     * "si": StationId
     * "sw": 是否是轨道交通站点
     * "sinfo": 轨道交通信息列表
     * "brt": 是否是BRT站点
     * "lon": 经度
     * "lat": 纬度
     * "alert": 提示信息
     */
    @SerializedName("i")
    public String stationId;
    @SerializedName("n")
    public String stationName;

    @SerializedName("sni")
    public String stationNameId;
    @SerializedName("si")
    public String physicalStationId;
    @SerializedName("sw")
    public String IsTranslateMetro;
    /**
     * Nested list of MetroInfo objects read from "sinfo". It is parcelled with writeTypedList, so
     * MetroInfo must itself be Parcelable with a CREATOR.
     */
    @SerializedName("sinfo")
    public List<MetroInfo> metroInfoList;
    @SerializedName("brt")
    public String IsBrtStation;
    /**
     * Longitude and latitude arrive as strings, so converting them to numbers is left to the code
     * that reads them.
     */
    @SerializedName("lon")
    public String longitude;
    @SerializedName("lat")
    public String latitude;
    @SerializedName("alert")
    public String alert;
    @SerializedName("tid")
    public String tid;


    public StationInRouteBaseModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        dest.writeString(this.stationName);
        dest.writeString(this.stationNameId);
        dest.writeString(this.physicalStationId);
        dest.writeString(this.IsTranslateMetro);
        dest.writeTypedList(this.metroInfoList);
        dest.writeString(this.IsBrtStation);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.alert);
        dest.writeString(this.tid);
    }

    protected StationInRouteBaseModel(Parcel in) {
        this.stationId = in.readString();
        this.stationName = in.readString();
        this.stationNameId = in.readString();
        this.physicalStationId = in.readString();
        this.IsTranslateMetro = in.readString();
        // Rebuilds the list through MetroInfo.CREATOR. A null list was written as a length of -1
        // and comes back as null, not as an empty list.
        this.metroInfoList = in.createTypedArrayList(MetroInfo.CREATOR);
        this.IsBrtStation = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.alert = in.readString();
        this.tid = in.readString();
    }

    public static final Creator<StationInRouteBaseModel> CREATOR = new Creator<StationInRouteBaseModel>() {
        @Override
        public StationInRouteBaseModel createFromParcel(Parcel source) {
            return new StationInRouteBaseModel(source);
        }

        @Override
        public StationInRouteBaseModel[] newArray(int size) {
            return new StationInRouteBaseModel[size];
        }
    };
}
