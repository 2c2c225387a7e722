/*
 * Wraps the single stationNameId parameter for a station lookup, serialized by Gson under the key
 * "stationNameId" and passed between components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 根据站点名称Id获取站点的参数model
 */

public class GetStationByStationNameIdQuery implements Parcelable {

    @SerializedName("stationNameId")
    public String stationNameId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationNameId);
    }

    /**
     * This is the only constructor besides the Parcel one, so the id is assigned to the public
     * field after creation and stays null until then.
     */
    public GetStationByStationNameIdQuery() {
    }

    protected GetStationByStationNameIdQuery(Parcel in) {
        this.stationNameId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetStationByStationNameIdQuery> CREATOR = new Creator<GetStationByStationNameIdQuery>() {
        @Override
        public GetStationByStationNameIdQuery createFromParcel(Parcel source) {
            return new GetStationByStationNameIdQuery(source);
        }

        @Override
        public GetStationByStationNameIdQuery[] newArray(int size) {
            return new GetStationByStationNameIdQuery[size];
        }
    };
}
