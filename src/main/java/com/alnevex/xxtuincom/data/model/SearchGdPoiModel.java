/*
 * Holds one place search result that Gson fills from JSON keys such as "location", "adcode" and
 * "district", with every value kept as a string. It implements Parcelable by writing the seven
 * strings in a fixed order that differs from the field declarations: id, typecode, location,
 * address, name, adcode, district.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchGdPoiModel implements Parcelable{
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
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("district")
    public String district;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same sequence. Reordering only one side would
        // silently swap values, for example name and address.
        dest.writeString(this.id);
        dest.writeString(this.typecode);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeString(this.adcode);
        dest.writeString(this.district);
    }

    /**
     * Gson can build objects through this no-argument constructor; keys missing from the JSON
     * leave their fields null.
     */
    public SearchGdPoiModel() {
    }

    protected SearchGdPoiModel(Parcel in) {
        this.id = in.readString();
        this.typecode = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.name = in.readString();
        this.adcode = in.readString();
        this.district = in.readString();
    }

    public static final Parcelable.Creator<SearchGdPoiModel> CREATOR = new Parcelable.Creator<SearchGdPoiModel>() {
        @Override
        public SearchGdPoiModel createFromParcel(Parcel source) {
            return new SearchGdPoiModel(source);
        }

        @Override
        public SearchGdPoiModel[] newArray(int size) {
            return new SearchGdPoiModel[size];
        }
    };
}
