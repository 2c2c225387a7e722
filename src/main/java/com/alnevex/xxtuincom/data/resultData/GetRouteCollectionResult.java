/*
 * Holds one record of thirteen fields, ints and strings plus a long input_time, as parsed by Gson,
 * and passes it between Android components as a Parcelable. Several Java names differ from their
 * JSON keys, such as typeid to type_id and userid to user_id. The annotations, not the field
 * names, must therefore follow the server format.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetRouteCollectionResult implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("typeid")
    public int type_id;
    @SerializedName("title")
    public String title;
    @SerializedName("userid")
    public String user_id;

    @SerializedName("content")
    public String content;
    /**
     * input_time is a long, so both sides use writeLong and readLong. Switching only one side to
     * an int call would shift every later field.
     */
    @SerializedName("inputtime")
    public long input_time;

    @SerializedName("direction")
    public int direction;
    @SerializedName("dname")
    public String dName;
    /**
     * The JSON key "reserved" fills route_id, so this field name does not match its key.
     */
    @SerializedName("reserved")
    public String route_id;

    @SerializedName("routeStationId")
    public String routeStationId;

    @SerializedName("routeStationName")
    public String routeStationName;

    @SerializedName("count")
    public int count;

    @SerializedName("time")
    public int time;



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and the parcel constructor reads the same thirteen
     * values in the same order. Because neighbouring fields often share a type, a swap would
     * corrupt values without raising any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type_id);
        dest.writeString(this.title);
        dest.writeString(this.user_id);
        dest.writeString(this.content);
        dest.writeLong(this.input_time);
        dest.writeInt(this.direction);
        dest.writeString(this.dName);
        dest.writeString(this.route_id);
        dest.writeString(this.routeStationId);
        dest.writeString(this.routeStationName);
        dest.writeInt(this.count);
        dest.writeInt(this.time);
    }

    public GetRouteCollectionResult() {
    }

    protected GetRouteCollectionResult(Parcel in) {
        this.id = in.readInt();
        this.type_id = in.readInt();
        this.title = in.readString();
        this.user_id = in.readString();
        this.content = in.readString();
        this.input_time = in.readLong();
        this.direction = in.readInt();
        this.dName = in.readString();
        this.route_id = in.readString();
        this.routeStationId = in.readString();
        this.routeStationName = in.readString();
        this.count = in.readInt();
        this.time = in.readInt();
    }

    public static final Creator<GetRouteCollectionResult> CREATOR = new Creator<GetRouteCollectionResult>() {
        @Override
        public GetRouteCollectionResult createFromParcel(Parcel source) {
            return new GetRouteCollectionResult(source);
        }

        @Override
        public GetRouteCollectionResult[] newArray(int size) {
            return new GetRouteCollectionResult[size];
        }
    };
}
