/*
 * Pairs a station id from JSON key "id" with a list of StationNumAndTimeAndBusNumModel entries
 * from key "list". Both pass through a Parcel as a string followed by a typed list. The public
 * constructor keeps the given list reference, so later changes to that list show up in this
 * object.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.bus.model.StationNumAndTimeAndBusNumModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTimeByStationIdResult implements Parcelable {

    @SerializedName("id")
    public String stationId;
    @SerializedName("list")
    public List<StationNumAndTimeAndBusNumModel> stationNumAndTimeAndBusNumModels;

    public GetTimeByStationIdResult(String stationId, List<StationNumAndTimeAndBusNumModel> stationNumAndTimeAndBusNumModels) {
        super();
        this.stationId = stationId;
        this.stationNumAndTimeAndBusNumModels = stationNumAndTimeAndBusNumModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationId);
        // A null list is written as a count of -1, and createTypedArrayList turns that back into
        // null, so null survives the round trip. An empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.stationNumAndTimeAndBusNumModels);
    }

    protected GetTimeByStationIdResult(Parcel in) {
        this.stationId = in.readString();
        this.stationNumAndTimeAndBusNumModels = in.createTypedArrayList(StationNumAndTimeAndBusNumModel.CREATOR);
    }

    public static final Creator<GetTimeByStationIdResult> CREATOR = new Creator<GetTimeByStationIdResult>() {
        @Override
        public GetTimeByStationIdResult createFromParcel(Parcel source) {
            return new GetTimeByStationIdResult(source);
        }

        @Override
        public GetTimeByStationIdResult[] newArray(int size) {
            return new GetTimeByStationIdResult[size];
        }
    };
}
