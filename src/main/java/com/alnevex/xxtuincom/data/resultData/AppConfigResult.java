/*
 * Holds one key/value entry: an int id, a key string, a value string and a reserved string, each
 * mapped through Gson to the JSON key of the same name. It passes the entry between Android
 * components as a Parcelable.
 */
package com.alnevex.xxtuincom.data.resultData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppConfigResult implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;
    @SerializedName("reserved")
    public String reserved;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.reserved);
    }

    public AppConfigResult() {
    }

    /**
     * Reads the int id first and then key, value and reserved, the same order writeToParcel uses.
     * A null string comes back as null.
     */
    protected AppConfigResult(Parcel in) {
        this.id = in.readInt();
        this.key = in.readString();
        this.value = in.readString();
        this.reserved = in.readString();
    }

    public static final Creator<AppConfigResult> CREATOR = new Creator<AppConfigResult>() {
        @Override
        public AppConfigResult createFromParcel(Parcel source) {
            return new AppConfigResult(source);
        }

        @Override
        public AppConfigResult[] newArray(int size) {
            return new AppConfigResult[size];
        }
    };
}
