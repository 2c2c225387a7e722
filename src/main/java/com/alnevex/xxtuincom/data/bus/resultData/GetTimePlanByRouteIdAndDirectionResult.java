/*
 * Holds two strings, hot and name, and a list of strings, filled from JSON keys "hot", "name" and
 * "list", and moves them through a Parcel in that order. The public no-argument constructor leaves
 * all three fields null, so code working with a fresh instance must check them before use.
 */
package com.alnevex.xxtuincom.data.bus.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述: 获取配车时间
 */
public class GetTimePlanByRouteIdAndDirectionResult implements Parcelable {
    @SerializedName("hot")
    public String hot;
    @SerializedName("name")
    public String name;
    @SerializedName("list")
    public List<String> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hot);
        dest.writeString(name);
        dest.writeStringList(list);
    }

    public GetTimePlanByRouteIdAndDirectionResult() {
    }

    protected GetTimePlanByRouteIdAndDirectionResult(Parcel in) {
        hot = in.readString();
        name = in.readString();
        // createStringArrayList pairs with writeStringList. It returns a new ArrayList of the
        // written strings, or null when the written list was null.
        list = in.createStringArrayList();
    }

    public static final Creator<GetTimePlanByRouteIdAndDirectionResult> CREATOR = new Creator<GetTimePlanByRouteIdAndDirectionResult>() {
        @Override
        public GetTimePlanByRouteIdAndDirectionResult createFromParcel(Parcel in) {
            return new GetTimePlanByRouteIdAndDirectionResult(in);
        }

        @Override
        public GetTimePlanByRouteIdAndDirectionResult[] newArray(int size) {
            return new GetTimePlanByRouteIdAndDirectionResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
