/*
 * Holds one point of a route trace, a seg_id, a node_id, an order_num and its coordinates, and
 * passes between Android components through a Parcel.
 */
package com.alnevex.xxtuincom.data.resultData.zhujiangstation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 某个路线轨迹model
 */

public class ZhuJiangTraceModel implements Parcelable {
  public long seg_id;
  public long node_id;
  public int order_num;
  public double longitude;
  public double latitude;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Longitude is written before latitude here, the reverse of ZhuJiangStationModel; the Parcel
   * constructor follows this same order, so copying read code between the two classes would swap
   * the coordinates.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.seg_id);
    dest.writeLong(this.node_id);
    dest.writeInt(this.order_num);
    dest.writeDouble(this.longitude);
    dest.writeDouble(this.latitude);
  }

  public ZhuJiangTraceModel() {
  }

  protected ZhuJiangTraceModel(Parcel in) {
    this.seg_id = in.readLong();
    this.node_id = in.readLong();
    this.order_num = in.readInt();
    this.longitude = in.readDouble();
    this.latitude = in.readDouble();
  }

  public static final Parcelable.Creator<ZhuJiangTraceModel> CREATOR =
      new Parcelable.Creator<ZhuJiangTraceModel>() {
        @Override public ZhuJiangTraceModel createFromParcel(Parcel source) {
          return new ZhuJiangTraceModel(source);
        }

        @Override public ZhuJiangTraceModel[] newArray(int size) {
          return new ZhuJiangTraceModel[size];
        }
      };
}
