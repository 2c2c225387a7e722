/*
 * Holds one subway page title entry, made of a title, a numeric id and a gid string, and parcels
 * it field by field. The reading constructor mirrors the write order of title, id, gid.
 */
package com.alnevex.xxtuincom.ui.subway.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地铁页面线route标题model
 */

public class SubWayTitleModel implements Parcelable {
    public String title;
    public int id;
    public String gid;

    public SubWayTitleModel() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.id);
        dest.writeString(this.gid);
    }

    /**
     * Reads back the three fields in write order. A null title or gid written by writeString comes
     * back as null.
     */
    protected SubWayTitleModel(Parcel in) {
        this.title = in.readString();
        this.id = in.readInt();
        this.gid = in.readString();
    }

    public static final Parcelable.Creator<SubWayTitleModel> CREATOR = new Parcelable.Creator<SubWayTitleModel>() {
        @Override
        public SubWayTitleModel createFromParcel(Parcel source) {
            return createTitle(source);
        }

        @Override
        public SubWayTitleModel[] newArray(int size) {
            return newTitleArray(size);
        }
    public SubWayTitleModel createTitle(Parcel parcel) {
            return new SubWayTitleModel(parcel);
        }

        // Gives an array of nulls of the size asked for, filled later by the framework.
        public SubWayTitleModel[] newTitleArray(int size) {
            return new SubWayTitleModel[size];
        }
    };
}
