/*
 * Describes a route through a station, holding direction, rsi, route name, route id, dn and rt as
 * strings mapped from JSON keys with @SerializedName. It is Parcelable, and writeToParcel and the
 * Parcel constructor must handle the six fields in the same sequence for the object to rebuild
 * correctly.
 */
package com.alnevex.xxtuincom.data.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StationRouteModel implements Parcelable  {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes direction, rsi, route_name, route_id, dn, rt; a new field has to be added at the
        // same position both here and in the constructor.
        dest.writeString(this.direction);
        dest.writeString(this.rsi);
        dest.writeString(this.route_name);
        dest.writeString(this.route_id);
        dest.writeString(this.dn);
        dest.writeString(this.rt);
    }

    public StationRouteModel() {
    }

    protected StationRouteModel(Parcel in) {
        // A null field written with writeString reads back as null here.
        this.direction = in.readString();
        this.rsi = in.readString();
        this.route_name = in.readString();
        this.route_id = in.readString();
        this.dn = in.readString();
        this.rt = in.readString();
    }

    public static final Parcelable.Creator<StationRouteModel> CREATOR = new Parcelable.Creator<StationRouteModel>() {
        @Override
        public StationRouteModel createFromParcel(Parcel source) {
            return new StationRouteModel(source);
        }

        @Override
        public StationRouteModel[] newArray(int size) {
            return new StationRouteModel[size];
        }
    };

    /**
     * 站点下行路由
     */
    @SerializedName("d")
    public String direction;
    /**
     * 水巴站点路由参考《获取路由站点信息》
     */
    @SerializedName("rsi")
    public String rsi;
    /**
     * 路由名称
     */
    @SerializedName("rn")
    public String route_name;
    /**
     * 路由编号参考《获取水巴路由信息》
     */
    @SerializedName("ri")
    public String route_id;

    @SerializedName("dn")
    public String dn;


    @SerializedName("rt")
    public String rt;
}
