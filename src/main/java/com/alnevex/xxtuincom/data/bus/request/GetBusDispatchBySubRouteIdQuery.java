/*
 * Carries the parameters for a vehicle dispatch request on a sub route. Gson serializes the fields
 * under the keys "subId" and "busId", and the Parcelable methods let the query be passed between
 * components.
 */
package com.alnevex.xxtuincom.data.bus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 根据子路线Id查询路线车辆动态的参数model
 */

public class GetBusDispatchBySubRouteIdQuery implements Parcelable {

    /**
     * "subId": 子路线ID
     * "busId": 车辆ID
     */
    @SerializedName("subId")
    public String subRouteId;
    @SerializedName("busId")
    public String busId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subRouteId);
        dest.writeString(this.busId);
    }

    public GetBusDispatchBySubRouteIdQuery(String subRouteId, String busId) {
        this.subRouteId = subRouteId;
        this.busId = busId;
    }

    /**
     * The no-argument form leaves both fields null so they can be assigned one by one before use.
     */
    public GetBusDispatchBySubRouteIdQuery() {
    }

    /**
     * Reads subRouteId then busId, matching the write order in writeToParcel.
     */
    protected GetBusDispatchBySubRouteIdQuery(Parcel in) {
        this.subRouteId = in.readString();
        this.busId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetBusDispatchBySubRouteIdQuery> CREATOR = new Creator<GetBusDispatchBySubRouteIdQuery>() {
        @Override
        public GetBusDispatchBySubRouteIdQuery createFromParcel(Parcel source) {
            return new GetBusDispatchBySubRouteIdQuery(source);
        }

        @Override
        public GetBusDispatchBySubRouteIdQuery[] newArray(int size) {
            return new GetBusDispatchBySubRouteIdQuery[size];
        }
    };
}
