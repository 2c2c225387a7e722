/*
 * Holds a response whose JSON key "s" fills status and whose key "d" fills a GetBusDispatch, and
 * lets the pair be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel stores bare values with
 * no field names.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.bus.model.GetBusDispatch;
import com.google.gson.annotations.SerializedName;

public class GetBusDispatchBySubRouteIdResult implements Parcelable {
    @SerializedName("s")
    public String status;
    @SerializedName("d")
    public GetBusDispatch dispath;

    protected GetBusDispatchBySubRouteIdResult(Parcel in) {
        status = in.readString();
        // The class loader of GetBusDispatch lets the parcel rebuild the nested object that
        // writeParcelable stored together with its class name.
        dispath = in.readParcelable(GetBusDispatch.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeParcelable(dispath, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetBusDispatchBySubRouteIdResult> CREATOR = new Creator<GetBusDispatchBySubRouteIdResult>() {
        @Override
        public GetBusDispatchBySubRouteIdResult createFromParcel(Parcel in) {
            return new GetBusDispatchBySubRouteIdResult(in);
        }

        @Override
        public GetBusDispatchBySubRouteIdResult[] newArray(int size) {
            return new GetBusDispatchBySubRouteIdResult[size];
        }
    };
}
