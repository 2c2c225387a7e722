/*
 * Query holding one station identifier, sent under the JSON key stationNameId even though the
 * field is named statio_id; it is Parcelable with a single string written and read.
 */
package com.alnevex.xxtuincom.data.waterbus.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetPassRouteByIdQuery implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With only one field there is no order to keep, but a second field must be written here
        // and read in the constructor at the same position.
        dest.writeString(this.statio_id);
    }

    public GetPassRouteByIdQuery() {
    }

    protected GetPassRouteByIdQuery(Parcel in) {
        this.statio_id = in.readString();
    }

    public static final Parcelable.Creator<GetPassRouteByIdQuery> CREATOR = new Parcelable.Creator<GetPassRouteByIdQuery>() {
        @Override
        public GetPassRouteByIdQuery createFromParcel(Parcel source) {
            return new GetPassRouteByIdQuery(source);
        }

        @Override
        public GetPassRouteByIdQuery[] newArray(int size) {
            return new GetPassRouteByIdQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 水巴站点编号
     */
    @SerializedName("stationNameId")
    public String statio_id;
}
