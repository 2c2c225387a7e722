/*
 * Wraps the stationNameId parameter for a request that counts stations, serialized by Gson under
 * "stationNameId" and parcelled as one string.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取站点个数的参数model
 */

public class GetStationNumByStationNameIdQuery implements Parcelable {

    @SerializedName("stationNameId")
    public String stationNameId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationNameId);
    }

    /**
     * Leaves stationNameId null. The caller must assign it before sending, since nothing here
     * checks for null.
     */
    public GetStationNumByStationNameIdQuery() {
    }

    /**
     * Reads the one string that writeToParcel wrote. A null id written there comes back as null.
     */
    protected GetStationNumByStationNameIdQuery(Parcel in) {
        this.stationNameId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetStationNumByStationNameIdQuery> CREATOR = new Creator<GetStationNumByStationNameIdQuery>() {
        @Override
        public GetStationNumByStationNameIdQuery createFromParcel(Parcel source) {
            return new GetStationNumByStationNameIdQuery(source);
        }

        @Override
        public GetStationNumByStationNameIdQuery[] newArray(int size) {
            return new GetStationNumByStationNameIdQuery[size];
        }
    };
}
