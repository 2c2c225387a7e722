package com.alnevex.xxtuincom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能描述：按名称搜索到的公交线路与站点
 */
public class SearchBusModel implements Parcelable {
    public List<StationBean> station;
    public List<RouteBeanX> route;

    public static class StationBean implements Parcelable {
        public int id;
        public String name;
        public int pass_line;

        public StationBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.pass_line);
        }

        protected StationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.pass_line = in.readInt();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPass_line() {
            return pass_line;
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

    public static class RouteBeanX implements Parcelable {
        public String id;
        public String name;
        public String start;
        public String end;

        public RouteBeanX() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.start);
            dest.writeString(this.end);
        }

        protected RouteBeanX(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.start = in.readString();
            this.end = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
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

    public SearchBusModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.station);
        dest.writeTypedList(this.route);
    }

    protected SearchBusModel(Parcel in) {
        this.station = in.createTypedArrayList(StationBean.CREATOR);
        this.route = in.createTypedArrayList(RouteBeanX.CREATOR);
    }

    public List<StationBean> getStation() {
        return station;
    }

    public List<RouteBeanX> getRoute() {
        return route;
    }

    public static final Creator<SearchBusModel> CREATOR = new Creator<SearchBusModel>() {
        @Override
        public SearchBusModel createFromParcel(Parcel source) {
            return new SearchBusModel(source);
        }

        @Override
        public SearchBusModel[] newArray(int size) {
            return new SearchBusModel[size];
        }
    };
}
