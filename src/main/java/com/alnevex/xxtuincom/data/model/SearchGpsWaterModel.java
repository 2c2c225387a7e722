/*
 * Holds a named search result with an int id, an int read from key "c", and coordinates kept as
 * strings from keys "la" and "lo". Gson fills it and it travels as a Parcelable. Its parcel order,
 * pass_line, name, id, lat, lon, must match between the two methods.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchGpsWaterModel implements Parcelable{

    @SerializedName("la")
    public String lat;
    @SerializedName("n")
    public String name;
    @SerializedName("c")
    public int pass_line;
    @SerializedName("lo")
    public String lon;
    @SerializedName("i")
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order matches SearchGpsBusModel's parcel, but here the coordinates are written
        // as strings, not doubles, so a parcel of one type cannot be read as the other.
        dest.writeInt(this.pass_line);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
    }

    public SearchGpsWaterModel() {
    }

    protected SearchGpsWaterModel(Parcel in) {
        this.pass_line = in.readInt();
        this.name = in.readString();
        this.id = in.readInt();
        this.lat = in.readString();
        this.lon = in.readString();
    }

    public static final Parcelable.Creator<SearchGpsWaterModel> CREATOR = new Parcelable.Creator<SearchGpsWaterModel>() {
        @Override
        public SearchGpsWaterModel createFromParcel(Parcel source) {
            return new SearchGpsWaterModel(source);
        }

        @Override
        public SearchGpsWaterModel[] newArray(int size) {
            return new SearchGpsWaterModel[size];
        }
    };
}
