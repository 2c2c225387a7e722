package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：客运站
 */
public class SearchGdKeYunModel implements Parcelable {
    public String id;
    public String name;
    public String address;
    public double latitude;
    public double longitude;

    public SearchGdKeYunModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected SearchGdKeYunModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<SearchGdKeYunModel> CREATOR = new Creator<SearchGdKeYunModel>() {
        @Override
        public SearchGdKeYunModel createFromParcel(Parcel source) {
            return new SearchGdKeYunModel(source);
        }

        @Override
        public SearchGdKeYunModel[] newArray(int size) {
            return new SearchGdKeYunModel[size];
        }
    };
}
