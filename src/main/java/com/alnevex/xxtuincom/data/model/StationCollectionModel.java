/*
 * Represents one saved station entry, read by Gson from the JSON keys "cid", "snid", "sn" and
 * "rnum", and carried between Android components as a Parcelable. Values enter through the
 * four-argument constructor, the setters or Gson, and leave through the getters or the public
 * fields directly. The Parcel constructor restores them in the same int-then-three-strings order
 * that writeToParcel emits.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StationCollectionModel implements Parcelable {
    @SerializedName("cid")
    public int id;//收藏表中的ID
    @SerializedName("snid")
    public String snid; //收藏表中的stationnameID
    @SerializedName("sn")
    public String stationName; //收藏表中的名字
    @SerializedName("rnum")
    public String rNum; //收藏表中的路线

    public StationCollectionModel() {
    }

    /**
     * Builds an entry from values that are already known, so new StationCollectionModel(3, ...)
     * sets id to 3; no argument is checked, so null strings are stored as given.
     */
    public StationCollectionModel(int id, String snid, String stationName, String rNum) {
        this.id = id;
        this.snid = snid;
        this.stationName = stationName;
        this.rNum = rNum;
    }

    /**
     * The read order of one int followed by three Strings must stay matched to writeToParcel
     * below, because three values share the String type and a mismatch would swap them without any
     * error.
     */
    protected StationCollectionModel(Parcel in) {
        this.id = in.readInt();
        this.snid = in.readString();
        this.stationName = in.readString();
        this.rNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.snid);
        dest.writeString(this.stationName);
        dest.writeString(this.rNum);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getrNum() {
        return rNum;
    }

    public void setrNum(String rNum) {
        this.rNum = rNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StationCollectionModel> CREATOR = new Parcelable.Creator<StationCollectionModel>() {
        @Override
        public StationCollectionModel createFromParcel(Parcel source) {
            return new StationCollectionModel(source);
        }

        @Override
        public StationCollectionModel[] newArray(int size) {
            return new StationCollectionModel[size];
        }
    };
}
