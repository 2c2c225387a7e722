package xxt.com.cn.ui.waterbus;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 选定航线的方向
 */
class LineChooserItemListener implements AdapterView.OnItemClickListener {
	private final WaterBusAlarmClock clock;
	private final AlertDialog dialog;

	LineChooserItemListener(WaterBusAlarmClock clock, AlertDialog dialog) {
		this.clock = clock;
		this.dialog = dialog;
	}

	/** 选定一个方向（LineDataCallback.route 的一行）：航线、方向和该方向的各码头 */
	static void useRoute(WaterBusAlarmClock clock, HashMap route) {
		clock.lineName = clock.lineEdit.getText().toString().trim();
		clock.direction = (String) route.get("direction");
		clock.routeLabel = (String) route.get("detail");
		clock.stationNames = (String[]) route.get("names");
		clock.stationCodes = (String[]) route.get("ids");
		clock.stationTotal = 100;
		clock.stationEdit.setText("");
		clock.stationEdit.setOnTouchListener(new LineDataListener(clock));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		useRoute(clock, (HashMap) clock.lines.get(position));
		dialog.dismiss();
	}
}
