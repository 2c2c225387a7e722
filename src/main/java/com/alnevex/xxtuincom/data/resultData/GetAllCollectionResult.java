/*
 * Bundles two lists read from the JSON keys "lrs" and "lss": one of RouteCollectionModel items and
 * one of StationCollectionModel items. It passes both lists between Android components as a
 * Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.model.RouteCollectionModel;
import com.alnevex.xxtuincom.data.model.StationCollectionModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllCollectionResult implements Parcelable {
    @SerializedName("lrs")
    public List<RouteCollectionModel>       lrs; //线路收藏

    @SerializedName("lss")
    public List<StationCollectionModel>     lss;//站点收藏


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The route list goes first and the station list second. The parcel constructor must read
        // them in that same order, because each list is rebuilt with its own element CREATOR.
        dest.writeTypedList(lrs);
        dest.writeTypedList(lss);
    }

    protected GetAllCollectionResult(Parcel in) {
        this.lrs = in.createTypedArrayList(RouteCollectionModel.CREATOR);
        this.lss = in.createTypedArrayList(StationCollectionModel.CREATOR);
    }

    public static final Creator<GetAllCollectionResult> CREATOR = new Creator<GetAllCollectionResult>() {
        @Override
        public GetAllCollectionResult createFromParcel(Parcel source) {
            return new GetAllCollectionResult(source);
        }

        @Override
        public GetAllCollectionResult[] newArray(int size) {
            return new GetAllCollectionResult[size];
        }
    };
}
