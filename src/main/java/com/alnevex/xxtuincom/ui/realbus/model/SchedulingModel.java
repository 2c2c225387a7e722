/*
 * Row model for the scheduling list. fromStationBuses copies the car number, service type,
 * sub-route id and bus id from each StationBusModel, keeping the input order.
 */
package com.alnevex.xxtuincom.ui.realbus.model;

import com.alnevex.xxtuincom.data.bus.model.StationBusModel;

import java.util.ArrayList;
import java.util.List;

public class SchedulingModel {

    public String carnumber;
    public String serviceTypeId;
    public String subid;
    public String busId;

    public static List<SchedulingModel> fromStationBuses(List<StationBusModel> stationBuses) {
        List<SchedulingModel> results = new ArrayList<>();
        // The list must not be null, since it is iterated without a check. SchedulingActivity
        // passes the Intent extra straight in.
        for (StationBusModel stationBus : stationBuses) {
            SchedulingModel model = new SchedulingModel();
            model.carnumber = stationBus.carnumber;
            // serviceTypeId is later parsed with Integer.valueOf in SchedulingActivity's click
            // handler, so it must hold a decimal integer string there.
            model.serviceTypeId = stationBus.serviceTypeId;
            model.busId = stationBus.busId;
            model.subid = stationBus.subid;
            results.add(model);
        }
        return results;
    }
}
