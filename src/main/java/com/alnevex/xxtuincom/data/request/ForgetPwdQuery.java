/*
 * Groups four strings that are sent together in a password-reset request, and supports Parcel
 * transfer. No field has a SerializedName annotation, so a Gson body uses the field names as keys.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 忘记密码请求类
 **************************************************************************************/

public class ForgetPwdQuery implements Parcelable  {
    /**
     * No value is checked, and a null String survives writeString and readString as null.
     */
    public String tel;
    public String pwd;
    public String code;
    public String cpwd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
        dest.writeString(this.pwd);
        dest.writeString(this.code);
        dest.writeString(this.cpwd);
    }

    public ForgetPwdQuery() {
    }

    /**
     * Reads tel, pwd, code and cpwd in the order they were written; all four share one type, so a
     * changed order would not fail but would silently swap values.
     */
    protected ForgetPwdQuery(Parcel in) {
        this.tel = in.readString();
        this.pwd = in.readString();
        this.code = in.readString();
        this.cpwd = in.readString();
    }

    public static final Parcelable.Creator<ForgetPwdQuery> CREATOR = new Parcelable.Creator<ForgetPwdQuery>() {
        @Override
        public ForgetPwdQuery createFromParcel(Parcel source) {
            return new ForgetPwdQuery(source);
        }

        @Override
        public ForgetPwdQuery[] newArray(int size) {
            return new ForgetPwdQuery[size];
        }
    };
}
