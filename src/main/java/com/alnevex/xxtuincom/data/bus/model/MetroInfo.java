package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：站点可换乘的地铁线路
 */
public class MetroInfo implements Parcelable {
    public String name;
    public String color;

    public MetroInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    protected MetroInfo(Parcel in) {
        this.name = in.readString();
        this.color = in.readString();
    }

    public static final Creator<MetroInfo> CREATOR = new Creator<MetroInfo>() {
        @Override
        public MetroInfo createFromParcel(Parcel source) {
            return new MetroInfo(source);
        }

        @Override
        public MetroInfo[] newArray(int size) {
            return new MetroInfo[size];
        }
    };
}
