package xxt.com.cn.ui.park;

import xxt.com.cn.basic.ParkOverlay;

/**
 * 点了地图上从详情带来的停车场：回到它的详情
 */
class FavorResultListener implements ParkOverlay.TapListener {
	private final Parking parking;

	FavorResultListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onTap(int index) {
		Parking.showFavorDetail(parking, parking.selectedItem);
	}
}
