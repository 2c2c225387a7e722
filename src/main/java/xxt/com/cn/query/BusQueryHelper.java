package xxt.com.cn.query;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.ui.bus.Solutions;

/**
 * 换乘查询（接口 transfer）：两点（"经度,纬度"）之间的换乘方案，公交和水巴一起算。
 * 每个方案一行：lefttitle、description、timedistance 供列表显示，transDepict 为"方案n:第一段;第二段"的说明；
 * 各段线路由 getLineSects 取得
 */
public class BusQueryHelper {
	private final BusQueryListener listener;
	private final TransferRequest request = new TransferRequest();

	public BusQueryHelper(Activity activity, BusQueryListener listener) {
		this.listener = listener;
	}

	public final boolean isQuerying() {
		return request.isRunning();
	}

	public final void setPoints(String start, String end) {
		request.setPoints(start, end);
	}

	/** 通知 listener 开始，结果交给 callback */
	public final void query(QueryCallback callback) {
		listener.onQueryStart();
		request.query(callback);
	}

	public final List<HashMap<String, Object>> getPlans() {
		return request.plans;
	}

	/** 第 i 个方案的各段 */
	public final ArrayList<Solutions> getLineSects(int i) {
		return request.sections.get(i);
	}

	/** 第一个方案共经过的站数 */
	public final int getStationCount() {
		return request.stationCount;
	}

	private static final class TransferRequest extends SettingsStore {
		List<HashMap<String, Object>> plans = new ArrayList<HashMap<String, Object>>();
		List<ArrayList<Solutions>> sections = new ArrayList<ArrayList<Solutions>>();
		int stationCount;

		void setPoints(String start, String end) {
			params.put("start", start);
			params.put("end", end);
		}

		@Override
		protected String getName() {
			return "transfer";
		}

		@Override
		protected void readReply(JSONObject reply) throws JSONException {
			List<HashMap<String, Object>> plans = new ArrayList<HashMap<String, Object>>();
			List<ArrayList<Solutions>> sections = new ArrayList<ArrayList<Solutions>>();
			JSONArray array = reply.getJSONArray("plans");
			for (int i = 0; i < array.length(); i++) {
				JSONObject plan = array.getJSONObject(i);
				HashMap<String, Object> row = new HashMap<String, Object>();
				row.put("lefttitle", plan.getString("title"));
				row.put("description", plan.getString("description"));
				row.put("timedistance", plan.getString("timeDistance"));
				row.put("transDepict", plan.getString("depict"));
				plans.add(row);
				ArrayList<Solutions> sects = new ArrayList<Solutions>();
				JSONArray parts = plan.getJSONArray("sections");
				for (int j = 0; j < parts.length(); j++) {
					JSONObject part = parts.getJSONObject(j);
					Solutions s = new Solutions();
					s.setLineName(part.getString("lineName"));
					s.setLineType(part.getString("lineType"));
					s.setTransferStation(part.getString("transferStation"));
					s.setStartStation(part.getString("startStation"));
					s.setEndStation(part.getString("endStation"));
					s.setStationCount(part.getInt("stationCount"));
					s.setSequence(part.getInt("sequence"));
					s.setFlag(part.getInt("flag"));
					s.setStationNames(part.getString("stationNames"));
					sects.add(s);
				}
				sections.add(sects);
			}
			stationCount = array.length() > 0 ? array.getJSONObject(0).getInt("stationCount") : 0;
			this.plans = plans;
			this.sections = sections;
		}
	}
}
