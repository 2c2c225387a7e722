/*
 * Holds the parameters for fetching all saved entries, and can be sent through a Parcel.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 获取全部收藏请求类
 **************************************************************************************/

public class GetAllCollectionQuery implements Parcelable {
    public String uid;//  {用户id}
    /**
     * type is a boxed Integer so it can stay null; for that reason it is written with writeValue
     * and read back with readValue and a cast, since writeInt needs an actual value.
     */
    public Integer type;//{ 1表示收藏站点，2表示收藏路线，3表示数据更新}
    public String uuid;//{ 用户标识码，未登录必填,登陆不填}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeValue(this.type);
        dest.writeString(this.uuid);
    }

    public GetAllCollectionQuery() {
    }

    /**
     * Strings use readString and the Integer uses readValue, in the write order uid, type, uuid.
     */
    protected GetAllCollectionQuery(Parcel in) {
        this.uid = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uuid = in.readString();
    }

    public static final Parcelable.Creator<GetAllCollectionQuery> CREATOR = new Parcelable.Creator<GetAllCollectionQuery>() {
        @Override
        public GetAllCollectionQuery createFromParcel(Parcel source) {
            return new GetAllCollectionQuery(source);
        }

        @Override
        public GetAllCollectionQuery[] newArray(int size) {
            return new GetAllCollectionQuery[size];
        }
    };
}
