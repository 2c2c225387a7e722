/*
 * Wraps the single int sid for a request, and lets it move between components in a Parcel.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 根据站点id获取地铁线路请求类
 **************************************************************************************/

public class GetSubWayLineByIdQuery implements Parcelable {
    /**
     * There is no SerializedName annotation, so a Gson body uses the key sid, and an sid that was
     * never set is 0.
     */
    public int sid;

    public GetSubWayLineByIdQuery() {
    }

    /**
     * Reads back the single int that writeToParcel below writes.
     */
    protected GetSubWayLineByIdQuery(Parcel in) {
        this.sid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetSubWayLineByIdQuery> CREATOR = new Creator<GetSubWayLineByIdQuery>() {
        @Override
        public GetSubWayLineByIdQuery createFromParcel(Parcel source) {
            return new GetSubWayLineByIdQuery(source);
        }

        @Override
        public GetSubWayLineByIdQuery[] newArray(int size) {
            return new GetSubWayLineByIdQuery[size];
        }
    };
}
