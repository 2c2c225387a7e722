/*
 * Holds one int id that Gson reads from the JSON key "cid", not "id", and passes it between
 * Android components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddStationCollectionResult implements Parcelable {
    /**
     * The field name and the JSON key differ. Renaming the field leaves parsing intact, but
     * changing the annotation value stops "cid" from filling it.
     */
    @SerializedName("cid")
    public int id;

    public AddStationCollectionResult(int id){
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
     * Restores id from the single int written by writeToParcel.
     */
    protected AddStationCollectionResult(Parcel in) {
        this.id = in.readInt();
    }

    public static final Creator<AddStationCollectionResult> CREATOR = new Creator<AddStationCollectionResult>() {
        @Override
        public AddStationCollectionResult createFromParcel(Parcel source) {
            return new AddStationCollectionResult(source);
        }

        @Override
        public AddStationCollectionResult[] newArray(int size) {
            return new AddStationCollectionResult[size];
        }
    };
}
