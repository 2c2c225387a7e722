package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.service.SettingsStore;

/**
 * 车辆实时位置（接口 lineBuses）：一条线路一个方向（线路编号）上的车辆，站序和状态同 LineQuery
 */
public class BusQuery extends SettingsStore {
	private int[] indexes = new int[0], values = new int[0];

	public BusQuery(Context context) {
	}

	/** 清除上一次的结果 */
	public final void prepare() {
		indexes = new int[0];
		values = new int[0];
	}

	public final void setLineId(String lineId) {
		params.put("lineId", lineId);
	}

	public final int[] getIndexes() {
		return indexes;
	}

	public final int[] getValues() {
		return values;
	}

	@Override
	protected String getName() {
		return "lineBuses";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		indexes = LineQuery.ints(reply.getJSONArray("Indexes"));
		values = LineQuery.ints(reply.getJSONArray("Values"));
	}
}
