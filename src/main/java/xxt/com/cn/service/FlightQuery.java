package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;

/**
 * 航班查询（接口 flight）：按起飞、到达城市或按航班号，查某天的航班和动态
 */
public class FlightQuery extends SettingsStore {
	private List<HashMap<String, Object>> flights = new ArrayList<HashMap<String, Object>>();

	public FlightQuery(Context context) {
	}

	/** 航段查询，日期为 yyyyMMdd */
	public final void prepareRouteQuery(String start, String end, String date) {
		params.clear();
		params.put("start", start);
		params.put("end", end);
		params.put("date", date);
	}

	/** 航班号查询，日期为 yyyyMMdd */
	public final void prepareFlightQuery(String flyNo, String date) {
		params.clear();
		params.put("flyNo", flyNo);
		params.put("date", date);
	}

	public final void execute(QueryCallback callback) {
		query(callback);
	}

	public final boolean isQuerying() {
		return isRunning();
	}

	/** 航班列表，每行的键即回答中的字段名，另加航空公司图标 companyIcon */
	public final List<HashMap<String, Object>> getFlights() {
		return flights;
	}

	@Override
	protected String getName() {
		return "flight";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		flights = readRows(reply.getJSONArray("flights"));
		for (HashMap<String, Object> flight : flights)
			flight.put("companyIcon", R.drawable.airline_logo);
	}
}
