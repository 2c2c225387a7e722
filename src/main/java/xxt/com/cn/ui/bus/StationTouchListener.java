package xxt.com.cn.ui.bus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点站点输入框：列出线路的各站供选择；还没有站点时先查线路
 */
class StationTouchListener implements View.OnTouchListener {
	private final BusAlarmClock clock;

	StationTouchListener(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		if (clock.stationNames.length > 0)
			BusAlarmClock.showStationChoices(clock, clock.stationNames);
		else if (!clock.lineEdit.getText().toString().trim().equals(""))
			((StationListCallback) clock.stationListCallback).start(clock.lineEdit.getText().toString().trim());
		else
			clock.showLoadingMessage("请先输入线路");
		return true;
	}
}
