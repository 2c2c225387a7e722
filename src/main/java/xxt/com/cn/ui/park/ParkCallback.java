package xxt.com.cn.ui.park;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.task.ParkSearchTask;

/**
 * 停车场查询结束：列出查到的停车场，并在地图上标出
 */
class ParkCallback implements QueryCallback {
	final Parking parking;

	ParkCallback(Parking parking) {
		this.parking = parking;
	}

	ParkSearchTask getTask() {
		return parking.parkTask;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			parking.showToast(message);
			return;
		}
		ParkSearchTask task = getTask();
		parking.nearList.clear();
		parking.nearList.addAll(task.getParks());
		Parking.applyNearbyResults(parking, task.getParks(), task.getStops());
	}
}
