package xxt.com.cn.loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.service.SettingsStore;

/**
 * 交通公告（接口 broadcast），新的在前
 */
public class BroadcastLoader extends SettingsStore {
	private final List<String> items = new ArrayList<String>();

	public BroadcastLoader(Context context) {
	}

	public final void queryBroadcast() {
		params.clear();
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	public final List<String> getItems() {
		return items;
	}

	@Override
	protected String getName() {
		return "broadcast";
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		items.clear();
		JSONArray list = reply.getJSONArray("items");
		for (int i = 0; i < list.length(); i++)
			items.add(list.getString(i));
	}
}
