package xxt.com.cn.ui.travel;

import android.content.DialogInterface;

import xxt.com.cn.basic.location.LocationHelper;
import xxt.com.cn.map.NgeoPoint;

/**
 * 选起点的方式：我的位置（本机定位），或在地图上选点（历史地址和地图）
 */
class StartChoiceListener implements DialogInterface.OnClickListener {
	private final Travel travel;

	StartChoiceListener(Travel travel) {
		this.travel = travel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			NgeoPoint point = LocationHelper.getLocation();
			if (point == null) {
				travel.showToastWithTitle("提示信息", "无法定位您当前的位置，请从地图上选点");
				return;
			}
			travel.pickingStart = true;
			travel.onPoiSelected(Travel.myLocationText, "", point.formatLongitude(), point.formatLatitude());
		} else {
			travel.pickingStart = true;
			travel.showStationPicker();
		}
	}
}
