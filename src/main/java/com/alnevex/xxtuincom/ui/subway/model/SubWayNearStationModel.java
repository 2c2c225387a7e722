/*
 * Carries one nearby subway station across a Parcel: its name, id, coordinates and passline
 * string. writeToParcel and the protected constructor handle the five fields in the same order,
 * and CREATOR delegates to that constructor.
 */
package com.alnevex.xxtuincom.ui.subway.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地铁页面附近站点model
 */

public class SubWayNearStationModel implements Parcelable {
    public String name;
    public int id;
    public double lat;
    public double lon;
    public String passline;

    public SubWayNearStationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.passline);
    }

    /**
     * Any change to the field order in writeToParcel must be mirrored here. Otherwise lat and lon,
     * or the two strings, would be read from the wrong positions.
     */
    protected SubWayNearStationModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.passline = in.readString();
    }

    public static final Parcelable.Creator<SubWayNearStationModel> CREATOR = new Parcelable.Creator<SubWayNearStationModel>() {
        @Override
        public SubWayNearStationModel createFromParcel(Parcel source) {
            return createNearStation(source);
        }

        public SubWayNearStationModel createNearStation(Parcel parcel) {
            return new SubWayNearStationModel(parcel);
        }

        @Override
        public SubWayNearStationModel[] newArray(int size) {
            return newNearStationArray(size);
        }

        // Returns an array of nulls of the requested size for the Parcelable framework to fill.
        public SubWayNearStationModel[] newNearStationArray(int size) {
            return new SubWayNearStationModel[size];
        }
    };
}
