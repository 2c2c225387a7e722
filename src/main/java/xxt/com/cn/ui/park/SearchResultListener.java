package xxt.com.cn.ui.park;

import xxt.com.cn.basic.ParkOverlay;

/**
 * 点了地图上查到的停车场：同点列表中的那一行
 */
class SearchResultListener implements ParkOverlay.TapListener {
	private final Parking parking;

	SearchResultListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onTap(int index) {
		parking.onItemClick(null, null, index, index);
	}
}
