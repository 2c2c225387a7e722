/*
 * Flattens per-result ship lists into one list of map markers, each holding a ship id and its
 * latitude and longitude as unparsed strings. bulidWaterMapList walks the results in order. For
 * each one it adds the ships in passlist and then those in stationlist, giving the shape
 * RouteDetailModel keeps in ship_list. Parcelable support lets the markers be passed along with
 * other route data.
 */
package com.alnevex.xxtuincom.ui.water.routedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.model.ShipModel;
import com.alnevex.xxtuincom.data.waterbus.response.GetByRouteAndDirectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 客船模型
 */
public class WaterShipMapModel implements Parcelable {

    public String lng;
    public String lat;
    public String id;

    /**
     * Null or empty input returns an empty list. Within each result, moving ships come before
     * stopped ones.
     */
    public static List<WaterShipMapModel> bulidWaterMapList(List<GetByRouteAndDirectionResult> resultList) {
        List<WaterShipMapModel> waterList = new ArrayList<>();
        if (resultList == null || resultList.size() == 0) {
            return waterList;
        }

        WaterShipMapModel waterInfo;
        int index;
        for (GetByRouteAndDirectionResult result : resultList) {
            List<ShipModel> passlist = result.passlist;
            //行驶中
            if (passlist == null) {
                return waterList;
            }

            for (index = 0; index < passlist.size(); index ++) {
                ShipModel shipInfo = passlist.get(index);
                waterInfo = new WaterShipMapModel();
                waterInfo.id = shipInfo.ship_id;
                waterInfo.lat = shipInfo.ship_lat;
                waterInfo.lng = shipInfo.ship_lon;
                waterList.add(waterInfo);
            }

            //停留
            List<ShipModel> stationlist = result.stationlist;
            // A null stationlist likewise returns at once, after this result's moving ships have
            // already been added.
            if (stationlist == null) {
                return waterList;
            }
            for (index = 0; index < stationlist.size(); index ++) {
                ShipModel shipInfo = stationlist.get(index);
                waterInfo = new WaterShipMapModel();
                waterInfo.id = shipInfo.ship_id;
                waterInfo.lat = shipInfo.ship_lat;
                waterInfo.lng = shipInfo.ship_lon;
                waterList.add(waterInfo);
            }
        }

        return waterList;
    }

    public static final Parcelable.Creator<WaterShipMapModel> CREATOR = new Parcelable.Creator<WaterShipMapModel>() {
        @Override
        public WaterShipMapModel createFromParcel(Parcel source) {
            return new WaterShipMapModel(source);
        }

        @Override
        public WaterShipMapModel[] newArray(int size) {
            return new WaterShipMapModel[size];
        }
    };

    public WaterShipMapModel() {
    }

    /**
     * Fields are read in the order id, lng, lat to match writeToParcel. This differs from the
     * declaration order, so follow the write method when changing either.
     */
    protected WaterShipMapModel(Parcel in) {
        this.id = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
    }
}
