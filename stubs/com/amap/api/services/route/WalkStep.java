// Stand-in for AMap's com.amap.api.services.route.WalkStep: one stretch of a walk, kept as given.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep implements Parcelable {
    private List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private String road;
    private String orientation;
    private String action;
    private String assistantAction;
    private float distance;
    private float duration;

    public WalkStep() {
    }

    WalkStep(List<LatLonPoint> polyline, String orientation, String assistantAction, float distance, float duration) {
        this.polyline = polyline;
        this.road = "";
        this.orientation = orientation;
        this.action = "";
        this.assistantAction = assistantAction;
        this.distance = distance;
        this.duration = duration;
    }

    protected WalkStep(Parcel in) {
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
        road = in.readString();
        orientation = in.readString();
        action = in.readString();
        assistantAction = in.readString();
        distance = in.readFloat();
        duration = in.readFloat();
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getRoad() {
        return road;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getAction() {
        return action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(polyline);
        dest.writeString(road);
        dest.writeString(orientation);
        dest.writeString(action);
        dest.writeString(assistantAction);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
