package xxt.com.cn.ui.subway;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到达框：之后在示意图上点的站填入到达框
 */
class ToTouchListener implements View.OnTouchListener {
	private final Subway subway;

	ToTouchListener(Subway subway) {
		this.subway = subway;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		subway.metroView.pickFor(2);
		return false;
	}
}
