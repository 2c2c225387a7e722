package xxt.com.cn.ui.bus;

import java.util.HashMap;

import xxt.com.cn.query.QueryCallback;

/**
 * 站点的线路查到后，找出提醒的线路和方向：该站在线路上的位置（从 0 起）记入 stationCountValue，
 * 该方向各站编号记入 stationIds；提前的站数随之清空
 */
class LineQueryCallback implements QueryCallback {
	private final BusAlarmClock clock;

	LineQueryCallback(BusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			clock.showLoadingMessage(message);
			return;
		}
		// 换了站点，提前的站数要重新选
		clock.stationsAhead = "";
		clock.stationsAheadEdit.setText("");
		for (HashMap<String, Object> line : clock.lineQuery.getLines()) {
			if (line.get("name").equals(clock.lineName)
					&& (clock.lineDirection == null || clock.lineDirection.equals("")
							|| line.get("linedirection").equals(clock.lineDirection))) {
				clock.lineDirection = (String) line.get("linedirection");
				clock.stationCountValue = Integer.parseInt((String) line.get("index"));
				clock.stationIds = ((String) line.get("stationIds")).split(",");
				return;
			}
		}
		clock.stationCountValue = 100;
		clock.showLoadingMessage(clock.lineName + "不经过" + clock.stationName);
	}
}
