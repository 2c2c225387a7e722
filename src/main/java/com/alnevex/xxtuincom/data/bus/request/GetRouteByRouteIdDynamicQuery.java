/*
 * Holds the parameters for refreshing vehicle positions on a route, keyed by route id, direction
 * and a route station id, with JSON keys equal to the field names. It can be built all at once
 * through the three-argument constructor, or field by field after the empty one. It moves between
 * components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 刷新车辆动态
 */

public class GetRouteByRouteIdDynamicQuery implements Parcelable {
    @SerializedName("routeId")
    public String routeId;
    @SerializedName("direction")
    public String direction;
    @SerializedName("routeStationId")
    public String routeStationId;

    public GetRouteByRouteIdDynamicQuery(String routeId, String direction, String routeStationId) {
        this.routeId = routeId;
        this.direction = direction;
        this.routeStationId = routeStationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeString(this.direction);
        dest.writeString(this.routeStationId);
    }

    public GetRouteByRouteIdDynamicQuery() {
    }

    /**
     * Reads routeId, direction and routeStationId in the order writeToParcel writes them. All
     * three are Strings, so each must stay a readString to keep the positions aligned.
     */
    protected GetRouteByRouteIdDynamicQuery(Parcel in) {
        this.routeId = in.readString();
        this.direction = in.readString();
        this.routeStationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetRouteByRouteIdDynamicQuery> CREATOR = new Creator<GetRouteByRouteIdDynamicQuery>() {
        @Override
        public GetRouteByRouteIdDynamicQuery createFromParcel(Parcel source) {
            return new GetRouteByRouteIdDynamicQuery(source);
        }

        @Override
        public GetRouteByRouteIdDynamicQuery[] newArray(int size) {
            return new GetRouteByRouteIdDynamicQuery[size];
        }
    };
}
