/*
 * Holds one place search result that Gson fills from keys such as "location", "typecode" and
 * "distance", all kept as strings. It goes through a Parcel as six strings whose order, not their
 * declaration order, must match between writeToParcel and the Parcel constructor.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchGpsPoiModel implements Parcelable{
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("location")
    public String location;
    @SerializedName("address")
    public String address;
    @SerializedName("typecode")
    public String typecode;
    /**
     * Kept as the string from the JSON; nothing here parses it as a number.
     */
    @SerializedName("distance")
    public String distance;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, typecode, location, address, name, distance. The constructor reads it back
        // position by position, so both lists must change together.
        dest.writeString(this.id);
        dest.writeString(this.typecode);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeString(this.distance);
    }

    public SearchGpsPoiModel() {
    }

    protected SearchGpsPoiModel(Parcel in) {
        this.id = in.readString();
        this.typecode = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.name = in.readString();
        this.distance = in.readString();
    }

    public static final Parcelable.Creator<SearchGpsPoiModel> CREATOR = new Parcelable.Creator<SearchGpsPoiModel>() {
        @Override
        public SearchGpsPoiModel createFromParcel(Parcel source) {
            return new SearchGpsPoiModel(source);
        }

        @Override
        public SearchGpsPoiModel[] newArray(int size) {
            return new SearchGpsPoiModel[size];
        }
    };
}
