package xxt.com.cn.ui.park;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点周边查询的地点框：打开地点选择面板
 */
class TouchListener implements View.OnTouchListener {
	private final Parking parking;

	TouchListener(Parking parking) {
		this.parking = parking;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			parking.bottomBar.setVisibility(View.GONE);
			parking.poiSearcher.show();
			parking.loadPoiNames();
		}
		return true;
	}
}
