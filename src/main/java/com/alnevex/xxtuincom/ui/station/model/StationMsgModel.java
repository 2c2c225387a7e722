/*
 * Builds per-route rows for a station in two steps and lets them travel through a Parcel. The
 * first builder turns the route-by-station result into new models with -2 in both arrival fields.
 * The second builder writes forecast stop counts and times into those same objects by index.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.alnevex.xxtuincom.ui.station.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alnevex.xxtuincom.data.bus.model.LeastStationNumModel;
import com.alnevex.xxtuincom.data.bus.model.StationByStationNameIdModel;
import com.alnevex.xxtuincom.data.bus.resultData.GetStationByStationNameIdResult;

import java.util.ArrayList;
import java.util.List;

public class StationMsgModel implements Parcelable {
    public String route_name;//路线名称
    public String route_id;//线路
    public String direction;//方向
    public String direction_name;//方向名称
    public int remain_time;//剩余时间，初始为-2
    public int remain_station;//剩余站点，初始为-2
    /**
     * Neither builder sets this, so built models carry 0.
     */
    public int is_collect;//是否收藏
    public String start_station;//起始站
    public String end_station;//结束站

    /**
     * Returns an empty list, not null, when result is null or holds no stations.
     */
    public static List<StationMsgModel> buildStationMsgModel(GetStationByStationNameIdResult result) {
        List<StationMsgModel> modelList = new ArrayList<>();
        if (result != null && result.stationModels.size() > 0) {
            List<StationByStationNameIdModel> stationModels = result.stationModels;
            for (StationByStationNameIdModel stationNum : stationModels) {
                StationMsgModel model = new StationMsgModel();
                model.route_name = stationNum.routeName;
                model.route_id = stationNum.routeId;
                model.direction_name = stationNum.directionName;
                // Splits the direction name on hyphens: "A-B" gives start A and end B. A name
                // without a hyphen becomes the start with an empty end, an empty name gives both
                // empty, and parts after the second are dropped.
                String[] split = TextUtils.split(stationNum.directionName, "-");
                model.start_station = split.length > 0 ? split[0] : "";
                model.end_station = split.length > 1 ? split[1] : "";
                model.direction = stationNum.direction;
                model.remain_station = -2;
                model.remain_time = -2;
                modelList.add(model);
            }
        }
        return modelList;
    }

    /**
     * Changes and returns the same list instead of a copy, giving the i-th forecast to the i-th
     * model. For example, two routes and two forecasts pair by position, while two routes and
     * three forecasts return null and change nothing.
     */
    public static List<StationMsgModel> buildStationMsgModel(List<StationMsgModel> modelList, List<LeastStationNumModel> leastStationNumList) {
        if (modelList == null || leastStationNumList == null || modelList.size() != leastStationNumList.size()) {
            return null;
        }
        for (int i = 0; i < modelList.size(); i++) {
            StationMsgModel model = modelList.get(i);
            LeastStationNumModel leastStationNumModel = leastStationNumList.get(i);
            model.remain_station = leastStationNumModel.stationNum;
            model.remain_time = leastStationNumModel.time;
        }
        return modelList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this write order must match the read order in
     * the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.route_name);
        parcel.writeString(this.route_id);
        parcel.writeString(this.direction);
        parcel.writeString(this.direction_name);
        parcel.writeInt(this.remain_time);
        parcel.writeInt(this.remain_station);
        parcel.writeInt(this.is_collect);
        parcel.writeString(this.start_station);
        parcel.writeString(this.end_station);
    }

    /**
     * Android looks up this static CREATOR field to rebuild models and arrays from a Parcel.
     */
    public static final Creator<StationMsgModel> CREATOR = new Creator<StationMsgModel>() {
        @Override
        public StationMsgModel createFromParcel(Parcel parcel) {
            return new StationMsgModel(parcel);
        }

        @Override
        public StationMsgModel[] newArray(int i) {
            return new StationMsgModel[i];
        }
    };

    public StationMsgModel() {
    }

    /**
     * Reads in the order writeToParcel writes; swapping any two reads on one side shifts every
     * later value into the wrong field.
     */
    protected StationMsgModel(Parcel parcel) {
        this.route_name = parcel.readString();
        this.route_id = parcel.readString();
        this.direction = parcel.readString();
        this.direction_name = parcel.readString();
        this.remain_time = parcel.readInt();
        this.remain_station = parcel.readInt();
        this.is_collect = parcel.readInt();
        this.start_station = parcel.readString();
        this.end_station = parcel.readString();
    }

    public static Creator<StationMsgModel> getCREATOR() {
        return CREATOR;
    }
}
