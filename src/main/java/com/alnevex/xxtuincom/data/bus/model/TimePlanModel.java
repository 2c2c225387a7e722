/*
 * Holds one named departure timetable for a route, mapped by Gson from "name", "hot" and "list"
 * and passed on as a Parcelable.
 */
package com.alnevex.xxtuincom.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 路线发车时间计划
 */

public class TimePlanModel implements Parcelable {

    /**
     * "name": 计划名称
     * "hot": 是否加亮显示
     * "list": 计划列表
     */
    @SerializedName("name")
    public String name;
    @SerializedName("hot")
    public int hot;
    @SerializedName("list")
    public List<String> list;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.hot);
        // writeStringList and createStringArrayList are a matched pair. A null list is written as
        // -1 and read back as null, and an empty list stays empty.
        dest.writeStringList(this.list);
    }

    public TimePlanModel() {
    }

    /**
     * Reads name, hot and list in the order they were written.
     */
    protected TimePlanModel(Parcel in) {
        this.name = in.readString();
        this.hot = in.readInt();
        this.list = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimePlanModel> CREATOR = new Creator<TimePlanModel>() {
        @Override
        public TimePlanModel createFromParcel(Parcel source) {
            return new TimePlanModel(source);
        }

        @Override
        public TimePlanModel[] newArray(int size) {
            return new TimePlanModel[size];
        }
    };
}
