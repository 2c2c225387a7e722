/*
 * Pairs an int uid with a string uuid and passes them between Android components as a Parcelable.
 * Both start at their Java defaults, 0 and null, until they are set on the public fields.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述： 用户收藏同步接口
 */
public class UserCollectTransferQuery implements Parcelable {
    public int uid;

    public String uuid;

    public UserCollectTransferQuery(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.uuid);
    }

    /**
     * Reads the int before the string, matching writeToParcel. Swapping the order would misread
     * the parcel.
     */
    protected UserCollectTransferQuery(Parcel in) {
        this.uid = in.readInt();
        this.uuid = in.readString();
    }

    public static final Creator<UserCollectTransferQuery> CREATOR = new Creator<UserCollectTransferQuery>() {
        @Override
        public UserCollectTransferQuery createFromParcel(Parcel source) {
            return new UserCollectTransferQuery(source);
        }

        @Override
        public UserCollectTransferQuery[] newArray(int size) {
            return new UserCollectTransferQuery[size];
        }
    };
}
