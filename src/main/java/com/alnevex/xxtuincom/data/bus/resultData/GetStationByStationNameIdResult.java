/*
 * Holds a station name, its id, a latitude and longitude as doubles, and a list of
 * StationByStationNameIdModel entries, mapped from JSON keys "n", "i", "lat", "lon" and "l". The
 * only constructor reads from a Parcel, and CREATOR exposes it. The Parcel order is name, id, lat,
 * lon, then the typed list.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.bus.model.StationByStationNameIdModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStationByStationNameIdResult implements Parcelable {
    @SerializedName("n")
    public String stationName;
    @SerializedName("i")
    public String stationNameId;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    @SerializedName("l")
    public List<StationByStationNameIdModel> stationModels;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationName);
        dest.writeString(this.stationNameId);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        // writeTypedList writes a count followed by each element's own data, with no class names.
        // That is why the constructor rebuilds the list with StationByStationNameIdModel.CREATOR.
        dest.writeTypedList(this.stationModels);
    }

    protected GetStationByStationNameIdResult(Parcel in) {
        this.stationName = in.readString();
        this.stationNameId = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.stationModels = in.createTypedArrayList(StationByStationNameIdModel.CREATOR);
    }

    public static final Creator<GetStationByStationNameIdResult> CREATOR = new Creator<GetStationByStationNameIdResult>() {
        @Override
        public GetStationByStationNameIdResult createFromParcel(Parcel source) {
            return new GetStationByStationNameIdResult(source);
        }

        @Override
        public GetStationByStationNameIdResult[] newArray(int size) {
            return new GetStationByStationNameIdResult[size];
        }
    };
}
