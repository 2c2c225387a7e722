/*
 * Describes one station on a subway line as it arrives in JSON: a database id, names, the line it
 * belongs to, and two directions, each with a pair of timetable strings. Gson fills the public
 * fields by the keys in their annotations. The Parcelable part lets a list of these items travel
 * inside GetSubWayByIdResult, which rebuilds each item through CREATOR.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    : 地铁站点列表项item
 *      @Description: 获取地铁站点的列表item的Model类
 **************************************************************************************/
public class SubWayLineItemModel implements Parcelable{

    /**
     * sid is the only primitive field, so a missing "id" key leaves it at 0, while each missing
     * string key leaves its field null.
     */
    @SerializedName("id")
    public int sid;//站点数据库id (int)
    @SerializedName("station")
    public String name; //站点名（String）
    @SerializedName("stationor")
    public String stationor; //站点完整名（String）
    @SerializedName("lid")
    public String lid; //线路ID（String）
    @SerializedName("lname")
    public String lname; //线路完整名（String）
    @SerializedName("dire1")
    public String dire1; //方向1（String）
    @SerializedName("dire2")
    public String dire2; //方向2（String）
    @SerializedName("st1")
    public String st1; //方向1的首班信息（String）
    @SerializedName("et1")
    public String et1; //方向1的末班信息（String）
    @SerializedName("st2")
    public String st2; //方向2的首班信息（String）
    @SerializedName("et2")
    public String et2; //方向2的末班信息（String）

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values are written as one int followed by ten Strings, and the Parcel constructor
        // reads them back in this exact order; a new field must be added at the same position in
        // both methods.
        dest.writeInt(this.sid);
        dest.writeString(this.name);
        dest.writeString(this.stationor);
        dest.writeString(this.lid);
        dest.writeString(this.lname);
        dest.writeString(this.dire1);
        dest.writeString(this.dire2);
        dest.writeString(this.st1);
        dest.writeString(this.et1);
        dest.writeString(this.st2);
        dest.writeString(this.et2);
    }

    public SubWayLineItemModel() {
    }

    protected SubWayLineItemModel(Parcel in) {
        this.sid = in.readInt();
        this.name = in.readString();
        this.stationor = in.readString();
        this.lid = in.readString();
        this.lname = in.readString();
        this.dire1 = in.readString();
        this.dire2 = in.readString();
        this.st1 = in.readString();
        this.et1 = in.readString();
        this.st2 = in.readString();
        this.et2 = in.readString();
    }

    public static final Parcelable.Creator<SubWayLineItemModel> CREATOR = new Parcelable.Creator<SubWayLineItemModel>() {
        @Override
        public SubWayLineItemModel createFromParcel(Parcel source) {
            return new SubWayLineItemModel(source);
        }

        @Override
        public SubWayLineItemModel[] newArray(int size) {
            return new SubWayLineItemModel[size];
        }
    };
}
