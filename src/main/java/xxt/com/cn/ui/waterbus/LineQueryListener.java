package xxt.com.cn.ui.waterbus;

import java.util.HashMap;

import xxt.com.cn.query.QueryCallback;

/**
 * 码头的航线查到后，找出提醒的航线和方向：码头在航线上的位置（从 0 起）记入 stationTotal，
 * 该方向各码头编号记入 stationCodes；提前的站数随之清空
 */
class LineQueryListener implements QueryCallback {
	private final WaterBusAlarmClock clock;

	LineQueryListener(WaterBusAlarmClock clock) {
		this.clock = clock;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			clock.showLoadingMessage(message);
			return;
		}
		clock.aheadStations = "";
		clock.vibrateEdit.setText("");
		for (HashMap<String, Object> line : clock.lineQuery.getLines()) {
			if (line.get("name").equals(clock.lineName)
					&& (clock.direction == null || clock.direction.equals("")
							|| line.get("linedirection").equals(clock.direction))) {
				clock.direction = (String) line.get("linedirection");
				clock.stationTotal = Integer.parseInt((String) line.get("index"));
				clock.stationCodes = ((String) line.get("stationIds")).split(",");
				return;
			}
		}
		clock.stationTotal = 100;
		clock.showLoadingMessage(clock.lineName + "不经过" + clock.stationName);
	}
}
