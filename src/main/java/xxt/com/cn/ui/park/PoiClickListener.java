package xxt.com.cn.ui.park;

import android.view.View;

import xxt.com.cn.basic.LocationListener;
import xxt.com.cn.basic.MapPickHelper;
import xxt.com.cn.basic.storage.PrefStore;

/**
 * 选了周边查询的中心地点：填入地点框并记下，形式为 "名称,经度,纬度"
 */
class PoiClickListener implements LocationListener {
	private final Parking parking;

	PoiClickListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public void onPoiSelected(String name, String detail, String lng, String lat) {
		parking.searchBox.setText(name);
		parking.lngText = lng;
		parking.latText = lat;
		PrefStore.put("xxt.com.cn.ui.park.ParkPoiName", name + "," + lng + "," + lat);
		MapPickHelper.saveHistory(name, detail, lng, lat);
		parking.poiSearcher.hide();
		parking.bottomBar.setVisibility(View.VISIBLE);
	}
}
