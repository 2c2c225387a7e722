/*
 * Holds the parameters of a request to cancel a saved entry, and can be sent through a Parcel.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 取消收藏请求
 **************************************************************************************/

public class CancelCollectionQuery implements Parcelable {
    @SerializedName("uid")
    public Integer uid;
    /**
     * id is a primitive, so an id that was never set is sent and parcelled as 0.
     */
    @SerializedName("id")
    public  int id;
    /**
     * uuid has no SerializedName annotation, so Gson uses the field name uuid itself as the JSON
     * key.
     */
    public String uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid may be null when no user is logged in
        dest.writeValue(this.uid);
        dest.writeInt(this.id);
        dest.writeString(this.uuid);
    }

    public CancelCollectionQuery() {
    }

    /**
     * Mirrors writeToParcel: the boxed uid comes back through readValue and a cast, so a null uid
     * stays null, and the int id and the uuid string follow in that order.
     */
    protected CancelCollectionQuery(Parcel in) {
        this.uid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readInt();
        this.uuid = in.readString();
    }

    public static final Parcelable.Creator<CancelCollectionQuery> CREATOR = new Parcelable.Creator<CancelCollectionQuery>() {
        @Override
        public CancelCollectionQuery createFromParcel(Parcel source) {
            return new CancelCollectionQuery(source);
        }

        @Override
        public CancelCollectionQuery[] newArray(int size) {
            return new CancelCollectionQuery[size];
        }
    };
}
