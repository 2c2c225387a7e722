/*
 * Holds one subway line row for a list and carries it between components as a Parcelable.
 * bulidSubWayItemList turns server line records into these rows. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.alnevex.xxtuincom.ui.subway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.alnevex.xxtuincom.data.model.SubWayLineItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁线route 小标题 subWayItem
 */

public class SubWayItemModel implements Parcelable {
    /**
     * 序号
     */
    public String number;
    /**
     * 标题
     */
    public String name;
    /**
     * id
     */
    public int id;
    /**
     * 子标题1
     */
    public String txt1;
    /**
     * 子标题2
     */
    public String txt2;
    /**
     * 经纬坐标
     */
    public LatLonPoint latLonPoint;
    public boolean select=false;
    public double betweendistance;
    public boolean isclose=false;

    /**
     * A null list is treated as empty and gives an empty result. Each row is numbered from its
     * position starting at 1, so the third record gets "3". latLonPoint and the flags keep their
     * defaults.
     */
    public static List<SubWayItemModel> bulidSubWayItemList(List<SubWayLineItemModel> allList) {
        if (allList==null){
            allList=new ArrayList<>();
        }
        List<SubWayItemModel> items = new ArrayList<>();

        for (int i = 0; i < allList.size(); i++) {
            SubWayLineItemModel item = allList.get(i);
            SubWayItemModel subWayItem = new SubWayItemModel();
            subWayItem.name = item.name;
            subWayItem.number = String.valueOf(i + 1);
            subWayItem.id = item.sid;
            // Each direction text joins its direction with its two time fields; for example, dire1
            // "X", st1 "a" and et1 "b" give "开往：X a—b".
            subWayItem.txt1 = "开往：" + item.dire1 + " " + item.st1 + "—" + item.et1;
            subWayItem.txt2 = "开往：" + item.dire2 + " " + item.st2 + "—" + item.et2;
            items.add(subWayItem);

        }
        return items;
    }

    public SubWayItemModel() {
    }




    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back
     * from one byte, and any non-zero byte means true.
     */
    protected SubWayItemModel(Parcel in) {
        number = in.readString();
        name = in.readString();
        id = in.readInt();
        txt1 = in.readString();
        txt2 = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        betweendistance=in.readDouble();
        select = in.readByte() != 0;
        isclose = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(txt1);
        dest.writeString(txt2);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeDouble(betweendistance);
        // Booleans are stored as one byte each, 1 for true and 0 for false. Because they follow
        // betweendistance, the constructor must read them in that same place.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (isclose ? 1 : 0));
    }

    public static final Creator<SubWayItemModel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newItemArray(size);
        }
        public SubWayItemModel createItem(Parcel parcel) {
            return new SubWayItemModel(parcel);
        }

        public SubWayItemModel[] newItemArray(int size) {
            return new SubWayItemModel[size];
        }
    };
}
