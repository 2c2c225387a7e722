/*
 * Holds the parameters for fetching a route's basic information by route id and direction, plus a
 * uuid. Gson serializes them under key names equal to the field names. The only public constructor
 * takes all three values, and the Parcelable methods copy them in the order routeId, direction,
 * uuid.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 根据路线id和方向获取路线基本信息
 */

public class GetRouteByRouteIdAndDirectionQuery implements Parcelable {

    @SerializedName("routeId")
    public String routeId;
    @SerializedName("direction")
    public String direction;
    @SerializedName("uuid")
    public String uuid;


    public GetRouteByRouteIdAndDirectionQuery(String routeId, String direction, String uuid) {
        this.routeId = routeId;
        this.direction = direction;
        this.uuid = uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeString(this.direction);
        dest.writeString(this.uuid);
    }

    /**
     * Reading must follow that same order. Swapping two readString calls would silently exchange
     * the values, since the parcel stores no field names.
     */
    protected GetRouteByRouteIdAndDirectionQuery(Parcel in) {
        this.routeId = in.readString();
        this.direction = in.readString();
        this.uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetRouteByRouteIdAndDirectionQuery> CREATOR = new Creator<GetRouteByRouteIdAndDirectionQuery>() {
        @Override
        public GetRouteByRouteIdAndDirectionQuery createFromParcel(Parcel source) {
            return new GetRouteByRouteIdAndDirectionQuery(source);
        }

        @Override
        public GetRouteByRouteIdAndDirectionQuery[] newArray(int size) {
            return new GetRouteByRouteIdAndDirectionQuery[size];
        }
    };
}
