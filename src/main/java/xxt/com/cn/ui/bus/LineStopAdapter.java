package xxt.com.cn.ui.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 线路各站的列表：站序和站名，下面一行是车辆情况
 */
class LineStopAdapter extends BaseAdapter {
	private final RealtimeBusLine line;
	private final List stations;

	LineStopAdapter(RealtimeBusLine line, List stations) {
		this.line = line;
		this.stations = stations;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(line).inflate(
				android.R.layout.simple_list_item_2, parent, false);
		HashMap station = (HashMap) stations.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(station.get("index") + ". " + station.get("station"));
		((TextView) view.findViewById(android.R.id.text2)).setText((String) station.get("bus"));
		return view;
	}
}
