package xxt.com.cn.ui.subway;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点出发框：之后在示意图上点的站填入出发框
 */
class FromTouchListener implements View.OnTouchListener {
	private final Subway subway;

	FromTouchListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		subway.metroView.pickFor(1);
		return false;
	}
}
