/*
 * Query with a route id and a direction, emitted as the JSON keys routeId and direction, and
 * Parcelable so it can be stored in a Bundle; both fields are written and read in the order
 * route_id then direction.
 */
package com.alnevex.xxtuincom.data.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetByRouteIdQuery implements Parcelable  {
    /**
     * routeId : string
     * direction : 1
     */


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so an unset direction
        // survives the round trip.
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public GetByRouteIdQuery() {
    }

    protected GetByRouteIdQuery(Parcel in) {
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetByRouteIdQuery> CREATOR = new Creator<GetByRouteIdQuery>() {
        @Override
        public GetByRouteIdQuery createFromParcel(Parcel source) {
            return new GetByRouteIdQuery(source);
        }

        @Override
        public GetByRouteIdQuery[] newArray(int size) {
            return new GetByRouteIdQuery[size];
        }
    };

    /**
     * 路由id
     */
    @SerializedName("routeId")
    public String route_id;

    /**
     * 方向,1 正向 2反向
     */
    @SerializedName("direction")
    public String direction;
}
