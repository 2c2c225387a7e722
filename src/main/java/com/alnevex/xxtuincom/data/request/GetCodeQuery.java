/*
 * Holds the tel string and the int type for a verification-code request, and can travel in a
 * Parcel.
 */
package com.alnevex.xxtuincom.data.request;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 *      Title    : 获取验证码请求类
 **************************************************************************************/

public class GetCodeQuery implements Parcelable {
    public  String tel;
    /**
     * type defaults to 0 when never set, which is outside the two values listed in the comment.
     */
    public  int type;//类型 1：普通验证码 2：忘记密码验证码

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tel);
        dest.writeInt(this.type);
    }

    public GetCodeQuery() {
    }

    /**
     * Reads tel and then type, matching the order in writeToParcel.
     */
    protected GetCodeQuery(Parcel in) {
        this.tel = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<GetCodeQuery> CREATOR = new Parcelable.Creator<GetCodeQuery>() {
        @Override
        public GetCodeQuery createFromParcel(Parcel source) {
            return new GetCodeQuery(source);
        }

        @Override
        public GetCodeQuery[] newArray(int size) {
            return new GetCodeQuery[size];
        }
    };
}
