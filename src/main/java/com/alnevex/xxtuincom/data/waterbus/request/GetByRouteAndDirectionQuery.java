/*
 * Query naming a route and a direction, serialized to JSON as routeId and direction; it is also
 * Parcelable, with writeToParcel and the Parcel constructor sharing the order route_id then
 * direction.
 */
package com.alnevex.xxtuincom.data.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetByRouteAndDirectionQuery implements Parcelable  {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The direction is held as a string such as "1" or "2", so Gson emits it as a quoted JSON
        // value, not a number.
        dest.writeString(this.route_id);
        dest.writeString(this.direction);
    }

    public GetByRouteAndDirectionQuery() {
    }

    protected GetByRouteAndDirectionQuery(Parcel in) {
        this.route_id = in.readString();
        this.direction = in.readString();
    }

    public static final Creator<GetByRouteAndDirectionQuery> CREATOR = new Creator<GetByRouteAndDirectionQuery>() {
        @Override
        public GetByRouteAndDirectionQuery createFromParcel(Parcel source) {
            return new GetByRouteAndDirectionQuery(source);
        }

        @Override
        public GetByRouteAndDirectionQuery[] newArray(int size) {
            return new GetByRouteAndDirectionQuery[size];
        }
    };

    /**
     * 水巴路由编号
     */
    @SerializedName("routeId")
    public String route_id;
    /**
     * 方向,站点类型：上行（1）下行（2）
     */
    @SerializedName("direction")
    public String direction;
}
