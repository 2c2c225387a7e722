/*
 * Carries a station id, name, latitude and longitude, all as strings, mapped from JSON keys "i",
 * "n", "la" and "lo". An instance is made either through the public four-argument constructor or
 * from a Parcel through CREATOR, and both paths set the same four fields. Because the coordinates
 * are strings, each value passes through the Parcel unchanged, and a null stays null.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetStationCoordinateByStationNameIdResult implements Parcelable {
    @SerializedName("i")
    public String stationId;
    @SerializedName("n")
    public String stationName;
    @SerializedName("la")
    public String latitude;
    @SerializedName("lo")
    public String longitude;

    public GetStationCoordinateByStationNameIdResult(String stationId, String stationName, String latitude, String longitude) {
        super();
        this.stationId = stationId;
        this.stationName = stationName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Fields are read in the order writeToParcel writes them: id, name, latitude, longitude. All
     * four are strings, so a swap here would not throw. It would only move values into the wrong
     * fields, for example putting a latitude into stationName.
     */
    protected GetStationCoordinateByStationNameIdResult(Parcel in) {
        this.stationId = in.readString();
        this.stationName = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        dest.writeString(this.stationName);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    public static final Creator<GetStationCoordinateByStationNameIdResult> CREATOR = new Creator<GetStationCoordinateByStationNameIdResult>() {
        @Override
        public GetStationCoordinateByStationNameIdResult createFromParcel(Parcel source) {
            return new GetStationCoordinateByStationNameIdResult(source);
        }

        @Override
        public GetStationCoordinateByStationNameIdResult[] newArray(int size) {
            return new GetStationCoordinateByStationNameIdResult[size];
        }
    };
}
