/*
 * Carries the identifiers and position of a single bus as seven strings, with longitude and
 * latitude kept as text. Values come in through the seven-argument constructor, the setters or a
 * Parcel. Unlike the Gson-mapped models beside it, it has private fields behind getters and
 * setters and no JSON annotations. writeToParcel and the Parcel constructor walk the fields in
 * declaration order, and RunBusModel depends on that match when it rebuilds whole lists of these
 * objects through CREATOR.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RunBusBetweenStationModel implements Parcelable {
    private String busId;
    private String serviceId;
    private String serviceTypeId;
    private String longitude;
    private String latitude;
    private String busNum;
    private String subRoute;

    /**
     * Package-private and empty, so objects made here start with all seven fields null. Code
     * outside the package has to use the seven-argument constructor.
     */
    RunBusBetweenStationModel() {

    }

    /**
     * Stores each argument as given, with no parsing or null checks, so coordinates stay strings
     * and any format checking is left to whoever reads them.
     */
    public RunBusBetweenStationModel(String busId, String serviceId, String serviceTypeId, String longitude, String latitude, String busNum, String subRoute) {
        this.busId = busId;
        this.serviceId = serviceId;
        this.serviceTypeId = serviceTypeId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.busNum = busNum;
        this.subRoute = subRoute;
    }

    /**
     * Reads the seven strings in the same order writeToParcel writes them; a null string written
     * on one side comes back as null.
     */
    protected RunBusBetweenStationModel(Parcel in) {
        this.busId = in.readString();
        this.serviceId = in.readString();
        this.serviceTypeId = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.busNum = in.readString();
        this.subRoute = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busId);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceTypeId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.busNum);
        dest.writeString(this.subRoute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * RunBusModel passes this creator to createTypedArrayList to rebuild each element of its
     * between-station list.
     */
    public static final Creator<RunBusBetweenStationModel> CREATOR = new Creator<RunBusBetweenStationModel>() {
        @Override
        public RunBusBetweenStationModel createFromParcel(Parcel source) {
            return new RunBusBetweenStationModel(source);
        }

        @Override
        public RunBusBetweenStationModel[] newArray(int size) {
            return new RunBusBetweenStationModel[size];
        }
    };

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    /**
     * Returns the stored text unchanged; callers turn it into a number themselves.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBusNum() {
        return busNum;
    }

    public void setBusNum(String busNum) {
        this.busNum = busNum;
    }

    public String getSubRoute() {
        return subRoute;
    }

    public void setSubRoute(String subRoute) {
        this.subRoute = subRoute;
    }


}
