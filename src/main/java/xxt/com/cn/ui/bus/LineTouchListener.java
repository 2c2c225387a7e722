package xxt.com.cn.ui.bus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点线路输入框：已输入线路时查询它的上下行供选择
 */
class LineTouchListener implements View.OnTouchListener {
	private final BusAlarmClock clock;

	LineTouchListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String lineName = clock.lineEdit.getText().toString().trim();
		if (event.getAction() == MotionEvent.ACTION_UP && !lineName.equals(""))
			((RouteQueryCallback) clock.routeCallback).start(lineName);
		return false;
	}
}
