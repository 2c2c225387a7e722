/*
 * Holds one station returned by a name search, filled by Gson from the short JSON keys "i", "n"
 * and "c", and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order (int, String, int), because a Parcel
 * is read back by position, not by name.
 */
package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 通过站点名查询到的站点
 */

public class StationByNameModel implements Parcelable {

    /**
     * "i": 站点id
     * "n": 站点名称
     * "c": 站点所在路线数
     */
    @SerializedName("i")
    public int stationId;
    @SerializedName("n")
    public String stationName;
    @SerializedName("c")
    public int viaRouteNum;


    public StationByNameModel(int stationId, String stationName, int viaRouteNum) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.viaRouteNum = viaRouteNum;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For stationId 12, name "X" and
     * viaRouteNum 3, the parcel holds 12, "X", 3 and is read back to the same values.
     */
    protected StationByNameModel(Parcel in) {
        stationId = in.readInt();
        stationName = in.readString();
        viaRouteNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stationId);
        dest.writeString(stationName);
        dest.writeInt(viaRouteNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StationByNameModel> CREATOR = new Creator<StationByNameModel>() {
        @Override
        public StationByNameModel createFromParcel(Parcel in) {
            return new StationByNameModel(in);
        }

        @Override
        public StationByNameModel[] newArray(int size) {
            return new StationByNameModel[size];
        }
    };
}
