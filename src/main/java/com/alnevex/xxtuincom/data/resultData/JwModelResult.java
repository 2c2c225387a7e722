/*
 * Groups four lists of CacheModelResult entries, read from the JSON keys allModuleKey,
 * driverModuleKey, passengerModuleKey and touristModuleKey, and passes them between Android
 * components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JwModelResult implements Parcelable {
    @SerializedName("allModuleKey")
    public List<CacheModelResult> allModuleKey;
    @SerializedName("driverModuleKey")
    public List<CacheModelResult> driverModuleKey;
    @SerializedName("passengerModuleKey")
    public List<CacheModelResult> passengerModuleKey;
    @SerializedName("touristModuleKey")
    public List<CacheModelResult> touristModuleKey;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four lists share one element type, so only their position in the parcel tells them
        // apart. The write order (all, driver, passenger, tourist) must match the read order in
        // the constructor, or lists would land in the wrong fields without any error.
        dest.writeTypedList(allModuleKey);
        dest.writeTypedList(driverModuleKey);
        dest.writeTypedList(passengerModuleKey);
        dest.writeTypedList(touristModuleKey);
    }

    public JwModelResult() {
    }

    /**
     * Each list is rebuilt with CacheModelResult.CREATOR, and a list that was null when written
     * comes back as null.
     */
    protected JwModelResult(Parcel in) {
        this.allModuleKey = in.createTypedArrayList(CacheModelResult.CREATOR);
        this.driverModuleKey = in.createTypedArrayList(CacheModelResult.CREATOR);
        this.passengerModuleKey = in.createTypedArrayList(CacheModelResult.CREATOR);
        this.touristModuleKey = in.createTypedArrayList(CacheModelResult.CREATOR);
    }

    public static final Creator<JwModelResult> CREATOR = new Creator<JwModelResult>() {
        @Override
        public JwModelResult createFromParcel(Parcel source) {
            return new JwModelResult(source);
        }

        @Override
        public JwModelResult[] newArray(int size) {
            return new JwModelResult[size];
        }
    };
}
