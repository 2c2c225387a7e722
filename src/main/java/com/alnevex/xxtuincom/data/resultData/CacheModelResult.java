/*
 * Pairs a moduleId with a lastUpdateTime, both longs read from the JSON keys of the same names,
 * and passes the pair between Android components as a Parcelable. JwModelResult groups lists of
 * these entries.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CacheModelResult implements Parcelable {
    @SerializedName("moduleId")
    public long     moduleId;
    @SerializedName("lastUpdateTime")
    public long     lastUpdateTime;//上次更新时间



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.moduleId);
        dest.writeLong(this.lastUpdateTime);
    }

    public CacheModelResult() {
    }

    /**
     * Reads the two longs back in write order, moduleId then lastUpdateTime. Because both have the
     * same type, swapping them would silently exchange the values.
     */
    protected CacheModelResult(Parcel in) {
        this.moduleId = in.readLong();
        this.lastUpdateTime = in.readLong();
    }

    public static final Creator<CacheModelResult> CREATOR = new Creator<CacheModelResult>() {
        @Override
        public CacheModelResult createFromParcel(Parcel source) {
            return new CacheModelResult(source);
        }

        @Override
        public CacheModelResult[] newArray(int size) {
            return new CacheModelResult[size];
        }
    };
}
