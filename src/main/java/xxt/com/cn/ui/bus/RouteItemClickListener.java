package xxt.com.cn.ui.bus;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 选定线路的方向
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {
	private final BusAlarmClock clock;
	private final AlertDialog dialog;

	RouteItemClickListener(BusAlarmClock clock, AlertDialog dialog) {
		this.clock = clock;
		this.dialog = dialog;
	}

	/** 选定一个方向（LineDataCallback.route 的一行）：线路、方向和该方向的各站 */
	static void useRoute(BusAlarmClock clock, HashMap route) {
		clock.lineName = clock.lineEdit.getText().toString().trim();
		clock.lineDirection = (String) route.get("direction");
		clock.routeName = (String) route.get("detail");
		clock.stationNames = (String[]) route.get("names");
		clock.stationIds = (String[]) route.get("ids");
		clock.stationCountValue = 100;
		clock.stationEdit.setText("");
		clock.stationEdit.setOnTouchListener(new StationTouchListener(clock));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		useRoute(clock, (HashMap) clock.routeList.get(position));
		dialog.dismiss();
	}
}
