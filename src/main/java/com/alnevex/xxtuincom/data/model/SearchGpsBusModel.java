/*
 * Holds a named search result with an int id, an int read from key "c", and longitude and latitude
 * as doubles. Gson fills it and it travels as a Parcelable. In the parcel the two ints are
 * separated by the name string, and the coordinates come last.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchGpsBusModel implements Parcelable {

    @SerializedName("n")
    public String name;
    /**
     * JSON key "c" maps to this int; it is written first in the parcel.
     */
    @SerializedName("c")
    public int pass_line;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("i")
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes pass_line, name, id, latitude, longitude. Latitude comes before longitude here
     * although the fields are declared the other way round, and the constructor below mirrors this
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pass_line);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public SearchGpsBusModel() {
    }

    protected SearchGpsBusModel(Parcel in) {
        this.pass_line = in.readInt();
        this.name = in.readString();
        this.id = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<SearchGpsBusModel> CREATOR = new Parcelable.Creator<SearchGpsBusModel>() {
        @Override
        public SearchGpsBusModel createFromParcel(Parcel source) {
            return new SearchGpsBusModel(source);
        }

        @Override
        public SearchGpsBusModel[] newArray(int size) {
            return new SearchGpsBusModel[size];
        }
    };
}
