package xxt.com.cn.ui.waterbus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点航线输入框：已输入航线时查询它的上下行供选择
 */
class StationTouchListener implements View.OnTouchListener {
	private final WaterBusAlarmClock clock;

	StationTouchListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String lineName = clock.lineEdit.getText().toString().trim();
		if (event.getAction() == MotionEvent.ACTION_UP && !lineName.equals(""))
			((ReminderSaveListener) clock.lineDataListener).start(lineName);
		return false;
	}
}
