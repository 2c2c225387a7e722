/*
 * Row model for the scheduling detail list, holding a station name and a status text. fromStations
 * maps each station one-to-one, keeping their order.
 */
package com.alnevex.xxtuincom.ui.realbus.model;

import com.alnevex.xxtuincom.data.bus.model.StationBySubRouteIdModel;

import java.util.ArrayList;
import java.util.List;

public class SchedulingDetailModel {

    public String status;
    public String name;

    public static List<SchedulingDetailModel> fromStations(List<StationBySubRouteIdModel> stations) {
        List<SchedulingDetailModel> results = new ArrayList<>();
        // A null input yields an empty list rather than null, so callers can check size() safely.
        if (stations == null) {
            return results;
        }
        for (StationBySubRouteIdModel station : stations) {
            SchedulingDetailModel model = new SchedulingDetailModel();
            // The status starts as the station's time rendered as text. SchedulingDetailActivity
            // later overwrites the first row's status with the forecast departure time.
            model.status = String.valueOf(station.time);
            model.name = station.stationName;
            results.add(model);
        }
        return results;
    }
}
