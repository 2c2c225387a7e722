/*
 * Carries the answer of an update check, mapped from JSON through Gson's SerializedName keys, and
 * can be passed between Android components through a Parcel. The two trailing int fields are read
 * from the keys "isMastUpdate" and "bgdown".
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 检测更新结果
 */

public class VersionCheckResult implements Parcelable {
  @SerializedName("versionname") public String versionname;
  @SerializedName("versiontype") public String versiontype;
  @SerializedName("versioncode") public int versioncode ;
  @SerializedName("softurl") public String softurl;
  @SerializedName("intime") public String intime;
  @SerializedName("updateinfo") public String updateinfo;
  /**
   * The JSON key starts with a lowercase i while the field starts with an uppercase I;
   * SerializedName bridges the difference, so renaming the field does not break parsing.
   */
  @SerializedName("isMastUpdate") public int IsMastUpdate;
  @SerializedName("bgdown") public int need_bg_down;//后台暗自更新软件
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Strings and ints are interleaved from versionname through need_bg_down; the Parcel constructor
   * must read the same types in the same positions, since reading a string where an int was
   * written shifts every later field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.versionname);
    dest.writeString(this.versiontype);
    dest.writeInt(this.versioncode);
    dest.writeString(this.softurl);
    dest.writeString(this.intime);
    dest.writeString(this.updateinfo);
    dest.writeInt(this.IsMastUpdate);
    dest.writeInt(this.need_bg_down);
  }

  public VersionCheckResult() {
  }

  protected VersionCheckResult(Parcel in) {
    this.versionname = in.readString();
    this.versiontype = in.readString();
    this.versioncode = in.readInt();
    this.softurl = in.readString();
    this.intime = in.readString();
    this.updateinfo = in.readString();
    this.IsMastUpdate = in.readInt();
    this.need_bg_down = in.readInt();
  }

  public static final Parcelable.Creator<VersionCheckResult> CREATOR =
      new Parcelable.Creator<VersionCheckResult>() {
        @Override public VersionCheckResult createFromParcel(Parcel source) {
          return new VersionCheckResult(source);
        }

        @Override public VersionCheckResult[] newArray(int size) {
          return new VersionCheckResult[size];
        }
      };
}
