package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 功能描述：一个站点的实时车辆：到站的与开往下一站途中的
 */
public class RealTimeBusInfoModel implements Parcelable {
    public ArrayList<StationBusModel> stationBusModels;
    public ArrayList<StationBusModel> betweenStationBusModels;

    public RealTimeBusInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.stationBusModels);
        dest.writeTypedList(this.betweenStationBusModels);
    }

    protected RealTimeBusInfoModel(Parcel in) {
        this.stationBusModels = in.createTypedArrayList(StationBusModel.CREATOR);
        this.betweenStationBusModels = in.createTypedArrayList(StationBusModel.CREATOR);
    }

    public static final Creator<RealTimeBusInfoModel> CREATOR = new Creator<RealTimeBusInfoModel>() {
        @Override
        public RealTimeBusInfoModel createFromParcel(Parcel source) {
            return new RealTimeBusInfoModel(source);
        }

        @Override
        public RealTimeBusInfoModel[] newArray(int size) {
            return new RealTimeBusInfoModel[size];
        }
    };
}
