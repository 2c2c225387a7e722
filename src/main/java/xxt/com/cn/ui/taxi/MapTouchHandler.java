package xxt.com.cn.ui.taxi;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点输入框：打开选地点的面板
 */
class MapTouchHandler implements View.OnTouchListener {
	private final Taxi taxi;

	MapTouchHandler(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			taxi.mapHelper.show();
		return false;
	}
}
