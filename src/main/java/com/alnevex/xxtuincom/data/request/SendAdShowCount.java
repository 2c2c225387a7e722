package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 广告条点击请求参数
 **************************************************************************************/

public class SendAdShowCount implements Parcelable{
    /**
     * Sent under the JSON key adid. By Gson's default settings a null adid is left out of the
     * JSON.
     */
    @SerializedName("adid")
    public String adid;//广告ID

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adid);
    }

    public SendAdShowCount() {
    }

    /**
     * Reads the single string written by writeToParcel. A null adid comes back as null.
     */
    protected SendAdShowCount(Parcel in) {
        this.adid = in.readString();
    }

    public static final Parcelable.Creator<SendAdShowCount> CREATOR = new Parcelable.Creator<SendAdShowCount>() {
        @Override
        public SendAdShowCount createFromParcel(Parcel source) {
            return new SendAdShowCount(source);
        }

        @Override
        public SendAdShowCount[] newArray(int size) {
            return new SendAdShowCount[size];
        }
    };
}
