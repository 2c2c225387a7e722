/*
 * Bundles all subway page data so it can pass through a Parcel: line details by key, row lists by
 * key, title entries, nearby stations and a line count. Each map is flattened as a size followed
 * by key/value pairs, and the Parcel constructor rebuilds everything in the same order
 * writeToParcel uses.
 */
package com.alnevex.xxtuincom.ui.subway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusLineItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁所有线路model
 */

public class SubWayModel implements Parcelable {
    public Map<String, BusLineItem> subwayMap;
    public Map<String, List<SubWayItemModel>> subwayAdapter;
    public List<SubWayTitleModel> subwayTitleList;
    public List<SubWayNearStationModel> subWayNearStationModels;
    public int line_number;

    public SubWayModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subwayMap and subwayAdapter must both be non-null here, because their sizes are written
        // first. Each count tells the reader how many key/value pairs follow.
        dest.writeInt(this.subwayMap.size());
        for (Map.Entry<String, BusLineItem> entry : this.subwayMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(this.subwayAdapter.size());
        for (Map.Entry<String, List<SubWayItemModel>> entry : this.subwayAdapter.entrySet()) {
            dest.writeString(entry.getKey());
            // Each list is written as a typed list so the reader can rebuild it with
            // SubWayItemModel.CREATOR.
            dest.writeTypedList(entry.getValue());
        }
        dest.writeTypedList(this.subwayTitleList);
        dest.writeTypedList(this.subWayNearStationModels);
        dest.writeInt(this.line_number);
    }

    protected SubWayModel(Parcel in) {
        int subwayMapSize = in.readInt();
        // The map is sized from the count just read. With a count of 0 the loop is skipped and the
        // map stays empty.
        this.subwayMap = new HashMap<String, BusLineItem>(subwayMapSize);
        for (int i = 0; i < subwayMapSize; i++) {
            String key = in.readString();
            BusLineItem value = in.readParcelable(com.amap.api.services.busline.BusLineItem.class.getClassLoader());
            this.subwayMap.put(key, value);
        }
        int subwayAdapterSize = in.readInt();
        this.subwayAdapter = new HashMap<String, List<SubWayItemModel>>(subwayAdapterSize);
        for (int i = 0; i < subwayAdapterSize; i++) {
            String key = in.readString();
            // Reads the list that writeTypedList wrote for this key, so pairs must be consumed in
            // the same key-then-list order.
            List<SubWayItemModel> value = in.createTypedArrayList(SubWayItemModel.CREATOR);
            this.subwayAdapter.put(key, value);
        }
        this.subwayTitleList = in.createTypedArrayList(SubWayTitleModel.CREATOR);
        this.subWayNearStationModels = in.createTypedArrayList(SubWayNearStationModel.CREATOR);
        this.line_number = in.readInt();
    }

    public static final Parcelable.Creator<SubWayModel> CREATOR = new Parcelable.Creator<SubWayModel>() {
        @Override
        public SubWayModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        public SubWayModel createModel(Parcel parcel) {
            return new SubWayModel(parcel);
        }

        @Override
        public SubWayModel[] newArray(int size) {
            return newModelArray(size);
        }

        public SubWayModel[] newModelArray(int size) {
            return new SubWayModel[size];
        }
    };
}
