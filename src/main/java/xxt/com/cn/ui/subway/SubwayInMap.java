/*
 * Shows a location on the map: onCreate sets up the map view and schedules run() 500 ms later,
 * which refreshes the map and centers it on the Latitude and Longitude values read by
 * getIntentExtra.
 */
package xxt.com.cn.ui.subway;

import android.os.Bundle;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.map.NgeoPoint;

public class SubwayInMap extends BasicMapActivity implements Runnable {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway_inmap);
		
		super.initMapView();
		
		handler.postDelayed(this, 500);
	}

	@Override
	public void run() {
		mapManager.refresh();
		
		// 地点定位
		String longi = getIntentExtra("Longitude");
		String lati = getIntentExtra("Latitude");
		// Degrees become integer millionths, so "31.23" gives 31230000; latitude goes to x and
		// longitude to y.
		int x = (int) (Double.valueOf(lati) * 1E6);
		int y = (int) (Double.valueOf(longi) * 1E6);
		mapManager.controller.stopAnimation();
		mapManager.controller.setCenter(new NgeoPoint(x, y));
	}
}
