/*
 * Holds a version name plus three ints, versioncode, versiontype and devtype, with devtype
 * starting at 0. It passes them between Android components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 介绍：版本更新请求
 */
public class UpdateAppQuery implements Parcelable {

    public String    versionname;
    public int       versioncode;
    public int       versiontype;
    public int       devtype = 0;

    public UpdateAppQuery() {
    }

    /**
     * Reads a string and then three ints, in the order writeToParcel writes them. devtype is
     * overwritten from the parcel, so its default of 0 applies only to objects built with the
     * empty constructor.
     */
    protected UpdateAppQuery(Parcel in) {
        this.versionname  = in.readString();
        this.versioncode  = in.readInt();
        this.versiontype  = in.readInt();
        this.devtype      = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionname);
        dest.writeInt(this.versioncode);
        dest.writeInt(this.versiontype);
        dest.writeInt(this.devtype);
    }

    public static final Creator<UpdateAppQuery> CREATOR = new Creator<UpdateAppQuery>() {
        @Override
        public UpdateAppQuery createFromParcel(Parcel source) {
            return new UpdateAppQuery(source);
        }

        @Override
        public UpdateAppQuery[] newArray(int size) {
            return new UpdateAppQuery[size];
        }
    };
}
