/*
 * Holds one water-bus route entry as Gson fills it from the short JSON keys, and lets Android pass
 * it between components as a Parcelable. A Parcel stores values by position, not by name, so
 * writeToParcel and the Parcel constructor must handle the five strings in the same order. CREATOR
 * ties the two together when a Parcel is read back.
 */
package com.alnevex.xxtuincom.data.waterbus.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetAllWaterBusRouteResult implements Parcelable {
    ///线路id
    @SerializedName("i")
    public String routeId;
    ///起点站名
    @SerializedName("start")
    public String start_name;
    ///终点站名
    @SerializedName("end")
    public String end_name;
    ///线路名
    @SerializedName("n")
    public String routeName;
    ///上行下行
    @SerializedName("d")
    public String direction;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed here, because readString gives back null for a null written by
        // writeString.
        dest.writeString(this.routeId);
        dest.writeString(this.start_name);
        dest.writeString(this.end_name);
        dest.writeString(this.routeName);
        dest.writeString(this.direction);
    }

    /**
     * The no-argument constructor is what Gson can use to create an empty entry before it sets the
     * fields.
     */
    public GetAllWaterBusRouteResult() {
    }

    protected GetAllWaterBusRouteResult(Parcel in) {
        this.routeId = in.readString();
        this.start_name = in.readString();
        this.end_name = in.readString();
        this.routeName = in.readString();
        this.direction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetAllWaterBusRouteResult> CREATOR = new Parcelable.Creator<GetAllWaterBusRouteResult>() {
        @Override
        public GetAllWaterBusRouteResult createFromParcel(Parcel source) {
            return new GetAllWaterBusRouteResult(source);
        }

        @Override
        public GetAllWaterBusRouteResult[] newArray(int size) {
            return new GetAllWaterBusRouteResult[size];
        }
    };
}
