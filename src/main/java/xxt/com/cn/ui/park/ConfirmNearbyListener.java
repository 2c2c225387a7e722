package xxt.com.cn.ui.park;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 确认查询地图上选中位置的周边停车场
 */
class ConfirmNearbyListener implements DialogListener {
	private final Parking parking;

	ConfirmNearbyListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		parking.resetResults();
		parking.startSearch();
	}
}
