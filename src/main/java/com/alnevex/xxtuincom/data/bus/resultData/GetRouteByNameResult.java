/*
 * Carries four string fields, which are written to a Parcel in the order i, n, end, start and
 * rebuilt from it in that same order.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 通过线路名称获取线路ID
 */
public class GetRouteByNameResult implements Parcelable {
    public String i;
    public String n;
    public String end;
    public String start;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Because every field is a string,
     * swapping two lines here would not fail; it would quietly put, for example, the end value
     * into start.
     */
    protected GetRouteByNameResult(Parcel in) {
        i = in.readString();
        n = in.readString();
        end = in.readString();
        start = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(i);
        dest.writeString(n);
        dest.writeString(end);
        dest.writeString(start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetRouteByNameResult> CREATOR = new Creator<GetRouteByNameResult>() {
        @Override
        public GetRouteByNameResult createFromParcel(Parcel in) {
            return new GetRouteByNameResult(in);
        }

        @Override
        public GetRouteByNameResult[] newArray(int size) {
            return new GetRouteByNameResult[size];
        }
    };
}
