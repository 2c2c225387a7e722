/*
 * Holds a walking route built from an AMap WalkPath: distance, duration, a label, the raw walk
 * steps and one flat list of map points for the whole path. buildWalkPlanModel fills every field
 * except routeId. The class is Parcelable so a plan can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the same six fields in the same order.
 */
package com.alnevex.xxtuincom.ui.transferplan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 步行方案数据模型
 */

public class WalkPlanModel implements Parcelable
{
    /**
     * buildWalkPlanModel never sets routeId, so it stays 0 unless a caller assigns it.
     */
    public int     routeId;
    public float   length;
    public long    time;
    public String  label;
    public List<LatLng> line;
    public List<WalkStep>        steps;

    public WalkPlanModel()
    {
    }

    protected WalkPlanModel( Parcel in )
    {
        // Reads fields in exactly the order writeToParcel wrote them; changing the order on one
        // side only shifts every later value.
        routeId = in.readInt();
        length = in.readFloat();
        time = in.readLong();
        label = in.readString();
        line = in.createTypedArrayList( LatLng.CREATOR );
        steps = in.createTypedArrayList( WalkStep.CREATOR );
    }

    public static final Creator<WalkPlanModel> CREATOR = new Creator<WalkPlanModel>() {
        @Override
        public WalkPlanModel createFromParcel(Parcel in) {
            return new WalkPlanModel( in );
        }

        @Override
        public WalkPlanModel[] newArray(int size) {
            return new WalkPlanModel[size];
        }
    };

    public static WalkPlanModel buildWalkPlanModel( WalkPath walkPath )
    {
        WalkPlanModel planModel = new WalkPlanModel();
        planModel.length = walkPath.getDistance();
        planModel.time = walkPath.getDuration();
        // Every built plan gets the same default label, 推荐方案 (recommended plan).
        planModel.label = "推荐方案";//默认的路线标签
        planModel.steps = walkPath.getSteps();
        planModel.line = new ArrayList<LatLng>();
        // Step polylines are concatenated in step order; two steps with 3 and 4 points give a line
        // of 7 points.
        for( WalkStep walkStep : planModel.steps )
        {
            List<LatLonPoint> mPolyline = walkStep.getPolyline();
            for( LatLonPoint latLonPoint : mPolyline )
            {
                LatLng amapPoint = new LatLng( latLonPoint.getLatitude(), latLonPoint.getLongitude() );
                planModel.line.add( amapPoint );
            }
        }

        return planModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt( routeId );
        parcel.writeFloat( length );
        parcel.writeLong( time );
        parcel.writeString( label );
        parcel.writeTypedList( line );
        parcel.writeTypedList( steps );
    }
}
