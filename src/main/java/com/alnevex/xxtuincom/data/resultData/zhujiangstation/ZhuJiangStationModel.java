/*
 * Holds one stop on a route with its name, id and coordinates, and passes between Android
 * components through a Parcel; two transient fields hold working state that is never written out.
 */
package com.alnevex.xxtuincom.data.resultData.zhujiangstation;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 路线站点Model
 */

public class ZhuJiangStationModel implements Parcelable {
  public String station_name;//站点名称
  public long station_id;//站点编号
  public double latitude;//纬度
  public double longitude;//经度
  /**
   * Transient, so Java serialization and Gson's default settings skip it, and writeToParcel leaves
   * it out too: after a Parcel round trip it is false and latLng is null.
   */
  public transient boolean is_closer;
  public transient LatLng latLng;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Only name, id, latitude and longitude go out; is_closer and latLng must be set again on the
   * copy the receiver gets.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.station_name);
    dest.writeLong(this.station_id);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.longitude);
  }

  public ZhuJiangStationModel() {
  }

  protected ZhuJiangStationModel(Parcel in) {
    this.station_name = in.readString();
    this.station_id = in.readLong();
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
  }

  public static final Parcelable.Creator<ZhuJiangStationModel> CREATOR =
      new Parcelable.Creator<ZhuJiangStationModel>() {
        @Override public ZhuJiangStationModel createFromParcel(Parcel source) {
          return new ZhuJiangStationModel(source);
        }

        @Override public ZhuJiangStationModel[] newArray(int size) {
          return new ZhuJiangStationModel[size];
        }
      };
}
