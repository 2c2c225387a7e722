package xxt.com.cn.ui.bus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表上的左右滑动切换查询页
 */
class SwipeTouchListener implements View.OnTouchListener {
	private final RealBusMain main;

	SwipeTouchListener(RealBusMain main) {
		this.main = main;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			main.lastTouchX = (int) event.getX();
		else if (event.getAction() == MotionEvent.ACTION_UP)
			return RealBusMain.swipe(main, (int) event.getX());
		return false;
	}
}
