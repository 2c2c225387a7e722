/*
 * Wraps a list of DaqModel items under the JSON key "list" so they go out together, and passes
 * that list between Android components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.service.DaqModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOnlineQuery implements Parcelable {
    @SerializedName("list")
    public List<DaqModel> models;

    public SendOnlineQuery(List<DaqModel> models){
        this.models = models;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count followed by each DaqModel's own parcel form. A
        // null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(models);
    }

    protected SendOnlineQuery(Parcel in) {
        this.models = in.createTypedArrayList(DaqModel.CREATOR);
    }

    public static final Creator<SendOnlineQuery> CREATOR = new Creator<SendOnlineQuery>() {
        @Override
        public SendOnlineQuery createFromParcel(Parcel source) {
            return new SendOnlineQuery(source);
        }

        @Override
        public SendOnlineQuery[] newArray(int size) {
            return new SendOnlineQuery[size];
        }
    };
}
