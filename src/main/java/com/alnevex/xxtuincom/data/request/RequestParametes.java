/*
 * Builds the common parameter block sent with requests: gps time, position, speed, direction,
 * version strings, device number and type, and user id, each with its own Gson key.
 * getSendParametes fills a fresh instance from current app state: the configured version type, the
 * installation id, the last map location, the stored user id and the app version name. The
 * Parcelable side writes and reads the fields in one fixed order so the object can pass between
 * Android components.
 */
package com.alnevex.xxtuincom.data.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.nutil.comm.Installation;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.map.AMapData;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.google.gson.annotations.SerializedName;

/**
 * 功能描述： 发送请求的全局参数
 */
public final class RequestParametes implements Parcelable {
    @SerializedName("gpstime")
    public long             gpsTime;
    @SerializedName("lng")
    public double           lng;

    @SerializedName("lat")
    public double           lat;

    @SerializedName("speed")
    public float            speed;

    /**
     * Serialised under the JSON key "direc". getSendParametes does not set it, so it stays at its
     * default of 0.
     */
    @SerializedName("direc")
    public float            direct;

    @SerializedName("version")
    public String           version;

    @SerializedName("devno")
    public String           devNo;

    @SerializedName("devtype")
    public int              devType;

    @SerializedName("uid")
    public String           uid;

    @SerializedName("reserved")
    public String           reserved;

    @SerializedName("versiontype")
    public String           vtype;

    public RequestParametes(){}
    /**
     * Sets every field except vtype, which stays null unless it is assigned afterwards.
     */
    public RequestParametes(long gpsTime, double lng, double lat, float speed, float direct, String version, String devNo, int devType, String uid, String reserved){
        this.gpsTime    = gpsTime;
        this.lng        = lng;
        this.lat        = lat;
        this.speed      = speed;
        this.direct     = direct;
        this.version    = version;
        this.devNo      = devNo;
        this.devType    = devType;
        this.uid        = uid;
        this.reserved   = reserved;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gpsTime);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.direct);
        dest.writeString(this.version);
        dest.writeString(this.devNo);
        dest.writeInt(this.devType);
        dest.writeString(this.uid);
        dest.writeString(this.reserved);
    }

    /**
     * Fields come back in exactly the order writeToParcel put them: a long, two doubles, two
     * floats, two strings, an int, then two strings. Changing one side without the other shifts
     * every later value.
     */
    protected RequestParametes(Parcel in) {
        this.gpsTime     = in.readLong();
        this.lng         = in.readDouble();
        this.lat         = in.readDouble();
        this.speed       = in.readFloat();
        this.direct      = in.readFloat();
        this.version     = in.readString();
        this.devNo       = in.readString();
        this.devType     = in.readInt();
        this.uid         = in.readString();
        this.reserved    = in.readString();
    }

    public static final Creator<RequestParametes> CREATOR = new Creator<RequestParametes>() {
        @Override
        public RequestParametes createFromParcel(Parcel source) {
            return new RequestParametes(source);
        }

        @Override
        public RequestParametes[] newArray(int size) {
            return new RequestParametes[size];
        }
    };

    /**
     * 获取发送数据的全局参数
     */
    public static RequestParametes getSendParametes(Context context, long gpsTime){
        // Starts from the empty constructor, so any field not assigned below, such as direct and
        // reserved, keeps its Java default.
        RequestParametes parametes = new RequestParametes();
        parametes.vtype      = String.valueOf(AppConfig.versionType);
        parametes.devNo      = Installation.id(context);
        parametes.devType    = 0;
        parametes.gpsTime    = gpsTime;
        // When AMapData.getLocation() returns null, the position is sent as lat 0 and lng 0.
        // Otherwise both coordinates come from that location.
        if(AMapData.getLocation() == null){
            parametes.lat = 0;
            parametes.lng = 0;
        }else {
            parametes.lat = AMapData.getLocation().getLatitude();
            parametes.lng = AMapData.getLocation().getLongitude();
        }
        parametes.speed      = 0;
        // When no user id is stored, uid is set to the string "0", so such a caller sends uid "0".
        if(LoginResultPreference.getInstance().getUserId() == null){
            parametes.uid = "0";
        }else {
            parametes.uid = LoginResultPreference.getInstance().getUserId();
        }
        parametes.version    = AppTool.getVersionName(context);
        parametes.devType    = 0;
        return parametes;
    }
}
