package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.data.LineData;
import xxt.com.cn.query.data.LineDataSource;
import xxt.com.cn.service.SettingsStore;

/**
 * 线路查询（接口 line）：按名称查一条线路的上下行站点和车辆的实时位置。
 * 车辆位置为两组对应的数组：站序（从 1 起）和状态（2 在站，1 驶向该站）
 */
public class LineQuery extends SettingsStore {
	private LineDataSource lineData = new LineDataSource();
	private int[] upIndexes = new int[0], upValues = new int[0];
	private int[] downIndexes = new int[0], downValues = new int[0];

	public LineQuery(Context context) {
	}

	public final void setLineName(String lineName) {
		params.put("lineName", lineName);
	}

	public final LineDataSource getLineData() {
		return lineData;
	}

	public final int[] getUpIndexes() {
		return upIndexes;
	}

	public final int[] getUpValues() {
		return upValues;
	}

	public final int[] getDownIndexes() {
		return downIndexes;
	}

	public final int[] getDownValues() {
		return downValues;
	}

	@Override
	protected String getName() {
		return "line";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONObject up = reply.optJSONObject("up"), down = reply.optJSONObject("down");
		lineData = new LineDataSource(up == null ? null : new LineData(up), down == null ? null : new LineData(down));
		upIndexes = ints(reply.optJSONArray("upIndexes"));
		upValues = ints(reply.optJSONArray("upValues"));
		downIndexes = ints(reply.optJSONArray("downIndexes"));
		downValues = ints(reply.optJSONArray("downValues"));
	}

	static int[] ints(JSONArray array) throws JSONException {
		int[] values = new int[array == null ? 0 : array.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = array.getInt(i);
		return values;
	}
}
