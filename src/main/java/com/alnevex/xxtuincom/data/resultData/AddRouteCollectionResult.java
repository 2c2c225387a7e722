/*
 * Holds the single int id that Gson fills from the JSON key "id", and can be passed between
 * Android components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddRouteCollectionResult implements Parcelable {
    @SerializedName("id")
    public int id;

    /**
     * Lets code build a result with a known id directly, without parsing JSON.
     */
    public AddRouteCollectionResult(int id){
        this.id = id;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }

    /**
     * Restores id from the one int that writeToParcel wrote, so the value survives a parcel round
     * trip unchanged.
     */
    protected AddRouteCollectionResult(Parcel in) {
        this.id = in.readInt();
    }

    public static final Creator<AddRouteCollectionResult> CREATOR = new Creator<AddRouteCollectionResult>() {
        @Override
        public AddRouteCollectionResult createFromParcel(Parcel source) {
            return new AddRouteCollectionResult(source);
        }

        @Override
        public AddRouteCollectionResult[] newArray(int size) {
            return new AddRouteCollectionResult[size];
        }
    };
}
