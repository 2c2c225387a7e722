/*
 * Holds one user record as an int id and five strings, and lets Android pass it between components
 * by flattening it into a Parcel.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录后返回的用户数据
 */

public class LoginResult implements Parcelable {
  public int id;
  public String uname;
  public String pwd;
  public String pic;
  public String tel;
  public String city;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the id first and then the five strings in a fixed order; the Parcel constructor reads
   * them back in that same order, so adding or moving a field means changing both methods in step.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.uname);
    dest.writeString(this.pwd);
    dest.writeString(this.pic);
    dest.writeString(this.tel);
    dest.writeString(this.city);
  }

  public LoginResult() {
  }

  protected LoginResult(Parcel in) {
    this.id = in.readInt();
    this.uname = in.readString();
    this.pwd = in.readString();
    this.pic = in.readString();
    this.tel = in.readString();
    this.city = in.readString();
  }

  public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
    @Override public LoginResult createFromParcel(Parcel source) {
      return new LoginResult(source);
    }

    @Override public LoginResult[] newArray(int size) {
      return new LoginResult[size];
    }
  };
}
