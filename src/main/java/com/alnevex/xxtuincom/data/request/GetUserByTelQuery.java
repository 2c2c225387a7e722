/*
 * Wraps the single tel string for a user-lookup request, and supports Parcel transfer.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 获取用户根据TEL,查询请求类
 **************************************************************************************/

public class GetUserByTelQuery implements Parcelable {

    /**
     * tel has no SerializedName annotation, so Gson uses tel as the JSON key; a null tel is
     * written and read back as null by writeString and readString.
     */
    public String tel;

    public GetUserByTelQuery() {
    }

    protected GetUserByTelQuery(Parcel in) {
        this.tel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the object from a Parcel, and
     * newArray serves reads of arrays of this type.
     */
    public static final Creator<GetUserByTelQuery> CREATOR = new Creator<GetUserByTelQuery>() {
        @Override
        public GetUserByTelQuery createFromParcel(Parcel source) {
            return new GetUserByTelQuery(source);
        }

        @Override
        public GetUserByTelQuery[] newArray(int size) {
            return new GetUserByTelQuery[size];
        }
    };
}
