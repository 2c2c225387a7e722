/*
 * Carries the four string fields of one post and flattens them into a Parcel so the object can be
 * passed between Android components.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微博的原始json结构
 */

public class ResponseWeiboResult implements Parcelable {
  public String wid;
  public String time;
  public String content;
  public String url;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The strings go out as wid, time, content, url, and the Parcel constructor must read them in
   * exactly this order, since a Parcel stores values by position, not by name.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.wid);
    dest.writeString(this.time);
    dest.writeString(this.content);
    dest.writeString(this.url);
  }

  public ResponseWeiboResult() {
  }

  protected ResponseWeiboResult(Parcel in) {
    this.wid = in.readString();
    this.time = in.readString();
    this.content = in.readString();
    this.url = in.readString();
  }

  public static final Creator<ResponseWeiboResult> CREATOR = new Creator<ResponseWeiboResult>() {
    @Override public ResponseWeiboResult createFromParcel(Parcel source) {
      return new ResponseWeiboResult(source);
    }

    @Override public ResponseWeiboResult[] newArray(int size) {
      return new ResponseWeiboResult[size];
    }
  };
}
