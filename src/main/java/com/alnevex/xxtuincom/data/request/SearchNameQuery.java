/*
 * Wraps one name string under the JSON key "name" and passes it between Android components as a
 * Parcelable. Instances are built through the one-argument constructor.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述： 站牌查询请求
 */
public class SearchNameQuery implements Parcelable {
    /**
     * 站点名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 构造函数
     * @param name 在{@link #name} 中查看或设置属性
     */
    public SearchNameQuery(String name) {
        this.name = name;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Rebuilds the query from the single string that writeToParcel wrote, so the name survives a
     * parcel round trip unchanged, null included.
     */
    protected SearchNameQuery(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchNameQuery> CREATOR = new Creator<SearchNameQuery>() {
        @Override
        public SearchNameQuery createFromParcel(Parcel source) {
            return new SearchNameQuery(source);
        }

        @Override
        public SearchNameQuery[] newArray(int size) {
            return new SearchNameQuery[size];
        }
    };
}
