package xxt.com.cn.ui.waterbus;

import xxt.com.cn.query.QueryCallback;

/**
 * 航线查询的结果：填入上下行（显示的方向最后填，lineDirection 随之），标上船的位置，显示该方向
 */
class LineQueryCallback implements QueryCallback {
	private final RealtimeWaterBusLine line;

	LineQueryCallback(RealtimeWaterBusLine line) {
		this.line = line;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			line.showToast(message);
			return;
		}
		line.lineData = line.lineQuery.getLineData();
		if (line.upDirection) {
			RealtimeWaterBusLine.fillDownLine(line, line.lineData.getDownLine());
			RealtimeWaterBusLine.fillUpLine(line, line.lineData.getUpLine());
		} else {
			RealtimeWaterBusLine.fillUpLine(line, line.lineData.getUpLine());
			RealtimeWaterBusLine.fillDownLine(line, line.lineData.getDownLine());
		}
		RealtimeWaterBusLine.updateStationStates(line);
		line.listView.setAdapter(line.upDirection ? line.upAdapter : line.downAdapter);
		line.showFirstLastTime(line.upDirection ? line.upInfo : line.downInfo);
	}
}
