package xxt.com.cn.ui.waterbus;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点码头输入框：列出航线的各码头供选择；还没有码头时先查航线
 */
class LineDataListener implements View.OnTouchListener {
	private final WaterBusAlarmClock clock;

	LineDataListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		String lineName = clock.lineEdit.getText().toString().trim();
		if (clock.stationNames.length > 0)
			clock.showStationChoices(clock.stationNames);
		else if (!lineName.equals(""))
			((StationListListener) clock.stationListListener).start(lineName);
		else
			clock.showLoadingMessage("请先输入航线");
		return true;
	}
}
