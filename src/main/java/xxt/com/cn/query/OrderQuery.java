package xxt.com.cn.query;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.query.model.OrderItem;
import xxt.com.cn.service.SettingsStore;

/**
 * 可网上预约的课（接口 orderSlots）：按日期分组，另有各教学分点的名称
 */
public class OrderQuery extends SettingsStore {
	private final List<List<OrderItem>> groups = new ArrayList<List<OrderItem>>();
	private final List<String> branches = new ArrayList<String>();

	public OrderQuery(Context context) {
	}

	/** 教学分点名称中的关键字，空为全部 */
	public final void setKeyword(String keyword) {
		params.put("keyword", keyword);
	}

	public final void start(QueryCallback callback) {
		query(callback);
	}

	/** 每组为同一天的课 */
	public final List<List<OrderItem>> getGroups() {
		return groups;
	}

	public final List<String> getBranches() {
		return branches;
	}

	@Override
	protected String getName() {
		return "orderSlots";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		Map<String, List<OrderItem>> byDate = new LinkedHashMap<String, List<OrderItem>>();
		for (HashMap<String, Object> row : readRows(reply.getJSONArray("slots"))) {
			OrderItem item = new OrderItem(row);
			if (!byDate.containsKey(item.getDate()))
				byDate.put(item.getDate(), new ArrayList<OrderItem>());
			byDate.get(item.getDate()).add(item);
		}
		groups.clear();
		groups.addAll(byDate.values());
		branches.clear();
		JSONArray names = reply.getJSONArray("branches");
		for (int i = 0; i < names.length(); i++)
			branches.add(names.getString(i));
	}
}
