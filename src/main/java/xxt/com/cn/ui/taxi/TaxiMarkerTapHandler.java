package xxt.com.cn.ui.taxi;

import java.util.Map;

import xxt.com.cn.basic.PoiLayer;

/**
 * 点了地图上的一辆空车：显示它的车牌和公司
 */
class TaxiMarkerTapHandler implements PoiLayer.TapListener {
	private final Taxi taxi;

	TaxiMarkerTapHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public void onTap(Map<String, ?> item) {
		taxi.showTaxiInfo(String.valueOf(item.get("name")), String.valueOf(item.get("company")));
	}
}
