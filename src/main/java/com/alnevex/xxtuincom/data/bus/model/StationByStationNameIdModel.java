/*
 * Holds one route that passes a station, as returned by a lookup on a station name id. Every field
 * is a String, including the direction code. Gson maps the short keys "ri", "rn", "rsi", "d" and
 * "dn" onto the fields, and the Parcelable methods copy the five strings in a fixed order so the
 * object can travel in Bundles and Intents.
 */
package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 通过站点名称Id获取相关路线
 */

public class StationByStationNameIdModel implements Parcelable {
    /**
     * "ri": 路线ID
     * "rn": 路线名称
     * "rsi": 路线站点Id
     * "d": 方向
     * "dn": 方向名称
     */
    @SerializedName("ri")
    public String routeId;
    @SerializedName("rn")
    public String routeName;
    @SerializedName("rsi")
    public String routeStationId;
    @SerializedName("d")
    public String direction;
    @SerializedName("dn")
    public String directionName;


    public StationByStationNameIdModel(String routeId, String routeName, String routeStationId, String direction, String directionName) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.routeStationId = routeStationId;
        this.direction = direction;
        this.directionName = directionName;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them: routeId, routeName,
     * routeStationId, direction, directionName. Adding or moving a field means changing both
     * methods together, or values land in the wrong field.
     */
    protected StationByStationNameIdModel(Parcel in) {
        routeId = in.readString();
        routeName = in.readString();
        routeStationId = in.readString();
        direction = in.readString();
        directionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(routeName);
        dest.writeString(routeStationId);
        dest.writeString(direction);
        dest.writeString(directionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StationByStationNameIdModel> CREATOR = new Creator<StationByStationNameIdModel>() {
        @Override
        public StationByStationNameIdModel createFromParcel(Parcel in) {
            return new StationByStationNameIdModel(in);
        }

        @Override
        public StationByStationNameIdModel[] newArray(int size) {
            return new StationByStationNameIdModel[size];
        }
    };
}
