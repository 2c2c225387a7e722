/*
 * Bundles a RouteBaseModel, a list of RealTimeBusInfoModel entries, a list of integers and a list
 * of TimePlanModel entries, filled from JSON keys "rb", "runb", "rbl" and "tp". An instance is
 * either built through the public constructor or restored from a Parcel through CREATOR. The
 * fields go through the Parcel in a fixed order: the base model, then the typed bus list, then the
 * two generic lists.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.bus.model.RealTimeBusInfoModel;
import com.alnevex.xxtuincom.data.bus.model.RouteBaseModel;
import com.alnevex.xxtuincom.data.bus.model.TimePlanModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRouteByRouteIdAndDirectionResult implements Parcelable {
    @SerializedName("rb")
    public RouteBaseModel routeBaseModels;
    @SerializedName("runb")
    public List<RealTimeBusInfoModel> realTimeBusInfoModels;
    @SerializedName("rbl")
    public List<Integer> routeCongestions;
    @SerializedName("tp")
    public List<TimePlanModel> timePlan;

    /**
     * Stores the given references directly, so a null argument stays null in its field.
     */
    public GetRouteByRouteIdAndDirectionResult(RouteBaseModel routeBaseModels, List<RealTimeBusInfoModel> realTimeBusInfoModels, List<Integer> routeCongestions, List<TimePlanModel> timePlan) {
        super();
        this.routeBaseModels = routeBaseModels;
        this.realTimeBusInfoModels = realTimeBusInfoModels;
        this.routeCongestions = routeCongestions;
        this.timePlan = timePlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.routeBaseModels, flags);
        // writeTypedList stores each element without its class name, so the reader must supply
        // RealTimeBusInfoModel.CREATOR, as the Parcel constructor does.
        dest.writeTypedList(this.realTimeBusInfoModels);
        dest.writeList(this.routeCongestions);
        dest.writeList(this.timePlan);
    }

    protected GetRouteByRouteIdAndDirectionResult(Parcel in) {
        this.routeBaseModels = in.readParcelable(RouteBaseModel.class.getClassLoader());
        this.realTimeBusInfoModels = in.createTypedArrayList(RealTimeBusInfoModel.CREATOR);
        // readList fills an existing list instead of returning a new one, so an empty ArrayList is
        // created first. The Integer and TimePlanModel class loaders let each element written by
        // writeList be rebuilt as its stored type.
        this.routeCongestions = new ArrayList<>();
        in.readList(this.routeCongestions, Integer.class.getClassLoader());
        this.timePlan = new ArrayList<>();
        in.readList(this.timePlan, TimePlanModel.class.getClassLoader());
    }

    public static final Creator<GetRouteByRouteIdAndDirectionResult> CREATOR = new Creator<GetRouteByRouteIdAndDirectionResult>() {
        @Override
        public GetRouteByRouteIdAndDirectionResult createFromParcel(Parcel source) {
            return new GetRouteByRouteIdAndDirectionResult(source);
        }

        @Override
        public GetRouteByRouteIdAndDirectionResult[] newArray(int size) {
            return new GetRouteByRouteIdAndDirectionResult[size];
        }
    };
}
