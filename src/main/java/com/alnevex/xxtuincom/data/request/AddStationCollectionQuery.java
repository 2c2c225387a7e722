/*
 * Carries the parameters for adding a station to the collection. All four fields are private and
 * are set only by the public constructor or restored from a Parcel. The class has no getters, so
 * the values leave the object through Gson, which reads the private fields under the annotated
 * keys.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    :新增站点收藏请求
 **************************************************************************************/

public class AddStationCollectionQuery implements Parcelable {
    @SerializedName("uuid")
    private String uuid;//用户识别标识
    @SerializedName("stationnameid")
    private String stationNameId; //站点名ID
    @SerializedName("stationname")
    private String stationName;//站点名称
    /**
     * rNum is an int here, while StationCollectionModel keeps its "rnum" value as a String, so
     * this one is sent as a JSON number.
     */
    @SerializedName("rnum")
    private int rNum;

    /**
     * Takes the values in the order uuid, stationnameid, stationname, rnum; the strings are stored
     * as passed, and a null one is left out of Gson's output by default.
     */
    public AddStationCollectionQuery(String uuid,String stationNameId, String stationName, int rNum) {
        this.uuid = uuid;
        this.stationNameId = stationNameId;
        this.stationName = stationName;
        this.rNum = rNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.stationNameId);
        dest.writeString(this.stationName);
        dest.writeInt(this.rNum);
    }


    protected AddStationCollectionQuery(Parcel in) {
        this.uuid = in.readString();
        this.stationNameId = in.readString();
        this.stationName = in.readString();
        this.rNum = in.readInt();
    }

    public static final Parcelable.Creator<AddStationCollectionQuery> CREATOR = new Parcelable.Creator<AddStationCollectionQuery>() {
        @Override
        public AddStationCollectionQuery createFromParcel(Parcel source) {
            return new AddStationCollectionQuery(source);
        }

        @Override
        public AddStationCollectionQuery[] newArray(int size) {
            return new AddStationCollectionQuery[size];
        }
    };
}
