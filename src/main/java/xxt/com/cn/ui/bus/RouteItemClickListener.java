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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LineDataCallback.useRoute(clock, (HashMap) clock.routeList.get(position));
		dialog.dismiss();
	}
}
