package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能描述：车辆的调度：预计发车时间与各站时间
 */
public class GetBusDispatch implements Parcelable {
    public String forecastDepartureTime;
    public List<StationBySubRouteIdModel> stationBySubRouteIdModels;

    public GetBusDispatch() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.forecastDepartureTime);
        dest.writeTypedList(this.stationBySubRouteIdModels);
    }

    protected GetBusDispatch(Parcel in) {
        this.forecastDepartureTime = in.readString();
        this.stationBySubRouteIdModels = in.createTypedArrayList(StationBySubRouteIdModel.CREATOR);
    }

    public static final Creator<GetBusDispatch> CREATOR = new Creator<GetBusDispatch>() {
        @Override
        public GetBusDispatch createFromParcel(Parcel source) {
            return new GetBusDispatch(source);
        }

        @Override
        public GetBusDispatch[] newArray(int size) {
            return new GetBusDispatch[size];
        }
    };
}
