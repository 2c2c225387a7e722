package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公交换乘方案（接口 busRoute）："经度,纬度" 到 "经度,纬度"。每个方案一行：lefttitle, description,
 * timedistance, transDepict，和各段乘车 lineSects（JSONArray）
 */
public class BusRouteSearcher extends PointToPointQuery {
	private final List<HashMap<String, Object>> plans = new ArrayList<HashMap<String, Object>>();

	public BusRouteSearcher(Context context) {
	}

	public final boolean isQuerying() {
		return isRunning();
	}

	public final List<HashMap<String, Object>> getPlans() {
		return plans;
	}

	@Override
	protected String getName() {
		return "busRoute";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		JSONArray array = reply.getJSONArray("plans");
		plans.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject plan = array.getJSONObject(i);
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("lefttitle", plan.getString("lefttitle"));
			row.put("description", plan.getString("description"));
			row.put("timedistance", plan.getString("timedistance"));
			row.put("transDepict", plan.getString("transDepict"));
			row.put("lineSects", plan.getJSONArray("lineSects"));
			plans.add(row);
		}
	}
}
