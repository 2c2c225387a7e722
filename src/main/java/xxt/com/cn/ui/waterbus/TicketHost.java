package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.QueryCallback;

/**
 * 刷新显示方向上船的位置
 */
class TicketHost implements QueryCallback {
	private final RealtimeWaterBusLine line;

	TicketHost(RealtimeWaterBusLine line) {
		this.line = line;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			line.showToast(message);
			return;
		}
		RouteInfo info = line.upDirection ? line.upInfo : line.downInfo;
		info.clearStates();
		int[] indexes = line.stationQuery.getIndexes();
		int[] states = line.stationQuery.getValues();
		for (int i = 0; i < indexes.length; i++)
			info.updateStation(indexes[i], states[i]);
		(line.upDirection ? line.upAdapter : line.downAdapter).notifyDataSetChanged();
	}
}
