/*
 * Holds the detail of one route as Gson reads it from short JSON keys, and lets it travel in a
 * Parcel. The detail is the route's name, first and last service times, direction and list of
 * stations. writeToParcel and the Parcel constructor handle the four strings and then the station
 * list in matching order, and CREATOR rebuilds the object through that constructor.
 */
package com.alnevex.xxtuincom.data.waterbus.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.model.StationModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetByRouteIdResult implements Parcelable {
    ///路线名
    @SerializedName("rn")
    public String route_name;
    ///首班时间
    @SerializedName("ft")
    public String start_time;
    ///末班时间
    @SerializedName("lt")
    public String end_time;
    ///上行下行
    @SerializedName("d")
    public String direction;
    ///经过的站点
    @SerializedName("l")
    public List<StationModel> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.route_name);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.direction);
        // The list goes after the strings and must stay last in the read order as well; each
        // element is flattened by StationModel's own writeToParcel.
        dest.writeTypedList(this.list);
    }

    public GetByRouteIdResult() {
    }

    protected GetByRouteIdResult(Parcel in) {
        this.route_name = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.direction = in.readString();
        this.list = in.createTypedArrayList(StationModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetByRouteIdResult> CREATOR = new Parcelable.Creator<GetByRouteIdResult>() {
        @Override
        public GetByRouteIdResult createFromParcel(Parcel source) {
            return new GetByRouteIdResult(source);
        }

        @Override
        public GetByRouteIdResult[] newArray(int size) {
            return new GetByRouteIdResult[size];
        }
    };
}
