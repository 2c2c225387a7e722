package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：停在站点上的一辆车
 */
public class RunBusInStationModel implements Parcelable {
    public String busId;
    public String busNum;

    public RunBusInStationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busId);
        dest.writeString(this.busNum);
    }

    protected RunBusInStationModel(Parcel in) {
        this.busId = in.readString();
        this.busNum = in.readString();
    }

    public static final Creator<RunBusInStationModel> CREATOR = new Creator<RunBusInStationModel>() {
        @Override
        public RunBusInStationModel createFromParcel(Parcel source) {
            return new RunBusInStationModel(source);
        }

        @Override
        public RunBusInStationModel[] newArray(int size) {
            return new RunBusInStationModel[size];
        }
    };
}
