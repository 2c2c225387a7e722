package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：站点上或两站之间的一辆车
 */
public class StationBusModel implements Parcelable {
    public String busId;
    public String serviceId;
    public String serviceTypeId;
    public String longitude;
    public String latitude;
    public String carnumber;
    public String subid;

    public StationBusModel() {
    }

    public StationBusModel(String busId, String serviceId, String serviceTypeId, String longitude, String latitude, String carnumber, String subid) {
        this.busId = busId;
        this.serviceId = serviceId;
        this.serviceTypeId = serviceTypeId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.carnumber = carnumber;
        this.subid = subid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busId);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceTypeId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.carnumber);
        dest.writeString(this.subid);
    }

    protected StationBusModel(Parcel in) {
        this.busId = in.readString();
        this.serviceId = in.readString();
        this.serviceTypeId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.carnumber = in.readString();
        this.subid = in.readString();
    }

    public static final Creator<StationBusModel> CREATOR = new Creator<StationBusModel>() {
        @Override
        public StationBusModel createFromParcel(Parcel source) {
            return new StationBusModel(source);
        }

        @Override
        public StationBusModel[] newArray(int size) {
            return new StationBusModel[size];
        }
    };
}
