/*
 * Carries the ships reported for one route and direction as Gson parses them from the bl and bbl
 * keys, and makes the result Parcelable. The ships are split into those with a running position
 * and those without. The two lists are written and read back in the same order, each through
 * ShipModel.CREATOR.
 */
package com.alnevex.xxtuincom.data.waterbus.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.waterbus.model.ShipModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetByRouteAndDirectionResult implements Parcelable {
    ///有运行位置信息的船舶列表
    @SerializedName("bl")
    public List<ShipModel> stationlist;
    ///没有运行位置信息的船舶列表
    @SerializedName("bbl")
    public List<ShipModel> passlist;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, so createTypedArrayList reads it back as null and
        // null stays distinct from an empty list.
        dest.writeTypedList(this.stationlist);
        dest.writeTypedList(this.passlist);
    }

    public GetByRouteAndDirectionResult() {
    }

    protected GetByRouteAndDirectionResult(Parcel in) {
        this.stationlist = in.createTypedArrayList(ShipModel.CREATOR);
        this.passlist = in.createTypedArrayList(ShipModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetByRouteAndDirectionResult> CREATOR = new Parcelable.Creator<GetByRouteAndDirectionResult>() {
        @Override
        public GetByRouteAndDirectionResult createFromParcel(Parcel source) {
            return new GetByRouteAndDirectionResult(source);
        }

        @Override
        public GetByRouteAndDirectionResult[] newArray(int size) {
            return new GetByRouteAndDirectionResult[size];
        }
    };
}
