/*
 * Describes one upcoming bus: a tips_type code with its text, a stop count, an arrival time, a
 * plate and ids, flattened into a Parcel so it can be passed between Android components.
 */
package com.alnevex.xxtuincom.data.resultData.zhujiangstation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 后面来车model
 */

public class ZhuJiangNextBusModel implements Parcelable {
  public int tips_type;//提示类型1:还有1站到达，2：还有2站到达，3：行驶状态,145.6米后到达,4:等待发车，5：终点站，6暂无车辆
  public int service;//公交编号
  public int station_num;//途经站数
  public int arrival_time;//到达时间
  public String number_plate;//车牌号
  /**
   * Text paired with tips_type; nothing in this class checks that the two agree.
   */
  public String tips_info;
  public int last_bus_flag;//是否最后一班(暂无)
  public int bus_num;//公交ID

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Six ints and two strings are written in declaration order; the Parcel constructor reads them
   * back in the same order, so a new field must be added at the same position in both methods.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.tips_type);
    dest.writeInt(this.service);
    dest.writeInt(this.station_num);
    dest.writeInt(this.arrival_time);
    dest.writeString(this.number_plate);
    dest.writeString(this.tips_info);
    dest.writeInt(this.last_bus_flag);
    dest.writeInt(this.bus_num);
  }

  public ZhuJiangNextBusModel() {
  }

  protected ZhuJiangNextBusModel(Parcel in) {
    this.tips_type = in.readInt();
    this.service = in.readInt();
    this.station_num = in.readInt();
    this.arrival_time = in.readInt();
    this.number_plate = in.readString();
    this.tips_info = in.readString();
    this.last_bus_flag = in.readInt();
    this.bus_num = in.readInt();
  }

  public static final Parcelable.Creator<ZhuJiangNextBusModel> CREATOR =
      new Parcelable.Creator<ZhuJiangNextBusModel>() {
        @Override public ZhuJiangNextBusModel createFromParcel(Parcel source) {
          return new ZhuJiangNextBusModel(source);
        }

        @Override public ZhuJiangNextBusModel[] newArray(int size) {
          return new ZhuJiangNextBusModel[size];
        }
      };
}
