/*
 * Holds the four strings tel, pwd, code and cpwd, which are set directly on the public fields
 * after the empty constructor, and passes them between Android components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：注册查询
 */
public class RegisterQuery implements Parcelable{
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

    public RegisterQuery() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: tel, pwd, code, cpwd. Because all
     * four are strings, reordering either side would silently put values into the wrong fields.
     */
    protected RegisterQuery(Parcel in) {
        this.tel = in.readString();
        this.pwd = in.readString();
        this.code = in.readString();
        this.cpwd = in.readString();
    }

    public static final Creator<RegisterQuery> CREATOR = new Creator<RegisterQuery>() {
        @Override
        public RegisterQuery createFromParcel(Parcel source) {
            return new RegisterQuery(source);
        }

        @Override
        public RegisterQuery[] newArray(int size) {
            return new RegisterQuery[size];
        }
    };
}
