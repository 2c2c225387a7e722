/*
 * Holds one row of the all-routes list: a route's id, name, start and end station names and
 * direction, all as strings. bulidAllRouteList maps each server result to one model, in the
 * server's order. The class is Parcelable. writeToParcel and the Parcel constructor both use the
 * field order id, name, start_name, end_name, direction.
 */
package com.alnevex.xxtuincom.ui.water;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.response.GetAllWaterBusRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 所有航线中航线字段
 */

public class AllRouteItemModel implements Parcelable {
    public String id;       //航线id
    public String name;     //航线名称
    public String start_name;   //开始站名
    public String end_name;     //结束站名
    public String direction;    //航线方向

    /**
     * Description 构建所有航线列表
     *
     * @param data   所有航线数据列表
     */
    public static ArrayList<AllRouteItemModel> bulidAllRouteList(List<GetAllWaterBusRouteResult> data) {
        ArrayList<AllRouteItemModel> list = new ArrayList<>();
        // Null or empty input returns a new empty list, never null.
        if (data == null || data.size() == 0) {
            return list;
        }
        // Each result gets exactly one model, copied field by field. Results that share a routeId,
        // such as two directions of one route, stay as separate rows.
        for (GetAllWaterBusRouteResult item : data) {
            AllRouteItemModel model = new AllRouteItemModel();
            model.name = item.routeName;
            model.id = item.routeId;
            model.start_name = item.start_name;
            model.end_name=item.end_name;
            model.direction = item.direction;
            list.add(model);
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(start_name);
        parcel.writeString(end_name);
        parcel.writeString(direction);
    }

    public AllRouteItemModel() {
    }

    protected AllRouteItemModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        start_name = in.readString();
        // Reads the fields in the same order writeToParcel wrote them; reordering either method
        // alone would put values in the wrong fields.
        end_name=in.readString();
        direction = in.readString();
    }

    public static final Creator<AllRouteItemModel> CREATOR = new Creator<AllRouteItemModel>() {
        @Override
        public AllRouteItemModel createFromParcel(Parcel in) {
            // Called by Android to rebuild a model that was passed through an Intent or Bundle.
            return new AllRouteItemModel(in);
        }

        @Override
        public AllRouteItemModel[] newArray(int size) {
            return new AllRouteItemModel[size];
        }
    };
}
