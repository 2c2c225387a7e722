package xxt.com.cn.ui.bus;

import xxt.com.cn.query.QueryCallback;

/**
 * 线路查询的结果：填入上下行（显示的方向最后填，lineDirection 随之），标上车辆，显示该方向
 */
class LineQueryListener implements QueryCallback {
	private final RealtimeBusLine line;

	LineQueryListener(RealtimeBusLine line) {
		this.line = line;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			line.showToast(message);
			return;
		}
		line.lineDataSource = line.lineQuery.getLineData();
		if (line.upDirection) {
			RealtimeBusLine.fillDownLine(line, line.lineDataSource.getDownLine());
			RealtimeBusLine.fillUpLine(line, line.lineDataSource.getUpLine());
		} else {
			RealtimeBusLine.fillUpLine(line, line.lineDataSource.getUpLine());
			RealtimeBusLine.fillDownLine(line, line.lineDataSource.getDownLine());
		}
		RealtimeBusLine.updateBusInfo(line);
		line.busListView.setAdapter(line.upDirection ? line.upAdapter : line.downAdapter);
		line.showRouteTimes(line.upDirection ? line.upLineInfo : line.downLineInfo);
	}
}
