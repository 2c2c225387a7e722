/*
 * Bundles the parameters for adding a route to the collection. Gson serialises them under the keys
 * in the annotations, and the class can also move between components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/***************************************************************************************
 *      Title    :新增线路收藏请求
 **************************************************************************************/

public class AddRouteCollectionQuery implements Parcelable {
    /**
     * Field names and JSON keys cross over here: the Integer field uuid is sent as "uid", while
     * the String field uuuid is sent as "uuid", so set each field by the key it must fill.
     */
    @SerializedName("uid")
    public Integer uuid;//用户ID
    @SerializedName("routeId")
    public String routeId;//路线数据库id
    /**
     * type and direction are primitives, so when left unset Gson sends them as 0 instead of
     * leaving them out, as it does with null String fields by default.
     */
    @SerializedName("type")
    public int type;//路线类型
    @SerializedName("title")
    public String title;//标题
    @SerializedName("content")
    public String content;//文本内容
    @SerializedName("direction")
    public int direction;//路线方向
    @SerializedName("routeStationId")
    public String routeStationId;//路线起始站点id
    @SerializedName("routeStationName")
    public String routestationname;//路线起始站点名称
    @SerializedName("dname")
    public String dName;//路线终点名称
    @SerializedName("uuid")
    public String uuuid;//用户识别标识

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uuid is a boxed Integer that may be null, so it goes through writeValue, which records a
        // type tag with the value; the constructor casts readValue's result back to Integer, and a
        // null written here is read back as null.
        dest.writeValue(this.uuid);
        dest.writeString(this.routeId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.direction);
        dest.writeString(this.routeStationId);
        dest.writeString(this.routestationname);
        dest.writeString(this.dName);
        dest.writeString(this.uuuid);
    }

    public AddRouteCollectionQuery() {
    }

    protected AddRouteCollectionQuery(Parcel in) {
        this.uuid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routeId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.direction = in.readInt();
        this.routeStationId = in.readString();
        this.routestationname = in.readString();
        this.dName = in.readString();
        this.uuuid = in.readString();
    }

    public static final Creator<AddRouteCollectionQuery> CREATOR = new Creator<AddRouteCollectionQuery>() {
        @Override
        public AddRouteCollectionQuery createFromParcel(Parcel source) {
            return new AddRouteCollectionQuery(source);
        }

        @Override
        public AddRouteCollectionQuery[] newArray(int size) {
            return new AddRouteCollectionQuery[size];
        }
    };
}
