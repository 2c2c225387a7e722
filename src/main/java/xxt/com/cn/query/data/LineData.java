package xxt.com.cn.query.data;

import org.json.JSONObject;

/**
 * 一条线路的一个方向：名称、起止站、首末班时间、各站名称和编号（逗号分隔）、各站坐标（"经度,纬度;经度,纬度"）
 */
public class LineData {
	private final JSONObject values;

	public LineData(JSONObject values) {
		this.values = values;
	}

	public final String getLineId() {
		return values.optString("lineId");
	}

	public final String getTitle() {
		return values.optString("title");
	}

	public final String getCode() {
		return values.optString("code");
	}

	public final String getStartStation() {
		return values.optString("startStation");
	}

	public final String getEndStation() {
		return values.optString("endStation");
	}

	public final String getFirstBusTime() {
		return values.optString("firstBusTime");
	}

	public final String getLastBusTime() {
		return values.optString("lastBusTime");
	}

	public final String getRemark() {
		return values.optString("remark");
	}

	public final String getStationNames() {
		return values.optString("stationNames");
	}

	public final String getStationIds() {
		return values.optString("stationIds");
	}

	public final String getCoordinates() {
		return values.optString("coordinates");
	}
}
