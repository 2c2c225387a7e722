package com.alnevex.xxtuincom.ui.transferplan.model;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Description 驾车方案数据模型
 */

public class DrivePlanModel
{
    public int     routeId;
    public float   length;
    public long    time;
    public List<NaviLatLng> line;

    public static DrivePlanModel fromNaviPath( int routeId, AMapNaviPath naviPath )
    {
        DrivePlanModel planModel = new DrivePlanModel();
        planModel.routeId = routeId;
        planModel.length = naviPath.getAllLength();
        planModel.time = naviPath.getAllTime();
        planModel.line = naviPath.getCoordList();
        return planModel;
    }
}
