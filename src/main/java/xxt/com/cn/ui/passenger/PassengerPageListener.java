package xxt.com.cn.ui.passenger;

import java.util.ArrayList;
import java.util.HashMap;

import xxt.com.cn.query.QueryCallback;

/**
 * 出发城市和客运站加载完：填入客运站下拉框（第一项为全部出发站点）
 */
class PassengerPageListener implements QueryCallback {
	private final Passenger passenger;

	PassengerPageListener(Passenger passenger) {
		this.passenger = passenger;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			passenger.showMessage("客运", message);
			return;
		}
		passenger.startCity = passenger.webTask.getCity();
		passenger.stationList = new ArrayList();
		passenger.stationList.add(passenger.stationSpinner.getItemAtPosition(0));
		for (HashMap<String, Object> station : passenger.webTask.getStations()) {
			passenger.stationList.add(station.get("name"));
			passenger.stationCodes.put(station.get("name"), station.get("platId"));
		}
		passenger.showStationList();
	}
}
