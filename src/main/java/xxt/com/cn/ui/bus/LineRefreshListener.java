package xxt.com.cn.ui.bus;

import xxt.com.cn.query.QueryCallback;

/**
 * 刷新显示方向上的车辆
 */
class LineRefreshListener implements QueryCallback {
	private final RealtimeBusLine line;

	LineRefreshListener(RealtimeBusLine line) {
		this.line = line;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			line.showToast(message);
			return;
		}
		RouteInfo info = line.upDirection ? line.upLineInfo : line.downLineInfo;
		info.clearBusInfo();
		int[] indexes = line.busQuery.getIndexes();
		int[] values = line.busQuery.getValues();
		for (int i = 0; i < indexes.length; i++)
			info.setBusInfo(indexes[i], values[i]);
		(line.upDirection ? line.upAdapter : line.downAdapter).notifyDataSetChanged();
	}
}
