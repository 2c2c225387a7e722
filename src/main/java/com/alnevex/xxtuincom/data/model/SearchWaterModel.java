/*
 * Holds a search result that Gson fills from a JSON object with a "station" array and a "route"
 * array, and lets that result be passed between Android components through a Parcel. Each station
 * entry and route entry is its own nested Parcelable class, whose Parcel constructor reads fields
 * in exactly the order its writeToParcel writes them. The outer object writes both lists with
 * writeList, which stores each element through that element's own writeToParcel, and reads them
 * back into new ArrayLists using the nested classes' class loaders.
 */
package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchWaterModel implements Parcelable {

    @SerializedName("station")
    public List<StationBean> station;
    @SerializedName("route")
    public List<RouteBeanX> route;

    /**
     * One station entry, filled by Gson through the short JSON keys in the annotations; for
     * example {"n":"A","i":7,"la":1.5,"lo":2.5} gives name A, id 7, lat 1.5 and lon 2.5, with
     * pass_line left at 0 because "c" is absent.
     */
    public static class StationBean implements Parcelable {
        public StationBean() {
        }

        @SerializedName("c")
        public int pass_line;
        @SerializedName("n")
        public String name;
        @SerializedName("i")
        public int id;
        @SerializedName("la")
        public double lat;
        @SerializedName("lo")
        public double lon;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pass_line);
            dest.writeString(this.name);
            dest.writeInt(this.id);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
        }

        /**
         * Reads the five values in the same order writeToParcel wrote them; Parcel keeps no field
         * names, so swapping two int reads would silently put the id into pass_line.
         */
        protected StationBean(Parcel in) {
            this.pass_line = in.readInt();
            this.name = in.readString();
            this.id = in.readInt();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
        }

        public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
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

    /**
     * One route entry; all four fields are Strings, including id, unlike StationBean's int id, so
     * any of them may be null after parsing and still round-trip through writeString and
     * readString.
     */
    public static class RouteBeanX implements Parcelable {

        @SerializedName("start")
        public String start;
        @SerializedName("n")
        public String name;
        @SerializedName("end")
        public String end;
        @SerializedName("i")
        public String id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.start);
            dest.writeString(this.name);
            dest.writeString(this.end);
            dest.writeString(this.id);
        }

        public RouteBeanX() {
        }

        protected RouteBeanX(Parcel in) {
            this.start = in.readString();
            this.name = in.readString();
            this.end = in.readString();
            this.id = in.readString();
        }

        public static final Creator<RouteBeanX> CREATOR = new Creator<RouteBeanX>() {
            @Override
            public RouteBeanX createFromParcel(Parcel source) {
                return new RouteBeanX(source);
            }

            @Override
            public RouteBeanX[] newArray(int size) {
                return new RouteBeanX[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The station list is written before the route list, so the Parcel constructor must read
        // the lists in that same order.
        dest.writeList(this.station);
        dest.writeList(this.route);
    }

    public SearchWaterModel() {
    }

    protected SearchWaterModel(Parcel in) {
        // readList adds into an existing list instead of returning one, so each field gets a new
        // ArrayList before it is filled; the class loader lets Parcel find the nested class that
        // rebuilds each element.
        this.station = new ArrayList<StationBean>();
        in.readList(this.station, StationBean.class.getClassLoader());
        this.route = new ArrayList<RouteBeanX>();
        in.readList(this.route, RouteBeanX.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object, and it delegates to the
     * Parcel constructor above; newArray serves reads of arrays of this type.
     */
    public static final Creator<SearchWaterModel> CREATOR = new Creator<SearchWaterModel>() {
        @Override
        public SearchWaterModel createFromParcel(Parcel source) {
            return new SearchWaterModel(source);
        }

        @Override
        public SearchWaterModel[] newArray(int size) {
            return new SearchWaterModel[size];
        }
    };
}
