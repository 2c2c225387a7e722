/*
 * Answers which routes pass a given station by holding the station id and name together with the
 * list of routes through it. Gson fills it, and it is passed on as a Parcelable. The parcel order
 * is id, route list, then name, and the Parcel constructor reads in exactly that order.
 */
package com.alnevex.xxtuincom.data.waterbus.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.model.StationRouteModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPassRouteByIdResult implements Parcelable {
    ///查询站点ID
    @SerializedName("i")
    public String stationId;
    ///经过查询站点的路线
    @SerializedName("l")
    public List<StationRouteModel> stationlist;
    ///站点名称
    @SerializedName("n")
    public String stationName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        // The list sits between the two strings, so moving this write without moving the matching
        // read would make the name be read from list data.
        dest.writeTypedList(this.stationlist);
        dest.writeString(this.stationName);
    }

    public GetPassRouteByIdResult() {
    }

    protected GetPassRouteByIdResult(Parcel in) {
        this.stationId = in.readString();
        this.stationlist = in.createTypedArrayList(StationRouteModel.CREATOR);
        this.stationName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetPassRouteByIdResult> CREATOR = new Parcelable.Creator<GetPassRouteByIdResult>() {
        @Override
        public GetPassRouteByIdResult createFromParcel(Parcel source) {
            return new GetPassRouteByIdResult(source);
        }

        @Override
        public GetPassRouteByIdResult[] newArray(int size) {
            return new GetPassRouteByIdResult[size];
        }
    };
}
