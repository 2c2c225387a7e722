/*
 * Describes one station on a route map: its id, coordinates, name and a flag for whether a ship is
 * passing, all kept as strings exactly as Gson reads them from the JSON. The Parcelable part
 * writes the five strings and reads them back in the same order. Reordering either side alone
 * would shift each value into the wrong field.
 */
package com.alnevex.xxtuincom.data.waterbus.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetMapByRouteIdResult implements Parcelable {
    ///站点id
    @SerializedName("sid")
    public String stationId;
    ///经度
    @SerializedName("lng")
    public String longitude;
    ///纬度
    @SerializedName("lat")
    public String latitude;
    ///站点名称
    @SerializedName("sn")
    public String stationName;
    ///是否有船舶经过
    @SerializedName("iss")
    public String iss;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.stationName);
        dest.writeString(this.iss);
    }

    public GetMapByRouteIdResult() {
    }

    protected GetMapByRouteIdResult(Parcel in) {
        this.stationId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.stationName = in.readString();
        this.iss = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetMapByRouteIdResult> CREATOR = new Parcelable.Creator<GetMapByRouteIdResult>() {
        @Override
        public GetMapByRouteIdResult createFromParcel(Parcel source) {
            return new GetMapByRouteIdResult(source);
        }

        @Override
        public GetMapByRouteIdResult[] newArray(int size) {
            return new GetMapByRouteIdResult[size];
        }
    };
}
