/*
 * Carries one ship's identifier and position, decoded from the JSON keys i, la and lo and passable
 * between components as a Parcelable; writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.alnevex.xxtuincom.data.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShipModel implements Parcelable  {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude and longitude stay strings, so callers must parse them; the order id, latitude,
        // longitude must match the constructor below.
        dest.writeString(this.ship_id);
        dest.writeString(this.ship_lat);
        dest.writeString(this.ship_lon);
    }

    public ShipModel() {
    }

    protected ShipModel(Parcel in) {
        this.ship_id = in.readString();
        this.ship_lat = in.readString();
        this.ship_lon = in.readString();
    }

    public static final Parcelable.Creator<ShipModel> CREATOR = new Parcelable.Creator<ShipModel>() {
        @Override
        public ShipModel createFromParcel(Parcel source) {
            return new ShipModel(source);
        }

        @Override
        public ShipModel[] newArray(int size) {
            return new ShipModel[size];
        }
    };

    /**
     * 船编号
     */
    @SerializedName("i")
    public String ship_id;
    /**
     * 纬度
     */
    @SerializedName("la")
    public String ship_lat;
    /**
     * 经度
     */
    @SerializedName("lo")
    public String ship_lon;
}
