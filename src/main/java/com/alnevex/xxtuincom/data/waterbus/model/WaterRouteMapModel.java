/*
 * Reshapes route map results into a small Parcelable form. bulidWaterMapList copies each result's
 * station name, station id, iss and coordinates into sn, sid, iss, lat and lng, and the resulting
 * list can then be passed between components, with writeToParcel and the Parcel constructor
 * sharing one field order.
 */
package com.alnevex.xxtuincom.data.waterbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.response.GetMapByRouteIdResult;

import java.util.ArrayList;
import java.util.List;

public class WaterRouteMapModel implements Parcelable {

    public String sn;
    public String sid;
    public String iss;
    public String lng;
    public String lat;

    /**
     * Returns a new list with one model per input entry, in input order; a null or empty input
     * gives an empty list, never null. For a two-station route the result holds two models whose
     * lat and lng come from latitude and longitude.
     */
    public static List<WaterRouteMapModel> bulidWaterMapList(List<GetMapByRouteIdResult> oldList) {
        List<WaterRouteMapModel> tempList = new ArrayList<WaterRouteMapModel>();
        if (oldList != null && oldList.size() != 0) {
            for (GetMapByRouteIdResult result : oldList) {
                WaterRouteMapModel model = new WaterRouteMapModel();
                model.sn = result.stationName;
                model.sid = result.stationId;
                model.iss = result.iss;
                model.lat = result.latitude;
                model.lng = result.longitude;
                tempList.add(model);
            }
        }
        return tempList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // lng is written before lat, and the constructor reads them in that same order.
        dest.writeString(this.sn);
        dest.writeString(this.sid);
        dest.writeString(this.iss);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }

    public WaterRouteMapModel() {
    }

    protected WaterRouteMapModel(Parcel in) {
        this.sn = in.readString();
        this.sid = in.readString();
        this.iss = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    public static final Parcelable.Creator<WaterRouteMapModel> CREATOR = new Parcelable.Creator<WaterRouteMapModel>() {
        @Override
        public WaterRouteMapModel createFromParcel(Parcel source) {
            return new WaterRouteMapModel(source);
        }

        @Override
        public WaterRouteMapModel[] newArray(int size) {
            return new WaterRouteMapModel[size];
        }
    };
}
