/*
 * Holds one route record that Gson fills from short JSON keys such as "rid", "rsid" and "cid", and
 * lets it travel between Android components as a Parcelable. The parcel carries no field names, so
 * writeToParcel and the Parcel constructor must visit the nine fields in the same order: the int
 * id first, then eight strings.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteCollectionModel implements Parcelable {

    @SerializedName("d")
    public String direction;
    @SerializedName("rsid")
    public String routeStationId;
    @SerializedName("time")
    public String array_time;
    @SerializedName("rid")
    public String rId;
    @SerializedName("rsname")
    public String upstation;
    @SerializedName("n")
    public String name;
    @SerializedName("dname")
    public String dName;
    @SerializedName("count")
    public String station_count;
    /**
     * The only int field; if the JSON has no "cid" key, Gson leaves it at 0.
     */
    @SerializedName("cid")
    public int id;

    public RouteCollectionModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both methods. Otherwise every later string would land in the wrong field without any
     * error.
     */
    protected RouteCollectionModel(Parcel in) {
        this.id = in.readInt();
        this.rId = in.readString();
        this.name = in.readString();
        this.direction = in.readString();
        this.dName = in.readString();
        this.routeStationId = in.readString();
        this.upstation = in.readString();
        this.array_time = in.readString();
        this.station_count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.rId);
        dest.writeString(this.name);
        dest.writeString(this.direction);
        dest.writeString(this.dName);
        dest.writeString(this.routeStationId);
        dest.writeString(this.upstation);
        dest.writeString(this.array_time);
        dest.writeString(this.station_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework looks up this static field to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<RouteCollectionModel> CREATOR = new Creator<RouteCollectionModel>() {
        @Override
        public RouteCollectionModel createFromParcel(Parcel source) {
            return new RouteCollectionModel(source);
        }

        @Override
        public RouteCollectionModel[] newArray(int size) {
            return new RouteCollectionModel[size];
        }
    };
}
