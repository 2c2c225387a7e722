package xxt.com.cn.ui.travel;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点起点框：选起点的方式
 */
class StartTouchListener implements View.OnTouchListener {
	private final Travel travel;

	StartTouchListener(Travel travel) {
		this.travel = travel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			travel.startSelect(v);
		return true;
	}
}
