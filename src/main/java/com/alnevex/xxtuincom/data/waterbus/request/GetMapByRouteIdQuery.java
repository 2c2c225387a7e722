/*
 * Query carrying a route id and a direction under the JSON keys routeId and direction; it is
 * Parcelable, with route_id written and read before direction.
 */
package com.alnevex.xxtuincom.data.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetMapByRouteIdQuery implements Parcelable  {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; both fields are strings, so Gson
        // emits them as quoted JSON values.
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public GetMapByRouteIdQuery() {
    }

    protected GetMapByRouteIdQuery(Parcel in) {
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetMapByRouteIdQuery> CREATOR = new Creator<GetMapByRouteIdQuery>() {
        @Override
        public GetMapByRouteIdQuery createFromParcel(Parcel source) {
            return new GetMapByRouteIdQuery(source);
        }

        @Override
        public GetMapByRouteIdQuery[] newArray(int size) {
            return new GetMapByRouteIdQuery[size];
        }
    };

    /**
     * routeId : 水巴路由编号
     * direction : 方向,站点类型：上行（1）下行（2）
     */

    @SerializedName("routeId")
    public String route_id;
    @SerializedName("direction")
    public String direction;
}
