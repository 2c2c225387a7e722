/*
 * Holds an int sid, a string sname, a latitude/longitude pair and a list of SubWayLineNameModel
 * entries, each read from the JSON key of the same name. It passes them between Android components
 * as a Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.model.SubWayLineNameModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubWayLineByIdResult implements Parcelable {
    @SerializedName("sid")
    public int sid;

    @SerializedName("sname")
    public String sname;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("lines")
    public List<SubWayLineNameModel> lines;

    public GetSubWayLineByIdResult(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sid);
        dest.writeString(this.sname);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // The list is written last with writeTypedList. The constructor therefore reads the four
        // scalar fields first and then rebuilds the list with SubWayLineNameModel.CREATOR. A null
        // list reads back as null, not as an empty list.
        dest.writeTypedList(lines);
    }

    protected GetSubWayLineByIdResult(Parcel in) {
        this.sid = in.readInt();
        this.sname = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.lines = in.createTypedArrayList(SubWayLineNameModel.CREATOR);
    }

    public static final Creator<GetSubWayLineByIdResult> CREATOR = new Creator<GetSubWayLineByIdResult>() {
        @Override
        public GetSubWayLineByIdResult createFromParcel(Parcel source) {
            return new GetSubWayLineByIdResult(source);
        }

        @Override
        public GetSubWayLineByIdResult[] newArray(int size) {
            return new GetSubWayLineByIdResult[size];
        }
    };
}
