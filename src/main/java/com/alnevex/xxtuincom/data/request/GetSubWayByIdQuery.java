/*
 * Wraps the single int lid, which Gson sends under the JSON key "lid", and lets it be passed in a
 * Parcel. The getter and setter act on the same public field that Gson and the Parcel code use.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 封装地铁站点请求参数
 *      @Description: 根据线路id获取地铁站点
 **************************************************************************************/

public class GetSubWayByIdQuery implements Parcelable {
    @SerializedName("lid")
    public int lid; //地铁线路ID

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole parcel is one int, so writing and reading cannot fall out of order; a lid that was
     * never set travels as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lid);
    }

    public GetSubWayByIdQuery() {
    }

    protected GetSubWayByIdQuery(Parcel in) {
        this.lid = in.readInt();
    }

    public static final Parcelable.Creator<GetSubWayByIdQuery> CREATOR = new Parcelable.Creator<GetSubWayByIdQuery>() {
        @Override
        public GetSubWayByIdQuery createFromParcel(Parcel source) {
            return new GetSubWayByIdQuery(source);
        }

        @Override
        public GetSubWayByIdQuery[] newArray(int size) {
            return new GetSubWayByIdQuery[size];
        }
    };
}
