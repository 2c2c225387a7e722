/*
 * Holds a line's header fields and its list of SubWayLineItemModel stations as Gson parses them
 * from JSON. It can be passed through a Parcel together with the nested station items. Gson fills
 * the list from the "stations" array, and the list stays null when that array is absent.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.model.SubWayLineItemModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/***************************************************************************************
 *      Title    : 地铁站点返回值model
 *      @Description: 根据线路ID 获取地铁站点结果的model返回
 **************************************************************************************/

public class GetSubWayByIdResult implements Parcelable {
    /**
     * The JSON key "lid" fills the field named id, so code that reads the line id uses id here.
     */
    @SerializedName("lid")
    public int id;
    @SerializedName("gid")
    public String gid;
    @SerializedName("lname")
    public String lname; //"线路名"
    @SerializedName("sname")
    public String sname;
    @SerializedName("ename")
    public String ename;
    @SerializedName("stations")
    public List<SubWayLineItemModel> stationitem;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.gid);
        dest.writeString(this.lname);
        dest.writeString(this.sname);
        dest.writeString(this.ename);
        // writeTypedList stores the count and then each item through
        // SubWayLineItemModel.writeToParcel, so the item class's own field order also governs this
        // parcel.
        dest.writeTypedList(this.stationitem);
    }

    public GetSubWayByIdResult() {
    }

    protected GetSubWayByIdResult(Parcel in) {
        this.id = in.readInt();
        this.gid = in.readString();
        this.lname = in.readString();
        this.sname = in.readString();
        this.ename = in.readString();
        // createTypedArrayList reads the count written above and builds a new list with
        // SubWayLineItemModel.CREATOR; a null list written by writeTypedList comes back as null
        // rather than as an empty list.
        this.stationitem = in.createTypedArrayList(SubWayLineItemModel.CREATOR);
    }

    public static final Parcelable.Creator<GetSubWayByIdResult> CREATOR = new Parcelable.Creator<GetSubWayByIdResult>() {
        @Override
        public GetSubWayByIdResult createFromParcel(Parcel source) {
            return new GetSubWayByIdResult(source);
        }

        @Override
        public GetSubWayByIdResult[] newArray(int size) {
            return new GetSubWayByIdResult[size];
        }
    };
}
