/*
 * Holds a user's profile as decoded from JSON, with each public field bound to its key by
 * @SerializedName, and lets the object travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit the eleven fields in the same order, and
 * CREATOR is how the platform reaches that constructor. clone builds a separate instance with the
 * same field values.
 */
package com.alnevex.xxtuincom.data.user.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户详细信息返回的实体
 */
public class UserDetailsResult implements Parcelable {

    /**
     * Integer rather than int, so an absent key leaves null instead of 0; age and career follow
     * the same rule.
     */
    @SerializedName("id")
    public Integer id; //用户ID

    @SerializedName("uname")
    public String uname;

    @SerializedName("rname")
    public String rname;

    @SerializedName("pic")
    public String pic; //头像

    @SerializedName("contentType")
    public String contentType; //头像格式

    @SerializedName("city")
    public String city; //所在地区

    @SerializedName("birthday")
    public String birthday; //出生年月日

    @SerializedName("sex")
    public String sex; //性别

    @SerializedName("age")
    public Integer age; //年龄

    @SerializedName("email")
    public String email; //邮箱

    @SerializedName("career")
    public Integer career; //职业

    @Override
    public UserDetailsResult clone()
    {
        // Copies field references one by one; since String and Integer are immutable, setting a
        // field on the copy never changes the original.
        UserDetailsResult result = new UserDetailsResult();
        result.id = id;
        result.uname = uname;
        result.rname = rname;
        result.pic = pic;
        result.city = city;
        result.birthday = birthday;
        result.sex = sex;
        result.age = age;
        result.email = email;
        result.career = career;
        result.contentType = contentType;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the three Integer fields so a null id, age or career survives the
        // round trip; this write order is exactly the read order in the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeString(this.uname);
        dest.writeString(this.rname);
        dest.writeString(this.pic);
        dest.writeString(this.contentType);
        dest.writeString(this.city);
        dest.writeString(this.birthday);
        dest.writeString(this.sex);
        dest.writeValue(this.age);
        dest.writeString(this.email);
        dest.writeValue(this.career);
    }

    public UserDetailsResult() {
    }

    protected UserDetailsResult(Parcel in) {
        // A Parcel carries no field names, so reads must mirror writeToParcel line for line;
        // swapping two reads would, for example, put the city into pic.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uname = in.readString();
        this.rname = in.readString();
        this.pic = in.readString();
        this.contentType = in.readString();
        this.city = in.readString();
        this.birthday = in.readString();
        this.sex = in.readString();
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.email = in.readString();
        this.career = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<UserDetailsResult> CREATOR = new Creator<UserDetailsResult>() {
        @Override
        public UserDetailsResult createFromParcel(Parcel source) {
            return new UserDetailsResult(source);
        }

        @Override
        public UserDetailsResult[] newArray(int size) {
            return new UserDetailsResult[size];
        }
    };

}
