/*
 * Holds the result of a coordinate lookup: one subway object plus lists of water, bus, place and
 * keyun entries, filled from JSON through Gson's SerializedName keys. The getters and setters
 * expose each part, and the Parcel methods copy the whole tree so the result can be handed between
 * Android components.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.model.SearchGdKeYunModel;
import com.alnevex.xxtuincom.data.model.SearchGpsBusModel;
import com.alnevex.xxtuincom.data.model.SearchGpsPoiModel;
import com.alnevex.xxtuincom.data.model.SearchGpsSubwayModel;
import com.alnevex.xxtuincom.data.model.SearchGpsWaterModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 坐标查询结果
 */

public class SearchLatLonResult implements Parcelable {
  @SerializedName("subway") public SearchGpsSubwayModel subway;
  @SerializedName("water") public List<SearchGpsWaterModel> water;
  @SerializedName("bus") public List<SearchGpsBusModel> bus;
  /**
   * The JSON key "gd" lands in the field named poi, so getPoi and setPoi work on the "gd" part of
   * the response.
   */
  @SerializedName("gd") public List<SearchGpsPoiModel> poi;
  @SerializedName("keyun") public List<SearchGdKeYunModel> keyun;

  public SearchGpsSubwayModel getSubway() {
    return subway;
  }

  public void setSubway(SearchGpsSubwayModel subway) {
    this.subway = subway;
  }

  public List<SearchGpsWaterModel> getWater() {
    return water;
  }

  public void setWater(List<SearchGpsWaterModel> water) {
    this.water = water;
  }

  public List<SearchGpsBusModel> getBus() {
    return bus;
  }

  public void setBus(List<SearchGpsBusModel> bus) {
    this.bus = bus;
  }

  public List<SearchGpsPoiModel> getPoi() {
    return poi;
  }

  public List<SearchGdKeYunModel> getKeyun() {
    return keyun;
  }

  public void setKeyun(List<SearchGdKeYunModel> keyun) {
    this.keyun = keyun;
  }

  public void setPoi(List<SearchGpsPoiModel> poi) {
    this.poi = poi;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The single subway object goes through writeParcelable, which also records its class name,
   * while each list goes through writeTypedList, which writes a count and then the items; a null
   * list is written as a -1 count and read back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.subway, flags);
    dest.writeTypedList(this.water);
    dest.writeTypedList(this.bus);
    dest.writeTypedList(this.poi);
    dest.writeTypedList(this.keyun);
  }

  public SearchLatLonResult() {
  }

  /**
   * Reads in the same order as writeToParcel: the subway object with its own class loader, then
   * each list rebuilt through its element type's CREATOR.
   */
  protected SearchLatLonResult(Parcel in) {
    this.subway = in.readParcelable(SearchGpsSubwayModel.class.getClassLoader());
    this.water = in.createTypedArrayList(SearchGpsWaterModel.CREATOR);
    this.bus = in.createTypedArrayList(SearchGpsBusModel.CREATOR);
    this.poi = in.createTypedArrayList(SearchGpsPoiModel.CREATOR);
    this.keyun = in.createTypedArrayList(SearchGdKeYunModel.CREATOR);
  }

  public static final Parcelable.Creator<SearchLatLonResult> CREATOR =
      new Parcelable.Creator<SearchLatLonResult>() {
        @Override public SearchLatLonResult createFromParcel(Parcel source) {
          return new SearchLatLonResult(source);
        }

        @Override public SearchLatLonResult[] newArray(int size) {
          return new SearchLatLonResult[size];
        }
      };
}
