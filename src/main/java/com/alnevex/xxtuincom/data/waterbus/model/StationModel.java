/*
 * Describes one station: its name, type, position and the values sni, station_id and i, all mapped
 * from short JSON keys with @SerializedName and all kept as strings. It is Parcelable so a station
 * can be put in an Intent or Bundle, and writeToParcel and the Parcel constructor must list the
 * seven fields in the same order.
 */
package com.alnevex.xxtuincom.data.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StationModel implements Parcelable {

    /**
     * 所属水巴见《获取水巴站点信息》
     */
    @SerializedName("sni")
    public String sni;
    /**
     * 水巴站点名称
     */
    @SerializedName("n")
    public String station_name;
    /**
     * 站点类型,1上行站2下行站
     */
    @SerializedName("st")
    public String station_type;
    /**
     * 所属水巴见《获取水巴信息》
     */
    @SerializedName("si")
    public String station_id;
    /**
     * 所属水巴参考《获取水巴信息》
     */
    @SerializedName("i")
    public String i;
    /**
     * 纬度
     */
    @SerializedName("la")
    public String lat;
    /**
     * 经度
     */
    @SerializedName("lo")
    public String lon;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is sni, name, type, station_id, i, latitude, longitude; the constructor reads in
        // this same sequence, and the type stays a string such as "1" rather than a number.
        dest.writeString(this.sni);
        dest.writeString(this.station_name);
        dest.writeString(this.station_type);
        dest.writeString(this.station_id);
        dest.writeString(this.i);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StationModel() {
    }

    protected StationModel(Parcel in) {
        this.sni = in.readString();
        this.station_name = in.readString();
        this.station_type = in.readString();
        this.station_id = in.readString();
        this.i = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
    }

    public static final Creator<StationModel> CREATOR = new Creator<StationModel>() {
        @Override
        public StationModel createFromParcel(Parcel source) {
            return new StationModel(source);
        }

        @Override
        public StationModel[] newArray(int size) {
            return new StationModel[size];
        }
    };
}
