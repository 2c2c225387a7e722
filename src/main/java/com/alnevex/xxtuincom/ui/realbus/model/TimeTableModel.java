/*
 * Parcelable holder for a route's timetable: names, ids and a list of TimePlanModel entries.
 * writeToParcel and the Parcel constructor must keep the same fields in the same order, because
 * Parcel data has no keys.
 */
package com.alnevex.xxtuincom.ui.realbus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnevex.xxtuincom.data.bus.model.TimePlanModel;

import java.util.List;

public class TimeTableModel implements Parcelable {

    public String routeName;

    public String routeId;

    public String companyName;

    public String startName;

    public String endName;

    /**
     * Written as a typed list, so TimePlanModel must itself be Parcelable and expose a CREATOR.
     */
    public List<TimePlanModel> timePlanModel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor; swapping two lines
        // would silently swap field values.
        dest.writeString(this.routeName);
        dest.writeString(this.routeId);
        dest.writeString(this.companyName);
        dest.writeString(this.startName);
        dest.writeString(this.endName);
        // A null list is written as a -1 length, and createTypedArrayList turns it back into null.
        dest.writeTypedList(this.timePlanModel);
    }

    public TimeTableModel() {
    }

    protected TimeTableModel(Parcel in) {
        this.routeName = in.readString();
        this.routeId = in.readString();
        this.companyName = in.readString();
        this.startName = in.readString();
        this.endName = in.readString();
        this.timePlanModel = in.createTypedArrayList(TimePlanModel.CREATOR);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<TimeTableModel> CREATOR = new Creator<TimeTableModel>() {
        @Override
        public TimeTableModel createFromParcel(Parcel source) {
            return new TimeTableModel(source);
        }

        @Override
        public TimeTableModel[] newArray(int size) {
            return new TimeTableModel[size];
        }
    };
}
