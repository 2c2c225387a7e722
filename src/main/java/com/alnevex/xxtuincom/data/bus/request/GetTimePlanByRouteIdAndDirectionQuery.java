/*
 * Holds the route id and direction needed to request a route's departure timetable. Gson
 * serializes them under the keys "routeId" and "direction", and the object is passed between
 * components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取路线时间计划的参数model
 */

public class GetTimePlanByRouteIdAndDirectionQuery implements Parcelable {

    @SerializedName("routeId")
    public String routeId;
    @SerializedName("direction")
    public String direction;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeString(this.direction);
    }

    /**
     * Lets the fields be set one by one after creation. Both stay null until assigned.
     */
    public GetTimePlanByRouteIdAndDirectionQuery() {
    }

    public GetTimePlanByRouteIdAndDirectionQuery(String routeId, String direction) {
        this.routeId = routeId;
        this.direction = direction;
    }

    /**
     * Reads routeId then direction, the same order writeToParcel uses. For routeId "A" and
     * direction "B", the parcel holds "A", "B" and is read back unchanged.
     */
    protected GetTimePlanByRouteIdAndDirectionQuery(Parcel in) {
        this.routeId = in.readString();
        this.direction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetTimePlanByRouteIdAndDirectionQuery> CREATOR = new Creator<GetTimePlanByRouteIdAndDirectionQuery>() {
        @Override
        public GetTimePlanByRouteIdAndDirectionQuery createFromParcel(Parcel source) {
            return new GetTimePlanByRouteIdAndDirectionQuery(source);
        }

        @Override
        public GetTimePlanByRouteIdAndDirectionQuery[] newArray(int size) {
            return new GetTimePlanByRouteIdAndDirectionQuery[size];
        }
    };
}
