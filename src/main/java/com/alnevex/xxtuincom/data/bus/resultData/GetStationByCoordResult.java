/*
 * Holds two ints and three strings. They are written to a Parcel in the order i, n, la, lo, c and
 * read back in that same order by the protected constructor, which CREATOR exposes to Android.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 获取乘车点数据
 */
public class GetStationByCoordResult implements Parcelable {
    public int i;
    public String n;
    public String la;
    public String lo;
    public int c;

    protected GetStationByCoordResult(Parcel in) {
        // Each read must use the same type as its matching write. Reading i with readString
        // instead of readInt would shift every later field out of place.
        i = in.readInt();
        n = in.readString();
        la = in.readString();
        lo = in.readString();
        c = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(i);
        dest.writeString(n);
        dest.writeString(la);
        dest.writeString(lo);
        dest.writeInt(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetStationByCoordResult> CREATOR = new Parcelable.Creator<GetStationByCoordResult>() {
        @Override
        public GetStationByCoordResult createFromParcel(Parcel in) {
            return new GetStationByCoordResult(in);
        }

        @Override
        public GetStationByCoordResult[] newArray(int size) {
            return new GetStationByCoordResult[size];
        }
    };
}
