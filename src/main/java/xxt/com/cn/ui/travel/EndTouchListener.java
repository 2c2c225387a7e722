package xxt.com.cn.ui.travel;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点终点框：选终点的方式
 */
class EndTouchListener implements View.OnTouchListener {
	private final Travel travel;

	EndTouchListener(Travel travel) {
		this.travel = travel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			travel.endSelect(v);
		return true;
	}
}
