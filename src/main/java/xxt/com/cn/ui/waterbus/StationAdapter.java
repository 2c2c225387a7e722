package xxt.com.cn.ui.waterbus;

import android.widget.SimpleAdapter;

import java.util.List;

/**
 * 航线各码头的列表：序号、码头和船的情况
 */
class StationAdapter extends SimpleAdapter {

	StationAdapter(RealtimeWaterBusLine line, List stations) {
		super(line, stations, android.R.layout.simple_list_item_2, new String[] { "station", "bus" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
