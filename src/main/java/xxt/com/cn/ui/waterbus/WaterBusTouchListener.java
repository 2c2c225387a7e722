package xxt.com.cn.ui.waterbus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 列表上的左右滑动切换查询页：交给 WaterBusMain 的滑动处理
 */
class WaterBusTouchListener implements View.OnTouchListener {
	private final WaterBusMain main;

	WaterBusTouchListener(WaterBusMain main) {
		this.main = main;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return main.onTouchEvent(event);
	}
}
