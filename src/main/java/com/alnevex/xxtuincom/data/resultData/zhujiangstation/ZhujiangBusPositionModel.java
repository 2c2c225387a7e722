/*
 * Holds the live state of one bus on a route direction: coordinates, speed, ids, plate, driver and
 * route names, status and load figures, plus a map_latlon point for drawing. All twenty-six
 * fields, map_latlon included, are written to and read from a Parcel in one long fixed sequence so
 * the object can be passed between Android components.
 */
package com.alnevex.xxtuincom.data.resultData.zhujiangstation;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 某个线路方向上所对应公交车列表
 */

public class ZhujiangBusPositionModel implements Parcelable {
  public long route_id;//公交Id
  public int bus_type;//车辆类别
  /**
   * Latitude and longitude are kept as two doubles apart from map_latlon, and nothing in this
   * class derives map_latlon from them, so it stays null until some caller sets it.
   */
  public double latitude;//纬度
  public String number_plate;//车牌号、调度号
  public int passenger_flow;//客流等级
  public double speed;//速度    km/h
  public String gpskey;//GPSkey
  public long redis_time;//GPS最后更新时间，单位s
  public int bus_id;//公交编号
  public long trip_start_time;//发车时间
  public String run_status;//运行状态
  public String trip_define_name;//班次计划名称
  public String bus_code;//编码，和虚拟线路查询中的bus_code一致
  public double longitude;//经度
  public String route_name;//公交路线名称，对应于字段FSERVICENAME
  public String service_name;//地址，对应于云路的服务号 如179即是云路179路公交
  public int gps_direction;//车辆行驶方向,0为正向行驶,1为反向行驶,2为收车
  public String employee_name;//司机编号、姓名
  public String route_sub_name;//子路名称，对应于FGROUPID，也可以说是调度名称
  public int comfort;//车内拥挤度/舒适度
  public int time_out;//超时时间,  s
  public int service;//服务号，一般不显示
  public String route_code;//公交路线code,区别子路的唯一性，对应于字段FSENDTAG
  public String obu_id;//OBU编号
  public String bus_name;//公交名称，源字段为fbusname
  /**
   * Unlike the transient LatLng in ZhuJiangStationModel, this field is not transient, and
   * writeToParcel includes it.
   */
  public LatLng map_latlon;//地图画点专用

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The order runs from route_id through bus_name and ends with map_latlon; with twenty-six mixed
   * long, int, double and string values, a single swap against the constructor below shifts every
   * later value into the wrong field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.route_id);
    dest.writeInt(this.bus_type);
    dest.writeDouble(this.latitude);
    dest.writeString(this.number_plate);
    dest.writeInt(this.passenger_flow);
    dest.writeDouble(this.speed);
    dest.writeString(this.gpskey);
    dest.writeLong(this.redis_time);
    dest.writeInt(this.bus_id);
    dest.writeLong(this.trip_start_time);
    dest.writeString(this.run_status);
    dest.writeString(this.trip_define_name);
    dest.writeString(this.bus_code);
    dest.writeDouble(this.longitude);
    dest.writeString(this.route_name);
    dest.writeString(this.service_name);
    dest.writeInt(this.gps_direction);
    dest.writeString(this.employee_name);
    dest.writeString(this.route_sub_name);
    dest.writeInt(this.comfort);
    dest.writeInt(this.time_out);
    dest.writeInt(this.service);
    dest.writeString(this.route_code);
    dest.writeString(this.obu_id);
    dest.writeString(this.bus_name);
    // writeParcelable stores the class name with the object, which is why the constructor passes
    // LatLng's class loader to readParcelable; a null map_latlon is written as a null marker and
    // read back as null.
    dest.writeParcelable(this.map_latlon, flags);
  }

  public ZhujiangBusPositionModel() {
  }

  protected ZhujiangBusPositionModel(Parcel in) {
    this.route_id = in.readLong();
    this.bus_type = in.readInt();
    this.latitude = in.readDouble();
    this.number_plate = in.readString();
    this.passenger_flow = in.readInt();
    this.speed = in.readDouble();
    this.gpskey = in.readString();
    this.redis_time = in.readLong();
    this.bus_id = in.readInt();
    this.trip_start_time = in.readLong();
    this.run_status = in.readString();
    this.trip_define_name = in.readString();
    this.bus_code = in.readString();
    this.longitude = in.readDouble();
    this.route_name = in.readString();
    this.service_name = in.readString();
    this.gps_direction = in.readInt();
    this.employee_name = in.readString();
    this.route_sub_name = in.readString();
    this.comfort = in.readInt();
    this.time_out = in.readInt();
    this.service = in.readInt();
    this.route_code = in.readString();
    this.obu_id = in.readString();
    this.bus_name = in.readString();
    this.map_latlon = in.readParcelable(LatLng.class.getClassLoader());
  }

  public static final Parcelable.Creator<ZhujiangBusPositionModel> CREATOR =
      new Parcelable.Creator<ZhujiangBusPositionModel>() {
        @Override public ZhujiangBusPositionModel createFromParcel(Parcel source) {
          return new ZhujiangBusPositionModel(source);
        }

        @Override public ZhujiangBusPositionModel[] newArray(int size) {
          return new ZhujiangBusPositionModel[size];
        }
      };
}
