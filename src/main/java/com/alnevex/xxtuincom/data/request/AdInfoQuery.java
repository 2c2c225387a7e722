package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 获取广告位的广告条的请求参数封装类
 **************************************************************************************/

public class AdInfoQuery implements Parcelable{
    /**
     * The JSON key comes from the annotation, so renaming the field does not change the request
     * body.
     */
    @SerializedName("positoinid")
    public String positoinid;

    /**
     * The no-arg constructor leaves positoinid null, which Gson omits by default. This one sets it
     * up front.
     */
    public AdInfoQuery(String positoinid) {
        this.positoinid = positoinid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.positoinid);
    }

    public AdInfoQuery() {
    }

    protected AdInfoQuery(Parcel in) {
        this.positoinid = in.readString();
    }

    public static final Parcelable.Creator<AdInfoQuery> CREATOR = new Parcelable.Creator<AdInfoQuery>() {
        @Override
        public AdInfoQuery createFromParcel(Parcel source) {
            return new AdInfoQuery(source);
        }

        @Override
        public AdInfoQuery[] newArray(int size) {
            return new AdInfoQuery[size];
        }
    };
}
