package xxt.com.cn.ui.subway;

import android.content.Intent;

import xxt.com.cn.model.StationInfo;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;

/**
 * 查站结果的"查看地图"：在地图上显示该站
 */
class DialogClickListener implements DialogListener {
	private final Subway subway;

	DialogClickListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public void onClick(MessageDialog dialog) {
		dialog.dismiss();
		StationInfo station = subway.subwayData.getStation(subway.lastStation);
		Intent intent = new Intent(subway, SubwayInMap.class);
		intent.putExtra("Longitude", String.valueOf(station.getLongitude()));
		intent.putExtra("Latitude", String.valueOf(station.getLatitude()));
		subway.startActivity(intent);
	}
}
