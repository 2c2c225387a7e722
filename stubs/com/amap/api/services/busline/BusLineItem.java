// Stand-in for AMap's com.amap.api.services.busline.BusLineItem: one line in one direction (its
// name reads "B1路(first stop--last stop)"), with its stops and shape, kept as given.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem implements Parcelable {
    private String busLineId;
    private String busLineName;
    private String busLineType;
    private List<BusStationItem> busStations;
    private List<LatLonPoint> directionsCoordinates;

    public BusLineItem(String busLineId, String busLineName, String busLineType, List<BusStationItem> busStations) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.busLineType = busLineType;
        this.busStations = busStations;
        directionsCoordinates = new ArrayList<LatLonPoint>();
        for (BusStationItem station : busStations) {
            directionsCoordinates.add(station.getLatLonPoint());
        }
    }

    protected BusLineItem(Parcel in) {
        busLineId = in.readString();
        busLineName = in.readString();
        busLineType = in.readString();
        busStations = in.createTypedArrayList(BusStationItem.CREATOR);
        directionsCoordinates = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public String getOriginatingStation() {
        return busStations.isEmpty() ? "" : busStations.get(0).getBusStationName();
    }

    public String getTerminalStation() {
        return busStations.isEmpty() ? "" : busStations.get(busStations.size() - 1).getBusStationName();
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }

    @Override
    public String toString() {
        return busLineName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineId);
        dest.writeString(busLineName);
        dest.writeString(busLineType);
        dest.writeTypedList(busStations);
        dest.writeTypedList(directionsCoordinates);
    }

    public static final Creator<BusLineItem> CREATOR = new Creator<BusLineItem>() {
        @Override
        public BusLineItem createFromParcel(Parcel in) {
            return new BusLineItem(in);
        }

        @Override
        public BusLineItem[] newArray(int size) {
            return new BusLineItem[size];
        }
    };
}
