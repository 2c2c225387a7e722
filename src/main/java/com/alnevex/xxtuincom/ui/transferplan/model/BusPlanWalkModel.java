/*
 * Holds one walking leg of a transfer plan, copied from an AMap RouteBusWalkItem. It keeps the
 * leg's distance and duration, its origin and destination converted to map LatLng values, and an
 * action hint taken from the leg's last walk step.
 */
package com.alnevex.xxtuincom.ui.transferplan.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * Description 方案xx---步行
 */

public class BusPlanWalkModel
{

    public float  distance;      //距离
    public long   time;          //时间
    public String assistantAction ;
    public LatLng origin;  //起点经纬度
    public LatLng destination; //终点经纬度


    /**
     * Description 由步行段构建，取最后一步的辅助动作
     */
    public static BusPlanWalkModel fromWalkItem( RouteBusWalkItem walkItem )
    {
        BusPlanWalkModel walkModel = new BusPlanWalkModel();
        walkModel.time = walkItem.getDuration();
        walkModel.distance = walkItem.getDistance();
        // Converts the search service's LatLonPoint into the map SDK's LatLng type, latitude
        // first.
        walkModel.origin = new LatLng( walkItem.getOrigin().getLatitude(), walkItem.getOrigin().getLongitude() );
        walkModel.destination = new LatLng( walkItem.getDestination().getLatitude(), walkItem.getDestination().getLongitude() );

        List<WalkStep> walkSteps = walkItem.getSteps();
        // The last step's assistant action becomes the hint, and an empty action is replaced with
        // 到达终点 (arrive at destination). An empty step list makes size() - 1 equal -1, so get
        // throws.
        walkModel.assistantAction = walkSteps.get( walkSteps.size() - 1 ).getAssistantAction().equals( "" ) ? "到达终点" : walkSteps.get( walkSteps.size() - 1 ).getAssistantAction();

        return walkModel;
    }
}
