/*
 * Holds a search result made of two lists, lines and stations, each element a nested Parcelable
 * bean that Gson fills from the keys "line" and "station". The outer writeToParcel writes the
 * station list before the line list, the reverse of the declaration order, and the Parcel
 * constructor reads them back in that order through each bean's CREATOR. Each bean writes its own
 * fields in a fixed order that its Parcel constructor matches, so a nested list can be rebuilt
 * element by element.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGpsSubwayModel implements Parcelable {

    @SerializedName("line")
    public List<LineBean> line;
    @SerializedName("station")
    public List<StationBean> station;

    /**
     * One line entry. JSON "lname" maps to name, "sname" to start_name and "ename" to end_name;
     * only id is an int.
     */
    public static class LineBean implements Parcelable {
        @SerializedName("distance")
        public String distance;
        @SerializedName("lname")
        public String name;
        @SerializedName("ename")
        public String end_name;
        @SerializedName("id")
        public int id;
        @SerializedName("gid")
        public String gid;
        @SerializedName("sname")
        public String start_name;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int id first, then five strings: distance, name, gid, start_name,
            // end_name. LineBean(Parcel) reads them in the same order.
            dest.writeInt(this.id);
            dest.writeString(this.distance);
            dest.writeString(this.name);
            dest.writeString(this.gid);
            dest.writeString(this.start_name);
            dest.writeString(this.end_name);
        }

        public LineBean() {
        }

        protected LineBean(Parcel in) {
            this.id = in.readInt();
            this.distance = in.readString();
            this.name = in.readString();
            this.gid = in.readString();
            this.start_name = in.readString();
            this.end_name = in.readString();
        }

        /**
         * The outer Parcel constructor passes this creator to createTypedArrayList to rebuild the
         * line list.
         */
        public static final Parcelable.Creator<LineBean> CREATOR = new Parcelable.Creator<LineBean>() {
            @Override
            public LineBean createFromParcel(Parcel source) {
                return new LineBean(source);
            }

            @Override
            public LineBean[] newArray(int size) {
                return new LineBean[size];
            }
        };
    }

    /**
     * One station entry. Its coordinates are doubles, and the JSON key "lines" is kept as a single
     * string in pass_line, not as a list.
     */
    public static class StationBean implements Parcelable {
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("name")
        public String name;
        @SerializedName("lines")
        public String pass_line;
        @SerializedName("id")
        public int id;
        @SerializedName("latitude")
        public double latitude;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is id, name, longitude, latitude, pass_line. Two doubles sit in the middle, so
            // swapping or retyping them would shift pass_line and corrupt the read.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.latitude);
            dest.writeString(this.pass_line);
        }

        public StationBean() {
        }

        protected StationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
            this.pass_line = in.readString();
        }

        public static final Parcelable.Creator<StationBean> CREATOR = new Parcelable.Creator<StationBean>() {
            @Override
            public StationBean createFromParcel(Parcel source) {
                return new StationBean(source);
            }

            @Override
            public StationBean[] newArray(int size) {
                return new StationBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count, then each element through its own writeToParcel. A null
        // list writes a -1 marker and comes back as null.
        dest.writeTypedList(station);
        dest.writeTypedList(line);
    }

    public SearchGpsSubwayModel() {
    }

    /**
     * Reads station before line, matching writeToParcel above; reversing only one side would hand
     * each list to the wrong creator.
     */
    protected SearchGpsSubwayModel(Parcel in) {
        this.station = in.createTypedArrayList(StationBean.CREATOR);
        this.line = in.createTypedArrayList(LineBean.CREATOR);
    }

    public static final Parcelable.Creator<SearchGpsSubwayModel> CREATOR = new Parcelable.Creator<SearchGpsSubwayModel>() {
        @Override
        public SearchGpsSubwayModel createFromParcel(Parcel source) {
            return new SearchGpsSubwayModel(source);
        }

        @Override
        public SearchGpsSubwayModel[] newArray(int size) {
            return new SearchGpsSubwayModel[size];
        }
    };
}
