/*
 * Wraps the stationNameId parameter for a coordinate request. Gson writes it under
 * "stationNameId", and the Parcelable methods copy the one string in and out.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取经纬度
 */

public class GetStationCoordinateByStationNameIdQuery implements Parcelable {

    @SerializedName("stationNameId")
    public String stationNameId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationNameId);
    }

    /**
     * The empty constructor leaves stationNameId null, so callers set the public field before the
     * query is serialized or parcelled.
     */
    public GetStationCoordinateByStationNameIdQuery() {
    }

    /**
     * Reads back the single string written by writeToParcel.
     */
    protected GetStationCoordinateByStationNameIdQuery(Parcel in) {
        this.stationNameId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetStationCoordinateByStationNameIdQuery> CREATOR = new Creator<GetStationCoordinateByStationNameIdQuery>() {
        @Override
        public GetStationCoordinateByStationNameIdQuery createFromParcel(Parcel source) {
            return new GetStationCoordinateByStationNameIdQuery(source);
        }

        @Override
        public GetStationCoordinateByStationNameIdQuery[] newArray(int size) {
            return new GetStationCoordinateByStationNameIdQuery[size];
        }
    };
}
