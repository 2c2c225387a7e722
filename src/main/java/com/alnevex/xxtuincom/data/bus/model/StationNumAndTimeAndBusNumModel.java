package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：开往所选站点的车辆：车牌、还有几站（-1 未发车，0 已进站）、几分钟、拥挤程度
 */
public class StationNumAndTimeAndBusNumModel implements Parcelable {
    public String busNumber;
    public int count;
    public int time;
    public int crowdLevel;

    public StationNumAndTimeAndBusNumModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busNumber);
        dest.writeInt(this.count);
        dest.writeInt(this.time);
        dest.writeInt(this.crowdLevel);
    }

    protected StationNumAndTimeAndBusNumModel(Parcel in) {
        this.busNumber = in.readString();
        this.count = in.readInt();
        this.time = in.readInt();
        this.crowdLevel = in.readInt();
    }

    public String getBusNumber() {
        return busNumber;
    }

    public int getCount() {
        return count;
    }

    public int getTime() {
        return time;
    }

    public int getCrowdLevel() {
        return crowdLevel;
    }

    public static final Creator<StationNumAndTimeAndBusNumModel> CREATOR = new Creator<StationNumAndTimeAndBusNumModel>() {
        @Override
        public StationNumAndTimeAndBusNumModel createFromParcel(Parcel source) {
            return new StationNumAndTimeAndBusNumModel(source);
        }

        @Override
        public StationNumAndTimeAndBusNumModel[] newArray(int size) {
            return new StationNumAndTimeAndBusNumModel[size];
        }
    };
}
