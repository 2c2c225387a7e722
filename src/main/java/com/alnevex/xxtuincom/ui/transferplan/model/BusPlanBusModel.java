/*
 * Holds one bus ride of a transfer plan, copied from an AMap BusStep. The copied data is the route
 * name and type, the boarding and alighting stations, the entrance and exit names, and the
 * stations passed. fromBusStep reads every field except the entrance and exit from the first bus
 * line of the step. It also keeps the step's whole list of lines in busLines.
 */
package com.alnevex.xxtuincom.ui.transferplan.model;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.List;

/**
 * Description 车次号
 */

public class BusPlanBusModel
{

    /**
     * Description 路线名称
     */
    public String              busLineName;          // 路线名称 x路号
    /**
     * Description 路线类型
     */
    public String              busLineType;          // 路线类型
    /**
     * Description 路线起点
     */
    public BusStationItem      departureStation;     // 路线起点
    /**
     * Description 路线终点
     */
    public BusStationItem      arrivalStation;       // 路线终点
    /**
     * Description 路线进口
     */
    public String              entranceName;         // 路线进口
    /**
     * Description 路线出口
     */
    public String              exitName;             // 路线出口
    /**
     * Description 经过站点数
     */
    public int                 passStationNum;       // 经过站点数
    /**
     * Description 经过站点
     */
    public List<BusStationItem> passStations;         // 经过站点

    /**
     * All bus lines the step lists, kept as returned; element 0 is the one whose details fill the
     * fields above.
     */
    public List<RouteBusLineItem> busLines;


    /**
     * Description 由公交换乘步骤构建，取第一条公交线路
     */

    public static BusPlanBusModel fromBusStep( BusStep step )
    {

        List<RouteBusLineItem> routeBusLineItems = step.getBusLines();
        BusPlanBusModel busPlanBusModel = new BusPlanBusModel();

        // Only the first line is read, so the step must carry at least one bus line. An empty list
        // makes get(0) throw IndexOutOfBoundsException, and a null list throws
        // NullPointerException.
        RouteBusLineItem busLineItem = routeBusLineItems.get( 0 );

        busPlanBusModel.busLineName = busLineItem.getBusLineName();
        busPlanBusModel.busLineType = busLineItem.getBusLineType();
        busPlanBusModel.departureStation = busLineItem.getDepartureBusStation();
        busPlanBusModel.arrivalStation = busLineItem.getArrivalBusStation();
        // A step may have no entrance or exit; each falls back to an empty string, so entranceName
        // and exitName are never null after this call.
        busPlanBusModel.entranceName = step.getEntrance() == null ? "" : step.getEntrance().getName();
        busPlanBusModel.exitName = step.getExit() == null ? "" : step.getExit().getName();
        // passStationNum is copied as the line reports it rather than computed from passStations,
        // so the two are not checked against each other.
        busPlanBusModel.passStationNum = busLineItem.getPassStationNum();
        busPlanBusModel.passStations = busLineItem.getPassStations();
        busPlanBusModel.busLines = routeBusLineItems;

        return busPlanBusModel;
    }
}
