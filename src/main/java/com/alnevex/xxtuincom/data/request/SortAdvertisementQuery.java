package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 获取广告位的广告条的请求参数封装类
 **************************************************************************************/

public class SortAdvertisementQuery implements Parcelable{
    /**
     * The JSON key comes from the annotation, so renaming the field does not change the request
     * body.
     */
    @SerializedName("positoinid")
    public String positoinid;

    /**
     * 上次展示的广告的排序，没有时为 -1
     */
    @SerializedName("sort")
    public int sort;

    /**
     * The no-arg constructor leaves positoinid null, which Gson omits by default. This one sets it
     * up front.
     */
    public SortAdvertisementQuery(String positoinid) {
        this.positoinid = positoinid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.positoinid);
        dest.writeInt(this.sort);
    }

    public SortAdvertisementQuery() {
    }

    protected SortAdvertisementQuery(Parcel in) {
        this.positoinid = in.readString();
        this.sort = in.readInt();
    }

    public static final Parcelable.Creator<SortAdvertisementQuery> CREATOR = new Parcelable.Creator<SortAdvertisementQuery>() {
        @Override
        public SortAdvertisementQuery createFromParcel(Parcel source) {
            return new SortAdvertisementQuery(source);
        }

        @Override
        public SortAdvertisementQuery[] newArray(int size) {
            return new SortAdvertisementQuery[size];
        }
    };
}
