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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RouteCallback.useRoute(clock, (HashMap) clock.lines.get(position));
		dialog.dismiss();
	}
}
