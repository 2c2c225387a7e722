/*
 * Holds the parameters for an arrival time request: a route station id plus an int named num. Gson
 * serializes them under "routeStationId" and "num", and they are parcelled in that order.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取路线到站时间的参数model
 */

public class GetTimeByStationIdQuery implements Parcelable {

    @SerializedName("routeStationId")
    public String routeStationId;
    /**
     * Because this is an int, Gson sends it as a JSON number, while routeStationId goes out as a
     * string.
     */
    @SerializedName("num")
    public int num;

    public GetTimeByStationIdQuery(String routeStationId, int num) {
        this.routeStationId = routeStationId;
        this.num = num;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeStationId);
        dest.writeInt(this.num);
    }

    /**
     * Reads the String, then the int, matching writeToParcel.
     */
    protected GetTimeByStationIdQuery(Parcel in) {
        this.routeStationId = in.readString();
        this.num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetTimeByStationIdQuery> CREATOR = new Creator<GetTimeByStationIdQuery>() {
        @Override
        public GetTimeByStationIdQuery createFromParcel(Parcel source) {
            return new GetTimeByStationIdQuery(source);
        }

        @Override
        public GetTimeByStationIdQuery[] newArray(int size) {
            return new GetTimeByStationIdQuery[size];
        }
    };
}
