/*
 * Holds a subway line's int lid and four strings, and can be passed through a Parcel. The fields
 * carry no SerializedName annotations, so Gson, where used on this class, matches the JSON keys
 * lid, lname, sname, ename and gdid to the field names exactly as spelled.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 地铁线路信息model
 **************************************************************************************/

public class SubWayLineNameModel implements Parcelable {
    public int lid;
    public String lname;
    public String sname;
    public String ename;
    public String gdid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lid);
        dest.writeString(this.lname);
        dest.writeString(this.sname);
        dest.writeString(this.ename);
        dest.writeString(this.gdid);
    }

    public SubWayLineNameModel() {
    }

    /**
     * Reads lid as an int and then the four strings in the order writeToParcel wrote them.
     */
    protected SubWayLineNameModel(Parcel in) {
        this.lid = in.readInt();
        this.lname = in.readString();
        this.sname = in.readString();
        this.ename = in.readString();
        this.gdid = in.readString();
    }

    public static final Parcelable.Creator<SubWayLineNameModel> CREATOR = new Parcelable.Creator<SubWayLineNameModel>() {
        @Override
        public SubWayLineNameModel createFromParcel(Parcel source) {
            return new SubWayLineNameModel(source);
        }

        @Override
        public SubWayLineNameModel[] newArray(int size) {
            return new SubWayLineNameModel[size];
        }
    };
}
