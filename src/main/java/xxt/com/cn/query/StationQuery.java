package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;

/**
 * 提醒站点（接口 remindStation）：某线路某方向上提醒所看的站点（编号或名称），回答该站的编号
 */
public class StationQuery extends SettingsStore {
	private String stationCode = "";

	public StationQuery(Context context) {
	}

	public final void setParams(String station, String lineName, String direction) {
		stationCode = "";
		params.put("station", station == null ? "" : station);
		params.put("lineName", lineName);
		params.put("direction", direction == null ? "" : direction);
	}

	public final String getStationCode() {
		return stationCode;
	}

	@Override
	protected String getName() {
		return "remindStation";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		stationCode = reply.getString("stationCode");
	}
}
