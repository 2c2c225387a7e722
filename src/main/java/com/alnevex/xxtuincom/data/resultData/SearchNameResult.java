/*
 * Holds a search-by-name result in which water, bus and subway come back as single objects and the
 * "gd" and "keyun" parts as lists, mapped from JSON keys through Gson's SerializedName. Parcel
 * support lets the whole result pass between Android components.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.model.SearchBusModel;
import com.alnevex.xxtuincom.data.model.SearchGdKeYunModel;
import com.alnevex.xxtuincom.data.model.SearchGdPoiModel;
import com.alnevex.xxtuincom.data.model.SearchSubwayModel;
import com.alnevex.xxtuincom.data.model.SearchWaterModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据名字搜索结果
 */

public class SearchNameResult implements Parcelable {
  @SerializedName("water") public SearchWaterModel water;
  @SerializedName("bus") public SearchBusModel bus;
  @SerializedName("subway") public SearchSubwayModel subway;
  @SerializedName("gd") public List<SearchGdPoiModel> gd;
  @SerializedName("keyun") public List<SearchGdKeYunModel> keyun;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Three single objects are written with writeParcelable and the two lists with writeTypedList;
   * the constructor below must read them back in this same order, water, bus, subway, gd, keyun,
   * or every later value lands in the wrong field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.water, flags);
    dest.writeParcelable(this.bus, flags);
    dest.writeParcelable(this.subway, flags);
    dest.writeTypedList(this.gd);
    dest.writeTypedList(this.keyun);
  }

  public SearchNameResult() {
  }

  /**
   * Each single object needs its class loader so readParcelable can find its CREATOR, while the
   * lists are rebuilt directly from the element CREATOR.
   */
  protected SearchNameResult(Parcel in) {
    this.water = in.readParcelable(SearchWaterModel.class.getClassLoader());
    this.bus = in.readParcelable(SearchBusModel.class.getClassLoader());
    this.subway = in.readParcelable(SearchSubwayModel.class.getClassLoader());
    this.gd = in.createTypedArrayList(SearchGdPoiModel.CREATOR);
    this.keyun = in.createTypedArrayList(SearchGdKeYunModel.CREATOR);
  }

  public static final Parcelable.Creator<SearchNameResult> CREATOR =
      new Parcelable.Creator<SearchNameResult>() {
        @Override public SearchNameResult createFromParcel(Parcel source) {
          return new SearchNameResult(source);
        }

        @Override public SearchNameResult[] newArray(int size) {
          return new SearchNameResult[size];
        }
      };
}
