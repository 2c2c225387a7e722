/*
 * Carries a single log string, which Gson maps to the JSON key "log", and passes it between
 * Android components as a Parcelable whose parcel holds only that one string.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogCatQuery implements Parcelable {
    @SerializedName("log")
    public String log;

    public LogCatQuery(){}

    public LogCatQuery(String log){
        this.log = log;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.log);
    }

    /**
     * Reads back the one string that writeToParcel wrote, so a null log round-trips as null.
     */
    protected LogCatQuery(Parcel in) {
        this.log = in.readString();
    }

    public static final Creator<LogCatQuery> CREATOR = new Creator<LogCatQuery>() {
        @Override
        public LogCatQuery createFromParcel(Parcel source) {
            return new LogCatQuery(source);
        }

        @Override
        public LogCatQuery[] newArray(int size) {
            return new LogCatQuery[size];
        }
    };
}
