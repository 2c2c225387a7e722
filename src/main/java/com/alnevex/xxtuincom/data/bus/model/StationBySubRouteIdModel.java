/*
 * Holds one station along a sub route, mapped by Gson from the keys "i", "n" and "ti", and carried
 * between components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 通过路线子Id获取路线相关站点
 */

public class StationBySubRouteIdModel implements Parcelable {
    @SerializedName("i")
    public String stationId;
    @SerializedName("n")
    public String stationName;
    /**
     * Stays 0 when the "ti" key is absent from the JSON, since Gson leaves an unset int at its
     * default.
     */
    @SerializedName("ti")
    public int time;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        dest.writeString(this.stationName);
        dest.writeInt(this.time);
    }

    public StationBySubRouteIdModel() {
    }

    /**
     * Must read String, String, int in the same order as writeToParcel, even though that method is
     * declared first in the class.
     */
    protected StationBySubRouteIdModel(Parcel in) {
        this.stationId = in.readString();
        this.stationName = in.readString();
        this.time = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StationBySubRouteIdModel> CREATOR = new Creator<StationBySubRouteIdModel>() {
        @Override
        public StationBySubRouteIdModel createFromParcel(Parcel in) {
            return new StationBySubRouteIdModel(in);
        }

        @Override
        public StationBySubRouteIdModel[] newArray(int size) {
            return new StationBySubRouteIdModel[size];
        }
    };

}
